/*
 * Opens an ad overlay by passing the supplier's current value, cast to AdOverlayInfoParcel, to
 * AdOverlayLauncher.launch with true; the shouldBlockGwsQueries argument is never read.
 */
package cynerix.photoart;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AdOverlayOpener implements OverlayOpener {

    public final OverlayInfoSupplier overlayInfoSupplier;

    @Override
    public final void openOverlay(boolean shouldBlockGwsQueries, Context context) {
        try {
            // Any exception here, including a failed cast, is caught and dropped, so callers never
            // see an error.
            AdOverlayLauncher.launch(context, (AdOverlayInfoParcel) overlayInfoSupplier.get(), true);
        } catch (Exception e) {
        }
    }

    public AdOverlayOpener(OverlayInfoSupplier overlayInfoSupplier) {
        this.overlayInfoSupplier = overlayInfoSupplier;
    }
}
