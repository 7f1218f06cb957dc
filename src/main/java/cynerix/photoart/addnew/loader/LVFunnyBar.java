/*
 * Draws five bars along the bottom edge, each with its own phase of progress, so their heights
 * ripple across the row.
 */
package cynerix.photoart.addnew.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A loading row of bars that rise and fall one after another.
 */
public class LVFunnyBar extends LoadingView {
    private static final int BARS = 5;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LVFunnyBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Five bars and four gaps of equal width share the width, so a 900 px view gives 100 px
        // bars.
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int bar = 0; bar < BARS; bar++) {
            // Each bar is a fifth of a cycle ahead of the last: at progress 0.9, bar 1 has phase
            // (0.9 + 0.2) % 1 = 0.1.
            float phase = (progress + (float) bar / BARS) % 1f;
            // The height is 30% of the view at phase 0.5 and 100% at phases 0 and 1; phase 0.1
            // gives 0.3 + 0.7 × 0.8 = 0.86.
            float barHeight = getHeight() * (0.3f + 0.7f * Math.abs(1f - 2f * phase));
            // Bars take every second slot, which leaves a gap of one bar width between them.
            float left = bar * barWidth * 2;
            canvas.drawRect(left, getHeight() - barHeight, left + barWidth, getHeight(), barPaint);
        }
    }
}
