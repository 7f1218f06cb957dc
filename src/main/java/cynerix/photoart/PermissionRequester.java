/*
 * Wraps the runtime permission request. The answer arrives in the activity's
 * onRequestPermissionsResult, under the given request code.
 */
package cynerix.photoart;

import android.app.Activity;
import android.os.Build;

public class PermissionRequester {
    /** Asks the user; before Android 6 permissions are granted at install and nothing is asked. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Activity.requestPermissions exists only from API 23, so the guard also keeps older
        // devices from failing on the call.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
