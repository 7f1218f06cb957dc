/*
 * Static fields shared by all screens for as long as the process lives. They start as null, and
 * nothing here resets them.
 */
package cynerix.photoart;

import android.graphics.Bitmap;

/**
 * The pictures that pass between the screens: the picked photo, the saved composition and the
 * path that it was saved under.
 */
public class ImageHolder {
    public static Bitmap sourceBitmap;
    public static Bitmap finalBitmap;
    public static String path;
}
