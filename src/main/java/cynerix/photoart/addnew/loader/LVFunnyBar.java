package cynerix.photoart.addnew.loader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading row of bars that rise and fall one after another.
 */
public class LVFunnyBar extends View {
    private static final int BARS = 5;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public LVFunnyBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    /** Starts the animation. */
    public void h() {
        if (animator == null) {
            animator = loop(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        animator.start();
    }

    /** A one-second animation from 0 to 1 and back, repeated for as long as the view shows. */
    static ValueAnimator loop(ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(listener);
        return animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int bar = 0; bar < BARS; bar++) {
            float phase = (progress + (float) bar / BARS) % 1f;
            float barHeight = getHeight() * (0.3f + 0.7f * Math.abs(1f - 2f * phase));
            float left = bar * barWidth * 2;
            canvas.drawRect(left, getHeight() - barHeight, left + barWidth, getHeight(), barPaint);
        }
    }
}
