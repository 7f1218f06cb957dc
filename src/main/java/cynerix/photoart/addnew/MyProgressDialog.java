/*
 * Keeps one shared progress dialog. The show overloads build an untitled dialog with a transparent
 * window background from the progress_dialog layout, put the message in its text view, colour and
 * start the two loader views, and then display it. DismissDialog and isProgressShowing act on
 * whichever dialog the latest show call stored in the static field.
 */
package cynerix.photoart.addnew;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cynerix.photoart.R;
import cynerix.photoart.addnew.loader.LVBlock;
import cynerix.photoart.addnew.loader.LVFunnyBar;

public class MyProgressDialog extends Dialog {

    @SuppressLint("StaticFieldLeak")
    private static MyProgressDialog dialog;
    @SuppressLint("StaticFieldLeak")
    private static LVBlock mLVBlock;
    @SuppressLint("StaticFieldLeak")
    private static LVFunnyBar lv_funnybar;

    public MyProgressDialog(Context context) {
        super(context);
    }

    /**
     * Does nothing when show has never run or the stored dialog is already hidden.
     */
    static public void DismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns false before the first show call.
     */
    public static boolean isProgressShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public static MyProgressDialog show(final Context context, CharSequence title,
                                        CharSequence message, boolean cancelable,
                                        final DialogInterface.OnCancelListener cancelListener) {
        // Each call creates a new dialog and overwrites the static reference, so the static
        // helpers reach only the latest one.
        dialog = new MyProgressDialog(context);
        dialog.setCancelable(cancelable);
        // Android requires window features to be requested before setContentView, or it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.progress_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView msg = view.findViewById(R.id.progress_text);
        msg.setText(message);

        mLVBlock = view.findViewById(R.id.lv_block);
        mLVBlock.setViewColor(context.getResources().getColor(R.color.colorPrimary));
        mLVBlock.setShadowColor(Color.BLACK);
        mLVBlock.h = false;
        mLVBlock.invalidate();
        mLVBlock.h();

        lv_funnybar = view.findViewById(R.id.lv_funnybar);
        lv_funnybar.setViewColor(context.getResources().getColor(R.color.colorPrimary));
        lv_funnybar.h();
        dialog.show();
        // The listener is attached after show; the shorter overloads pass null here.
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public static MyProgressDialog show(Context context, CharSequence title,
                                        CharSequence message) {
        // Defaults to a non-cancelable dialog with no cancel listener.
        return show(context, title, message, false);
    }

    public static MyProgressDialog show(Context context, CharSequence title,
                                        CharSequence message, boolean cancelable) {
        return show(context, title, message, cancelable, null);
    }
}
