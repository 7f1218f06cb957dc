/*
 * A text field and a done button. Done turns away blank text with a toast; otherwise it renders
 * the text, stores it in resultBitmap, sets RESULT_OK and finishes. setResult carries no data
 * intent, so the static field is the only channel for the result.
 */
package cynerix.photoart.TextAdd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cynerix.photoart.BaseActivity;
import cynerix.photoart.R;

/**
 * Takes a text and hands it back drawn into a bitmap just big enough for it. Back cancels.
 */
public class Act_TextEffect extends BaseActivity {
    /** The drawn text, for the editor to read after RESULT_OK. */
    public static Bitmap resultBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_effect);
        final EditText textInput = findViewById(R.id.text_input);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String text = textInput.getText().toString();
                // Whitespace-only text is turned away too, and the screen stays open.
                if (text.trim().isEmpty()) {
                    Toast.makeText(Act_TextEffect.this, R.string.type_text_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The untrimmed text is drawn, so leading and trailing spaces widen the bitmap.
                resultBitmap = drawText(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 40 dp in pixels: a density of 3 gives 120 px.
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Rounded up so the last glyph is not clipped.
        int width = (int) Math.ceil(paint.measureText(text));
        // The ascent is negative, above the baseline, and the descent is positive; an ascent of
        // -37.1 and a descent of 9.8 give ceil(46.9) = 47.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Putting the baseline at -ascent brings the tallest glyph tops to y 0, and x 0 puts the
        // text against the left edge.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
