/*
 * Lets the user decorate the image in ImageHolder.sourceBitmap with a border, picture stickers,
 * text stickers and a mirror flip. It then captures the result, crops it, writes it as a JPEG to
 * external storage and moves on to ShareActivity. Four tool buttons share one pattern: highlight
 * their own label and icon, take the current sticker out of edit mode, and hide the other bottom
 * list. Stickers are StickerViews stacked on glViewFrame, and currentStickerView tracks the one in
 * edit mode. Text comes back from Act_TextEffect through request code 200 and the static
 * Act_TextEffect.resultBitmap. Save must run after layout, because it draws glViewFrame at its
 * measured size.
 */
package cynerix.photoart.Add;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cynerix.photoart.Activity.ShareActivity;
import cynerix.photoart.AdView.DemoApplication;
import cynerix.photoart.AdRequest;
import cynerix.photoart.AdSize;
import cynerix.photoart.AdView;
import cynerix.photoart.AdBannerListener;
import cynerix.photoart.BaseActivity;
import cynerix.photoart.DrawableHelper;
import cynerix.photoart.EditStateListener;
import cynerix.photoart.FrameAdapter;
import cynerix.photoart.FrameClickListener;
import cynerix.photoart.FrameItem;
import cynerix.photoart.ImageHolder;
import cynerix.photoart.PermissionRequester;
import cynerix.photoart.R;
import cynerix.photoart.ResourceUtils;
import cynerix.photoart.Sticker.HorizontalListView;
import cynerix.photoart.StickerAdapter;
import cynerix.photoart.StickerClickListener;
import cynerix.photoart.StickerOperationListener;
import cynerix.photoart.StickerView;
import cynerix.photoart.TextAdd.Act_TextEffect;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Background_activity extends BaseActivity {
    public ArrayList<FrameItem> frameItems;
    public FrameAdapter frameAdapter;
    public HorizontalListView frameList;
    public ArrayList<Integer> stickerResIds;
    public StickerAdapter stickerAdapter;
    public HorizontalListView stickerList;
    /**
     * The sticker now in edit mode, or null before any text sticker is added here; clearEdit and
     * the text result flow both read it.
     */
    public StickerView currentStickerView;
    public Integer currentResId;
    /**
     * True while mainImageView shows the image unmirrored; the flip button toggles it on each tap.
     */
    public boolean unflipped = true;
    public ImageView borderView, mainImageView, flipIcon, frameIcon, stickerIcon, textIcon,saveButton;
    public FrameLayout glViewFrame;
    public LinearLayout flipButton, frameButton, stickerButton, textButton;
    public TextView flipLabel, frameLabel, stickerLabel, textLabel;
    /**
     * Every text sticker added by onActivityResult is appended here and none are removed in this
     * class.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * selectedColor marks the active tool's label and normalColor the other three; both are read
     * from resources in onCreate.
     */
    public int selectedColor;
    public int normalColor;

    /**
     * Handles the return from the text editor, which hands over its picture through a static
     * field, not through the Intent extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used by the text button. A cancelled text edit adds no sticker.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            StickerView stickerView = new StickerView(this);
            // If setBitmap throws, the error is only logged, and the sticker view is still added,
            // registered and put in edit mode below.
            try {
                stickerView.setBitmap(Act_TextEffect.resultBitmap);
            } catch (Exception e) {
                Log.e("TAG", "addStickerView1: " + e.getMessage());
                e.printStackTrace();
            }
            stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
            // The sticker view covers glViewFrame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            glViewFrame.addView(stickerView, layoutParams);
            stickerViews.add(stickerView);
            // Only one sticker is in edit mode at a time, so the previous one is switched off
            // before the new one takes over.
            if (currentStickerView != null) {
                currentStickerView.setInEdit(false);
            }
            currentStickerView = stickerView;
            stickerView.setInEdit(true);
        }
    }

    /**
     * Shared by all four tools and the save button to drop edit mode on the current sticker; with
     * no sticker yet it does nothing.
     */
    public EditStateListener editStateListener = new EditStateListener() {
        @Override
        public void clearEdit() {
            if (currentStickerView != null) {
                currentStickerView.setInEdit(false);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        // Full screen is requested after setContentView, on the window the layout now sits in.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        // Any exception while building or loading the banner is only printed, so the editor still
        // opens without an ad.
        try {
            Log.e("ADD ", "AM ADD");
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.l);

            adView.setAdUnitId("YOUR_AD_UNIT_ID");

            AdRequest.Builder builder = new AdRequest.Builder();
            builder.a.d.add("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
            // The listener gets the container so it can work with the loaded banner; the AdView is
            // never added to adContainer in this method.
            adView.setAdListener(new AdBannerListener(this, adContainer, adView));
        } catch (Exception e) {
            e.printStackTrace();
        }

        selectedColor = getResources().getColor(R.color.colorPrimary);
        normalColor = getResources().getColor(R.color.black);
        mainImageView = findViewById(R.id.mainImageView);
        // ImageHolder.sourceBitmap must be set by the launching screen, since it is the only image
        // source this activity reads.
        mainImageView.setImageBitmap(ImageHolder.sourceBitmap);

        frameButton = findViewById(R.id.frame);
        stickerButton = findViewById(R.id.sticker);
        textButton = findViewById(R.id.text);
        glViewFrame = findViewById(R.id.glviewFrameLayout);
        frameList = findViewById(R.id.framelist);
        borderView = findViewById(R.id.border1);
        stickerList = findViewById(R.id.stickerlist);
        saveButton = findViewById(R.id.save);
        flipIcon = findViewById(R.id.image1);
        frameIcon = findViewById(R.id.image2);
        stickerIcon = findViewById(R.id.image3);
        textIcon = findViewById(R.id.image4);
        flipLabel = findViewById(R.id.text1);
        frameLabel = findViewById(R.id.text2);
        stickerLabel = findViewById(R.id.text3);
        textLabel = findViewById(R.id.text4);

        // Frame tool: highlights itself, resets the other three icons to their plain drawables and
        // hides the sticker list before toggling its own list.
        frameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                flipLabel.setTextColor(normalColor);
                frameLabel.setTextColor(selectedColor);
                stickerLabel.setTextColor(normalColor);
                textLabel.setTextColor(normalColor);
                flipIcon.setBackgroundResource(R.drawable.ic_flip);
                frameIcon.setBackgroundResource(R.drawable.frame_hover);
                stickerIcon.setBackgroundResource(R.drawable.ic_sticker);
                textIcon.setBackgroundResource(R.drawable.ic_text);
                editStateListener.clearEdit();
                stickerList.setVisibility(View.GONE);
                // Each tap toggles the frame list. The sticker list is always hidden first.
                if (frameList.getVisibility() == View.VISIBLE) {
                    frameList.setVisibility(View.GONE);
                } else {
                    frameList.setVisibility(View.VISIBLE);
                }
                // The list is rebuilt on every tap, even a tap that hides it, so each tap also
                // makes a new adapter and listener.
                frameItems = new ArrayList<>();
                // Sixteen entries, each pairing a thumbnail with a full border drawable; the first
                // pairs the none thumbnail with a transparent drawable, and the last is built with
                // the FrameItem constructor, not the helper.
                ResourceUtils.addFrame(R.drawable.none, R.drawable.trans, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb1, R.drawable.border1, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb2, R.drawable.border2, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb3, R.drawable.border3, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb4, R.drawable.border4, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb5, R.drawable.border5, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb6, R.drawable.border6, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb7, R.drawable.border7, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb8, R.drawable.border8, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb9, R.drawable.border9, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb10, R.drawable.border10, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb11, R.drawable.border11, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb12, R.drawable.border12, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb13, R.drawable.border13, frameItems);
                ResourceUtils.addFrame(R.drawable.border_thmb14, R.drawable.border14, frameItems);
                frameItems.add(new FrameItem(R.drawable.border_thmb15, R.drawable.border15));

                frameAdapter = new FrameAdapter(Background_activity.this, frameItems);
                frameList.setAdapter(frameAdapter);
                // FrameClickListener gets the activity, so taps on a thumbnail reach this screen's
                // fields.
                frameList.setOnItemClickListener(new FrameClickListener(Background_activity.this));
            }
        });

        // Sticker tool: same highlight pattern as the frame tool, with the two lists swapped.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                flipLabel.setTextColor(normalColor);
                frameLabel.setTextColor(normalColor);
                stickerLabel.setTextColor(selectedColor);
                textLabel.setTextColor(normalColor);
                flipIcon.setBackgroundResource(R.drawable.ic_flip);
                frameIcon.setBackgroundResource(R.drawable.ic_frame);
                stickerIcon.setBackgroundResource(R.drawable.sticker_hover);
                textIcon.setBackgroundResource(R.drawable.ic_text);
                editStateListener.clearEdit();
                frameList.setVisibility(View.GONE);
                // Each tap toggles the sticker list. The frame list is always hidden first.
                if (stickerList.getVisibility() == View.VISIBLE) {
                    stickerList.setVisibility(View.GONE);
                } else {
                    stickerList.setVisibility(View.VISIBLE);
                }
                // Thirty-two sticker drawables, rebuilt in the same order on every tap.
                stickerResIds = new ArrayList<>();
                stickerResIds.add(R.drawable.s1);
                stickerResIds.add(R.drawable.s2);
                stickerResIds.add(R.drawable.s3);
                stickerResIds.add(R.drawable.s4);
                stickerResIds.add(R.drawable.s5);
                stickerResIds.add(R.drawable.s6);
                stickerResIds.add(R.drawable.s7);
                stickerResIds.add(R.drawable.s8);
                stickerResIds.add(R.drawable.s9);
                stickerResIds.add(R.drawable.s10);
                stickerResIds.add(R.drawable.s11);
                stickerResIds.add(R.drawable.s12);
                stickerResIds.add(R.drawable.s13);
                stickerResIds.add(R.drawable.s14);
                stickerResIds.add(R.drawable.s15);
                stickerResIds.add(R.drawable.s16);
                stickerResIds.add(R.drawable.s17);
                stickerResIds.add(R.drawable.s18);
                stickerResIds.add(R.drawable.s19);
                stickerResIds.add(R.drawable.s20);
                stickerResIds.add(R.drawable.s21);
                stickerResIds.add(R.drawable.s22);
                stickerResIds.add(R.drawable.s23);
                stickerResIds.add(R.drawable.s24);
                stickerResIds.add(R.drawable.s25);
                stickerResIds.add(R.drawable.s26);
                stickerResIds.add(R.drawable.s27);
                stickerResIds.add(R.drawable.s28);
                stickerResIds.add(R.drawable.s29);
                stickerResIds.add(R.drawable.s30);
                stickerResIds.add(R.drawable.s31);
                stickerResIds.add(R.drawable.s32);

                // StickerClickListener gets the activity, so a chosen sticker can reach this
                // screen's fields.
                stickerAdapter = new StickerAdapter(Background_activity.this, stickerResIds);
                stickerList.setAdapter(stickerAdapter);
                stickerList.setOnItemClickListener(new StickerClickListener(Background_activity.this));
            }
        });

        // Text tool: hides both lists and opens the text editor; the sticker is added only when
        // onActivityResult sees code 200 with RESULT_OK.
        textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                flipLabel.setTextColor(normalColor);
                frameLabel.setTextColor(normalColor);
                stickerLabel.setTextColor(normalColor);
                textLabel.setTextColor(selectedColor);
                flipIcon.setBackgroundResource(R.drawable.ic_flip);
                frameIcon.setBackgroundResource(R.drawable.ic_frame);
                stickerIcon.setBackgroundResource(R.drawable.ic_sticker);
                textIcon.setBackgroundResource(R.drawable.text_hover);
                editStateListener.clearEdit();
                frameList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);

                startActivityForResult(new Intent(Background_activity.this, Act_TextEffect.class), 200);
            }
        });

        // flipButton is looked up here, not with the other views, but still before its listener is
        // attached.
        flipButton = findViewById(R.id.Flip);
        flipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                flipLabel.setTextColor(selectedColor);
                frameLabel.setTextColor(normalColor);
                stickerLabel.setTextColor(normalColor);
                textLabel.setTextColor(normalColor);
                flipIcon.setBackgroundResource(R.drawable.flipp_hover);
                frameIcon.setBackgroundResource(R.drawable.ic_frame);
                stickerIcon.setBackgroundResource(R.drawable.ic_sticker);
                textIcon.setBackgroundResource(R.drawable.ic_text);
                editStateListener.clearEdit();
                frameList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                // unflipped starts true, so the first tap mirrors the image. A rotation of 360
                // renders the same as 0, so the next tap restores it.
                if (unflipped) {
                    // setRotationY mirrors only the view's drawing; ImageHolder.sourceBitmap
                    // itself is not changed.
                    mainImageView.setRotationY(180.0f);
                    unflipped = false;
                    return;
                }
                mainImageView.setRotationY(360.0f);
                unflipped = true;
            }
        });

        // Save: clears edit mode and hides the lists first, so the capture below draws the current
        // sticker out of edit mode.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editStateListener.clearEdit();
                frameList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);

                // Renders glViewFrame and its children at their laid-out size into an ARGB bitmap;
                // a zero width or height here would make createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(glViewFrame.getWidth(), glViewFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                glViewFrame.draw(canvas);
                // The minimums start past the last index and the maximums at -1, so the first
                // opaque pixel sets all four. In a 100x80 capture with opaque pixels only at
                // (10,5) and (20,30), the loop ends with minX 10, maxX 20, minY 5, maxY 30.
                int minX = bitmap.getWidth();
                int minY = bitmap.getHeight();
                int maxX = -1;
                int maxY = -1;

                // Find the bounding box of all non-transparent pixels
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        // Alpha is the top byte of the ARGB int; for 0x80FF0000 the shift
                        // sign-extends, and the mask brings it back to 0x80.
                        int alpha = (bitmap.getPixel(x, y) >> 24) & 0xFF;
                        if (alpha > 0) {
                            if (x < minX) minX = x;
                            if (x > maxX) maxX = x;
                            if (y < minY) minY = y;
                            if (y > maxY) maxY = y;
                        }
                    }
                }

                Bitmap croppedBitmap = null;
                // This test fails only when no pixel had alpha above 0, and croppedBitmap then
                // stays null. Otherwise, for the trace above, width is 20 - 10 + 1 = 11 and height
                // is 30 - 5 + 1 = 26.
                if (maxX >= minX && maxY >= minY) {
                    int width = maxX - minX + 1;
                    int height = maxY - minY + 1;
                    croppedBitmap = Bitmap.createBitmap(bitmap, minX, minY, width, height);
                }

                // Set before the permission check, so finalBitmap is updated even on a click that
                // goes on to request permission and stops.
                ImageHolder.finalBitmap = croppedBitmap;

                // The request is asynchronous, so this click saves nothing; the user saves again
                // once it is granted.
                if (DrawableHelper.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    // Request code 20 is the only code used for this permission in this class.
                    PermissionRequester.requestPermissions(Background_activity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
                    return;
                }
                Log.v("TAG", "saveImageInCache is called");
                // The root of external storage is sent to the media scanner before the new file
                // exists; the file itself is scanned again after writing.
                File rootFile = Environment.getExternalStorageDirectory();
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanFileIntent.setData(Uri.fromFile(rootFile));
                sendBroadcast(scanFileIntent);

                File folder = new File(rootFile.getAbsolutePath() + "/Cartoon Photo Editor");
                // The result of mkdirs is not checked; a folder that cannot be made shows up as an
                // exception when the stream opens below.
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // Names have one-second resolution, so two saves in the same second give the same
                // name, and FileOutputStream truncates the earlier file.
                String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
                File imageFile = new File(folder, fileName);
                // imageUri and ImageHolder.path name the same file that imageFile points to.
                String imageUri = "file://" + rootFile.getAbsolutePath() + "/Cartoon Photo Editor/" + fileName;
                ImageHolder.path =rootFile.getAbsolutePath() + "/Cartoon Photo Editor/" + fileName;
                Log.d("cache uri=", imageUri);

                // With a null croppedBitmap, compress throws after the stream has opened the file,
                // and the catch shows the failure toast.
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Scanning the written file lets media apps list the saved image.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Background_activity.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // ShareActivity is opened only when the write above succeeded.
                DemoApplication.showInterstitialThenOpen(new Intent(Background_activity.this, ShareActivity.class),Background_activity.this);

            }
        });
    }
}
