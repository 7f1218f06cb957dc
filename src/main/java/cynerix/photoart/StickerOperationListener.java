/*
 * Per-sticker callbacks, each bound to one StickerView and to the editor; they keep the frame, the
 * stickerViews list and currentStickerView in step.
 */
package cynerix.photoart;

import cynerix.photoart.Add.Background_activity;

/** What a sticker on the editor's photo asks for: to be deleted, or to be the one in edit. */
public class StickerOperationListener implements StickerView.OperationListener {
    private final Background_activity activity;
    private final StickerView stickerView;

    public StickerOperationListener(Background_activity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick() {
        // The sticker is removed from the view tree and from the list, so it is neither drawn nor
        // tracked afterwards.
        activity.glViewFrame.removeView(stickerView);
        activity.stickerViews.remove(stickerView);
    }

    @Override
    public void onEdit() {
        // The same hand-over as in StickerClickListener: the previous current sticker leaves edit
        // first.
        if (activity.currentStickerView != null) {
            activity.currentStickerView.setInEdit(false);
        }
        activity.currentStickerView = stickerView;
        stickerView.setInEdit(true);
    }
}
