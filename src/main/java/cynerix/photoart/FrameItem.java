/*
 * An immutable pair of drawable resource ids; ResourceUtils.addFrame builds these into the frame
 * list.
 */
package cynerix.photoart;

/** A frame in the frame list: its thumbnail and the frame laid over the photo. */
public class FrameItem {
    public final int thumbResId;
    public final int frameResId;

    public FrameItem(int thumbResId, int frameResId) {
        this.thumbResId = thumbResId;
        this.frameResId = frameResId;
    }
}
