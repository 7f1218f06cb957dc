package cynerix.photoart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. No ad is served: every load fails, and the failure is
 * told to the listener after the current message, so a listener set just after loadAd hears it.
 */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the ad SDK's AdView, which throws IllegalStateException when the size or unit ID is
     * unset, this stub ignores both and the request.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad();
            }
        });
    }

    /**
     * Stand-in for the ad SDK's interstitial: there is none to show, so the next screen opens at
     * once.
     */
    public static class DemoApplication {
        public static void showInterstitialThenOpen(Intent intent, Activity activity) {
            activity.startActivity(intent);
        }
    }
}
