package cynerix.photoart;

/**
 * Stand-in for the ad SDK: what a banner tells about its ad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }
}
