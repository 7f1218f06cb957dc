/*
 * Common base for the app's screens; it adds nothing to Activity.
 */
package cynerix.photoart;

import android.app.Activity;

public class BaseActivity extends Activity {
}
