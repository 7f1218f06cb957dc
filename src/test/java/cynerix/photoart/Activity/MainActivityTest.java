/*
 * Robolectric tests that drive MainActivity end to end. The pick helper clicks the button and
 * checks the picker intent. It then registers bytes with the shadow content resolver under a fixed
 * URI and delivers the picker's result. One test follows the decoded photo into
 * Background_activity and checks its image and the Flip button. The other checks that a cancelled
 * pick and undecodable bytes start nothing.
 */
package cynerix.photoart.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import cynerix.photoart.Add.Background_activity;
import cynerix.photoart.ImageHolder;
import cynerix.photoart.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app's start: a picked photo opens in the editor, where Flip mirrors it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fixed content URI; the shadow resolver serves whatever stream the test registers for it.
     */
    private static final Uri PHOTO = Uri.parse("content://photos/1");

    /** Clicks the launcher's button and answers its pick with resultCode and a photo of bytes. */
    private static ShadowActivity pick(MainActivity launcher, int resultCode, byte[] bytes) {
        ShadowActivity shadow = shadowOf(launcher);
        ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent pickIntent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        assertEquals("image/*", pickIntent.getType());
        // Registered before the result is delivered, so the stream is ready when onActivityResult
        // opens the URI.
        shadowOf(launcher.getContentResolver()).registerInputStream(PHOTO, new ByteArrayInputStream(bytes));
        // receiveResult matches the pick intent to its request code and calls onActivityResult
        // with the given result code and the URI.
        shadow.receiveResult(pickIntent, resultCode, new Intent().setData(PHOTO));
        return shadow;
    }

    /**
     * Encodes a solid green bitmap as PNG, so the activity decodes real image bytes of a known
     * size.
     */
    private static byte[] png(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    @Test
    public void pickedPhotoOpensInTheEditorAndFlipMirrorsIt() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 40 × 20 is not square, so swapped width and height would fail the checks below.
        Intent opened = pick(launcher, Activity.RESULT_OK, png(40, 20)).getNextStartedActivity();
        assertEquals(Background_activity.class.getName(), opened.getComponent().getClassName());

        // The editor is started with the very intent that MainActivity sent.
        Background_activity editor = Robolectric.buildActivity(Background_activity.class, opened).setup().get();
        ImageView photo = editor.findViewById(R.id.mainImageView);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // assertSame shows that the editor displays the bitmap object passed through ImageHolder,
        // not a decoded copy.
        assertSame(ImageHolder.sourceBitmap, shown);
        assertEquals(40, shown.getWidth());
        assertEquals(20, shown.getHeight());

        editor.findViewById(R.id.Flip).performClick();
        // One flip turns the image 180 degrees about the Y axis, which mirrors it.
        assertEquals(180f, photo.getRotationY(), 0f);
        editor.findViewById(R.id.Flip).performClick();
        // % 360 accepts both a return to 0 and an advance to 360.
        assertEquals(0f, photo.getRotationY() % 360f, 0f);
    }

    @Test
    public void cancelledOrUndecodablePickStaysOnTheStart() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A cancelled result returns before any decoding, so nothing starts.
        assertNull(pick(launcher, Activity.RESULT_CANCELED, png(4, 4)).getNextStartedActivity());
        // Three bytes are not an image, so decoding yields null. Each pick call clicks again and
        // registers new bytes, so both cases run one after the other on one launcher.
        assertNull(pick(launcher, Activity.RESULT_OK, new byte[] {1, 2, 3}).getNextStartedActivity());
    }
}
