/*
 * The base for the loader views. Subclasses draw from progress. h() lazily builds one
 * ValueAnimator whose updates write progress and invalidate. Detaching from the window cancels
 * that animator, and a later h() starts it again.
 */
package cynerix.photoart.addnew.loader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading view whose drawing follows progress, which runs from 0 to 1 and back each second
 * from h() until the view leaves the window.
 */
abstract class LoadingView extends View {
    protected float progress;
    private ValueAnimator animator;

    LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the animation. */
    public void h() {
        // Built once, so repeated calls reuse one animator and one listener, and progress has a
        // single writer.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // INFINITE with REVERSE runs 0 to 1 in one second and 1 to 0 in the next, so the
            // subclasses never see a jump.
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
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
        // Stops the endless animator from invalidating a view that has left the window; animator
        // is still null if h() was never called.
        if (animator != null) {
            animator.cancel();
        }
    }
}
