/*
 * Ad-load callbacks that put the AdView into its container on the first success and switch the
 * container's visibility on every outcome.
 */
package cynerix.photoart;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/** Shows the banner in its place once its ad loads; hides the place when no ad comes. */
public class AdBannerListener extends AdListener {
    private final RelativeLayout container;
    private final AdView adView;

    public AdBannerListener(Activity activity, RelativeLayout container, AdView adView) {
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Adding only while the view has no parent lets later loads reuse it; Android throws
        // IllegalStateException when a view that already has a parent is added again.
        if (adView.getParent() == null) {
            container.addView(adView);
        }
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad() {
        // GONE rather than INVISIBLE, so the empty container takes no room in the layout.
        container.setVisibility(View.GONE);
    }
}
