/*
 * Shows ImageHolder.finalBitmap and, when the share button is tapped, sends a file URI built from
 * ImageHolder.path through a chooser. Both static fields must already have been set when the
 * composition was saved, before this screen opens.
 */
package cynerix.photoart.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cynerix.photoart.BaseActivity;
import cynerix.photoart.ImageHolder;
import cynerix.photoart.R;

import java.io.File;

/** Shows the saved picture and offers its JPEG to other apps. */
public class ShareActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ImageView image = findViewById(R.id.share_image);
        image.setImageBitmap(ImageHolder.finalBitmap);
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                // Uri.fromFile yields a file URI for the saved path; the type above is always
                // declared as JPEG, and nothing here checks the file's format.
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageHolder.path)));
                startActivity(Intent.createChooser(send, getString(R.string.share_with)));
            }
        });
    }
}
