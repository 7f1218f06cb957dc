/*
 * Thumbnail adapter over frame items; the list shows each item's thumbnail, while
 * FrameClickListener reads the frame resource.
 */
package cynerix.photoart;

import android.content.Context;

import java.util.ArrayList;

/** Shows each frame's thumbnail. */
public class FrameAdapter extends ThumbnailAdapter<FrameItem> {
    public FrameAdapter(Context context, ArrayList<FrameItem> frameItems) {
        super(context, frameItems);
    }

    @Override
    int thumbResId(FrameItem frameItem) {
        return frameItem.thumbResId;
    }
}
