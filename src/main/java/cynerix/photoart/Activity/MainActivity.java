/*
 * Lets the user pick an image through the system content picker, decodes the returned content URI
 * into a bitmap, and opens the editor on it. The button builds the picker intent and
 * onActivityResult consumes its answer. The decoded photo reaches Background_activity only through
 * the static ImageHolder.sourceBitmap, never through the intent. So that field must be written
 * before startActivity runs.
 */
package cynerix.photoart.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cynerix.photoart.Add.Background_activity;
import cynerix.photoart.BaseActivity;
import cynerix.photoart.ImageHolder;
import cynerix.photoart.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: one button that asks for a picture, and the editor opened on the picked one. A
 * cancelled pick, or a picture that does not decode, leaves this screen as it is.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code that ties the picker's answer in onActivityResult back to this button's
     * request.
     */
    static final int PICK_PHOTO = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button pickButton = new Button(this);
        pickButton.setText(R.string.pick_photo);
        pickButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PHOTO);
            }
        });
        // The button alone is the content view, with no layout resource, so it is the content
        // frame's only child.
        setContentView(pickButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers to other request codes, non-OK results and results without a URI all end here,
        // before anything is opened.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap;
        // try-with-resources closes the stream even when decoding fails; a URI that cannot be
        // opened throws FileNotFoundException, which is an IOException and is caught below.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("TAG", "pick: " + e.getMessage());
            return;
        }
        // decodeStream returns null rather than throwing when the bytes are not an image.
        if (bitmap == null) {
            return;
        }
        // The editor reads the photo from this static field, so it must be set before the activity
        // starts.
        ImageHolder.sourceBitmap = bitmap;
        startActivity(new Intent(this, Background_activity.class));
    }
}
