package cynerix.photoart;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

/*
 * Stand-in for the ad SDK: the full-screen ad overlay. No overlay screen is rebuilt; the launcher
 * only starts the intent that would open it.
 */

interface OverlayOpener {
    void openOverlay(boolean shouldBlockGwsQueries, Context context);
}

interface OverlayInfoSupplier {
    Object get() throws Exception;
}

final class AdOverlayLauncher {
    static final String ACTION_SHOW_OVERLAY = "cynerix.photoart.action.SHOW_AD_OVERLAY";
    static final String EXTRA_OVERLAY_INFO = "overlay_info";

    /** Starts the overlay screen with its info; newTask when the context is no activity. */
    static void launch(Context context, AdOverlayInfoParcel overlayInfo, boolean newTask) {
        Intent intent = new Intent(ACTION_SHOW_OVERLAY).putExtra(EXTRA_OVERLAY_INFO, overlayInfo);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
