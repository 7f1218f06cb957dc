/*
 * Checks the static show and DismissDialog helpers of MyProgressDialog against a bare Robolectric
 * activity, with the static isProgressShowing reporting whether the dialog that show returned is
 * still up.
 */
package cynerix.photoart.addnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import cynerix.photoart.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyProgressDialogTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own resumed activity to
     * host the dialog.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showPutsUpTheMessageAndDismissDialogClosesIt() {
        MyProgressDialog dialog = MyProgressDialog.show(activity, "Title", "Saving");
        assertTrue(dialog.isShowing());
        assertTrue(MyProgressDialog.isProgressShowing());
        assertEquals("Saving", ((TextView) dialog.findViewById(R.id.progress_text)).getText().toString());

        // DismissDialog takes no argument, yet it closes the dialog that show put up.
        MyProgressDialog.DismissDialog();
        assertFalse(dialog.isShowing());
        assertFalse(MyProgressDialog.isProgressShowing());
    }

    @Test
    public void cancelledDialogCallsItsCancelListener() {
        AtomicBoolean cancelled = new AtomicBoolean();
        MyProgressDialog dialog = MyProgressDialog.show(activity, "Title", "Saving", true,
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface cancelledDialog) {
                        cancelled.set(true);
                    }
                });
        dialog.cancel();
        // Dialog.cancel posts its cancel message to the main looper, so the listener runs only
        // once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.get());
        assertFalse(MyProgressDialog.isProgressShowing());
    }
}
