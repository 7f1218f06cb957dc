/*
 * Drives the photo editor activity under Robolectric as a user would: tool buttons are clicked,
 * list items and stickers are tapped with dispatched MotionEvents, and the results are read back
 * from the activity's views, its saved JPEG and the intents it starts. Every test starts from
 * openEditor, which puts a fresh 2:1 green bitmap in the static ImageHolder before the activity is
 * built, so the editor shows that photo. A list shown by a tool button is laid out only after
 * idle() runs the main looper, and only then can tapItem turn a child's position into touch
 * coordinates.
 */
package cynerix.photoart.Add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cynerix.photoart.Activity.ShareActivity;
import cynerix.photoart.AdBannerListener;
import cynerix.photoart.AdView;
import cynerix.photoart.ImageHolder;
import cynerix.photoart.R;
import cynerix.photoart.StickerView;
import cynerix.photoart.Sticker.HorizontalListView;
import cynerix.photoart.TextAdd.Act_TextEffect;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The editor's tools, run as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Built anew for each test in openEditor; the permission test replaces it with a second
     * activity built later.
     */
    private Background_activity editor;

    @Before
    public void openEditor() {
        // A new bitmap each time, because the field is static and one test erases it to
        // transparent; reusing one bitmap would carry that into later tests. Its 100x50 size is
        // the 2:1 shape that the crop test relies on.
        ImageHolder.sourceBitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        ImageHolder.sourceBitmap.eraseColor(Color.GREEN);
        // setup() takes the activity through create, start and resume, so its buttons can be
        // clicked straight away.
        editor = Robolectric.buildActivity(Background_activity.class).setup().get();
        // Granted so that save can write to external storage; the permission test denies it again
        // before it saves.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms, so that a list shown by
        // a tool button is laid out before tapItem reads its children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Sends one event of the given action at (x, y), measured from the view's left and top edges,
     * with no meta keys. dispatchTouchEvent handles it before returning, which is why the event
     * can be recycled straight after.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A DOWN and an UP at one point, with no MOVE between them, so the view sees a tap rather than
     * a drag.
     */
    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the item at position of a laid-out list, where it shows now. */
    private static void tapItem(HorizontalListView list, int position) {
        // position is used as a child index: where there is no child, getChildAt gives null and
        // the next line throws NullPointerException.
        View item = list.getChildAt(position);
        // A child's left and right are in the list's content coordinates, but touch coordinates
        // are on screen, so the scroll is subtracted. For example, a child spanning 200 to 300
        // with scrollX 120 is tapped at x = 250 - 120 = 130, half way down the list.
        tap(list, (item.getLeft() + item.getRight()) / 2f - list.getScrollX(), list.getHeight() / 2f);
    }

    private static int centreColour(Bitmap bitmap) {
        // Integer halves pick the middle pixel: for the 100x50 photo that is (50, 25).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Bitmap decode(File file) throws IOException {
        // The whole file is read into memory; BitmapFactory gives null for bytes it cannot decode,
        // and callers then meet that as a NullPointerException.
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private Bitmap frameShown() {
        // Throws ClassCastException if borderView holds a drawable that is not a BitmapDrawable,
        // and NullPointerException if it holds none.
        return ((BitmapDrawable) editor.borderView.getDrawable()).getBitmap();
    }

    @Test
    public void frameToolListsTheFramesAndLaysTheTappedOneOverThePhoto() {
        // frameButton toggles the list: this first click shows frameList, and the click at the end
        // hides it again.
        editor.frameButton.performClick();
        idle();
        assertEquals(View.VISIBLE, editor.frameList.getVisibility());
        assertEquals(16, editor.frameList.getAdapter().getCount());

        // Item 3 must show border3: its corner pixel matches the decoded resource and its middle
        // pixel is see-through.
        tapItem(editor.frameList, 3);
        Bitmap frame = frameShown();
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.border3);
        assertEquals(expected.getPixel(0, 0), frame.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, centreColour(frame));

        // Item 0 gives a frame bitmap whose corner is transparent, unlike the frames with a ring.
        tapItem(editor.frameList, 0);
        assertEquals(Color.TRANSPARENT, frameShown().getPixel(0, 0));

        editor.frameButton.performClick();
        assertEquals(View.GONE, editor.frameList.getVisibility());
    }

    @Test
    public void frameListTapAfterADragReportsTheItemUnderTheFinger() {
        editor.frameButton.performClick();
        idle();
        HorizontalListView list = editor.frameList;
        float y = list.getHeight() / 2f;
        // A 200-pixel drag to the left, from x 300 to x 100 in two moves, scrolls the list so that
        // scrollX is no longer 0.
        touch(list, MotionEvent.ACTION_DOWN, 300, y);
        touch(list, MotionEvent.ACTION_MOVE, 200, y);
        touch(list, MotionEvent.ACTION_MOVE, 100, y);
        touch(list, MotionEvent.ACTION_UP, 100, y);
        assertTrue(list.getScrollX() > 0);

        // tapItem allows for that scroll, so the tap lands on item 7 where it shows now, and the
        // frame shown must be border7.
        tapItem(list, 7);
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.border7);
        assertEquals(expected.getPixel(0, 0), frameShown().getPixel(0, 0));
    }

    @Test
    public void tappedStickerLandsInEditReleasesTheLastAndItsDeleteControlRemovesIt() {
        editor.stickerButton.performClick();
        idle();
        assertEquals(View.VISIBLE, editor.stickerList.getVisibility());
        assertEquals(32, editor.stickerList.getAdapter().getCount());

        // Tapping item 0 and then item 1 adds two stickers; the second one, from s2, becomes
        // currentStickerView and the topmost child of glViewFrame, and the first is released from
        // edit.
        tapItem(editor.stickerList, 0);
        StickerView first = editor.currentStickerView;
        tapItem(editor.stickerList, 1);
        idle();
        StickerView second = editor.currentStickerView;
        assertEquals(Integer.valueOf(R.drawable.s2), editor.currentResId);
        assertEquals(2, editor.stickerViews.size());
        assertSame(second, editor.glViewFrame.getChildAt(editor.glViewFrame.getChildCount() - 1));

        // Both stickers are centred; the delete control sits on the bitmap's top-right corner.
        Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), R.drawable.s2);
        // A centred bitmap of width w and height h in a W by H frame has its right edge at (W + w)
        // / 2 and its top at (H - h) / 2; in a 480x400 frame, a 120x80 sticker has that corner at
        // (300, 160).
        float cornerX = (editor.glViewFrame.getWidth() + sticker.getWidth()) / 2f;
        float cornerY = (editor.glViewFrame.getHeight() - sticker.getHeight()) / 2f;
        // A tap on the corner of the sticker in edit removes it from both stickerViews and
        // glViewFrame.
        tap(editor.glViewFrame, cornerX, cornerY);
        assertFalse(editor.stickerViews.contains(second));
        assertEquals(-1, editor.glViewFrame.indexOfChild(second));

        // The first was released: its corner is no delete control now, and a touch on it asks
        // for edit.
        tap(editor.glViewFrame, cornerX, cornerY);
        assertTrue(editor.stickerViews.contains(first));
        // Ten pixels left of and below the corner is inside the first sticker; once that tap puts
        // it back in edit, the next corner tap deletes it.
        tap(editor.glViewFrame, cornerX - 10, cornerY + 10);
        assertSame(first, editor.currentStickerView);
        tap(editor.glViewFrame, cornerX, cornerY);
        assertFalse(editor.stickerViews.contains(first));
    }

    @Test
    public void typedTextComesBackAsAStickerAndEmptyOrCancelledTextAddsNothing() {
        // textButton starts Act_TextEffect for a result. The test builds that screen itself from
        // the recorded intent, and later feeds results back under the same intent so that the
        // editor can match them to its request.
        editor.textButton.performClick();
        Intent textIntent = shadowOf(editor).getNextStartedActivity();
        Act_TextEffect textScreen = Robolectric.buildActivity(Act_TextEffect.class, textIntent).setup().get();

        // Done with no text typed keeps the screen open and shows the type_text_first toast
        // instead.
        textScreen.findViewById(R.id.done).performClick();
        assertFalse(textScreen.isFinishing());
        assertEquals(textScreen.getString(R.string.type_text_first), ShadowToast.getTextOfLatestToast());

        // A cancelled result with no data adds no sticker.
        shadowOf(editor).receiveResult(textIntent, Activity.RESULT_CANCELED, null);
        assertEquals(0, editor.stickerViews.size());

        ((EditText) textScreen.findViewById(R.id.text_input)).setText("Hello");
        textScreen.findViewById(R.id.done).performClick();
        assertTrue(textScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(textScreen).getResultCode());
        // The rendered text is read from the static Act_TextEffect.resultBitmap; one line of text
        // comes out wider than it is tall.
        Bitmap text = Act_TextEffect.resultBitmap;
        assertTrue(text.getWidth() > text.getHeight());

        // The result comes back with null data, so the editor can only take the bitmap from that
        // static field; it adds the bitmap as the current and only sticker.
        shadowOf(editor).receiveResult(textIntent, Activity.RESULT_OK, null);
        assertEquals(1, editor.stickerViews.size());
        assertSame(editor.currentStickerView, editor.stickerViews.get(0));
    }

    @Test
    public void saveWritesTheFramedPictureAndTheShareScreenOffersIt() throws IOException {
        editor.frameButton.performClick();
        idle();
        // Frame item 1 and sticker item 0 go onto the photo before it is saved.
        tapItem(editor.frameList, 1);
        editor.stickerButton.performClick();
        idle();
        tapItem(editor.stickerList, 0);

        // The checks below come straight after the click, with no idle, so the file is written
        // within the click.
        editor.saveButton.performClick();

        // ImageHolder.path gives the saved file, which lies in a folder named Cartoon Photo Editor
        // under external storage and has a .jpeg name.
        File saved = new File(ImageHolder.path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Cartoon Photo Editor"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpeg"));
        Bitmap jpeg = decode(saved);
        // The frame's ring reaches every edge, so its opaque area is the whole frame layout.
        assertEquals(editor.glViewFrame.getWidth(), jpeg.getWidth());
        assertEquals(editor.glViewFrame.getHeight(), jpeg.getHeight());
        // The media-scan intent carrying the saved file's Uri is expected second among the
        // broadcasts that the application sent.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(1);
        assertEquals(Uri.fromFile(saved), scan.getData());

        // The next started activity must be ShareActivity. Built from that intent, its share
        // button starts a chooser that wraps an ACTION_SEND of the JPEG's file Uri.
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveWithoutAFrameCropsToThePhoto() throws IOException {
        editor.saveButton.performClick();
        Bitmap jpeg = decode(new File(ImageHolder.path));
        // The 2:1 photo is fitted to the frame layout's width, with see-through bands above and
        // below it.
        assertEquals(editor.glViewFrame.getWidth(), jpeg.getWidth());
        // A 100x50 photo fitted to width W is W / 2 tall; for W = 480 the JPEG is 480x240, and an
        // odd width rounds down through the integer division.
        assertEquals(editor.glViewFrame.getWidth() / 2, jpeg.getHeight());
    }

    @Test
    public void saveAsksForWritePermissionAndOpensNoShareScreenWhenNothingIsWritten() {
        shadowOf(editor.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission denied, the save click asks for permission instead of writing.
        editor.saveButton.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // Taken off first, so that the null on the next line shows that no ShareActivity followed.
        shadowOf(editor).getNextStartedActivity(); // the permission prompt
        assertNull(shadowOf(editor).getNextStartedActivity());

        // A see-through photo leaves nothing opaque to crop, so no JPEG can be written.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The static bitmap is erased and a fresh activity is built, so this editor shows a wholly
        // transparent photo; openEditor gives the next test a new bitmap.
        ImageHolder.sourceBitmap.eraseColor(Color.TRANSPARENT);
        editor = Robolectric.buildActivity(Background_activity.class).setup().get();
        editor.saveButton.performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        // A failed write shows the save_failed toast instead of opening the share screen.
        assertEquals(editor.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerPlaceHidesWhenNoAdComesAndShowsALoadedAd() {
        RelativeLayout container = editor.findViewById(R.id.adViewContainer);
        // The container stays hidden without an ad, and in these tests none arrives, because the
        // AdView under stubs fails every load.
        assertEquals(View.GONE, container.getVisibility());

        AdView adView = new AdView(editor);
        // onAdLoaded is called directly because no real ad loads; it must show the container and
        // put adView into it.
        new AdBannerListener(editor, container, adView).onAdLoaded();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(container, adView.getParent());
    }
}
