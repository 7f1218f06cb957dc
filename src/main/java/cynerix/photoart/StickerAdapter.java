/*
 * Thumbnail adapter over raw drawable ids; each sticker's own image serves as its thumbnail.
 */
package cynerix.photoart;

import android.content.Context;

import java.util.ArrayList;

/** Shows each sticker. */
public class StickerAdapter extends ThumbnailAdapter<Integer> {
    public StickerAdapter(Context context, ArrayList<Integer> stickerResIds) {
        super(context, stickerResIds);
    }

    @Override
    int thumbResId(Integer stickerResId) {
        // Unboxing a null element would throw NullPointerException.
        return stickerResId;
    }
}
