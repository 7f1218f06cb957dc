package cynerix.photoart;

/**
 * Stand-in for the ad SDK: the size of a banner, in dp.
 */
public final class AdSize {
    /** The standard banner. */
    public static final AdSize l = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
