/*
 * Decodes the tapped drawable into a new StickerView and wires its delete and edit callbacks to a
 * StickerOperationListener. It then adds the view to the editor's glViewFrame and stickerViews
 * list, and makes it the only sticker in edit. Throughout, it writes Background_activity's public
 * fields directly.
 */
package cynerix.photoart;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cynerix.photoart.Add.Background_activity;

/** Adds the tapped sticker to the photo, in edit, as the editor adds a text sticker. */
public class StickerClickListener implements AdapterView.OnItemClickListener {
    private final Background_activity activity;

    public StickerClickListener(Background_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.stickerResIds, which must be the adapter's list, in the
        // same order.
        Integer resId = activity.stickerResIds.get(position);
        StickerView stickerView = new StickerView(activity);
        // decodeResource returns null for a resource that is not a bitmap, and the sticker then
        // draws nothing and ignores touches.
        stickerView.setBitmap(BitmapFactory.decodeResource(activity.getResources(), resId));
        stickerView.setOperationListener(new StickerOperationListener(activity, stickerView));
        // MATCH_PARENT makes every sticker view as large as the frame; StickerView centres its
        // bitmap and passes on touches outside it, so stacked stickers stay reachable.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        activity.glViewFrame.addView(stickerView, layoutParams);
        activity.stickerViews.add(stickerView);
        // Only one sticker is in edit at a time, so the previous one leaves edit before the new
        // one takes over.
        if (activity.currentStickerView != null) {
            activity.currentStickerView.setInEdit(false);
        }
        activity.currentStickerView = stickerView;
        stickerView.setInEdit(true);
        // Records which drawable the current sticker came from.
        activity.currentResId = resId;
    }
}
