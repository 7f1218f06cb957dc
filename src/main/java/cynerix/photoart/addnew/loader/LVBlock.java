/*
 * Draws on each frame an optional shadow oval and a square turned by 90 × progress degrees about
 * its centre; LoadingView's animator supplies progress. Until the setters run, both paints keep
 * Paint's default black.
 */
package cynerix.photoart.addnew.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A loading block that turns a quarter turn and back, over its shadow.
 */
public class LVBlock extends LoadingView {
    /** Whether the shadow is drawn. */
    public boolean h = true;

    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LVBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewColor(int color) {
        blockPaint.setColor(color);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // half is half the square's side: a 200 × 200 view gives half 50 and a 100 px square.
        float half = Math.min(getWidth(), getHeight()) / 4f;
        float centreX = getWidth() / 2f;
        // The centre is lifted by half/2 to leave room for the shadow below; a 200 px high view
        // gives centreY 75.
        float centreY = getHeight() / 2f - half / 2;
        if (h) {
            // In the example the square's bottom is at y 125 and the oval runs from y 150 to 175,
            // just below it.
            canvas.drawOval(centreX - half, centreY + half * 1.5f, centreX + half, centreY + half * 2f, shadowPaint);
        }
        // save and restore keep the rotation from affecting later drawing.
        canvas.save();
        // A progress of 0 to 1 gives 0 to 90 degrees; the animator reverses, so the block turns
        // forth and back.
        canvas.rotate(90 * progress, centreX, centreY);
        canvas.drawRect(centreX - half, centreY - half, centreX + half, centreY + half, blockPaint);
        canvas.restore();
    }
}
