package cynerix.photoart.addnew.loader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading block that turns a quarter turn and back, over its shadow.
 */
public class LVBlock extends View {
    /** Whether the shadow is drawn. */
    public boolean h = true;

    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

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

    /** Starts the animation. */
    public void h() {
        if (animator == null) {
            animator = LVFunnyBar.loop(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        animator.start();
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
        float size = Math.min(getWidth(), getHeight());
        float half = size / 4;
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f - half / 2;
        if (h) {
            canvas.drawOval(centreX - half, centreY + half * 1.5f, centreX + half, centreY + half * 2f, shadowPaint);
        }
        canvas.save();
        canvas.rotate(90 * progress, centreX, centreY);
        canvas.drawRect(centreX - half, centreY - half, centreX + half, centreY + half, blockPaint);
        canvas.restore();
    }
}
