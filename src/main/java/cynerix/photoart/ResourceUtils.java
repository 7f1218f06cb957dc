/*
 * Appends one FrameItem to the caller's list; the list's order becomes the frame list's order.
 */
package cynerix.photoart;

import java.util.ArrayList;

public class ResourceUtils {
    public static void addFrame(int thumbResId, int frameResId, ArrayList<FrameItem> frameItems) {
        frameItems.add(new FrameItem(thumbResId, frameResId));
    }
}
