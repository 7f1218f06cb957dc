/*
 * Stores the bitmap's place as offsets from the view's centre. getBitmapBounds recomputes it for
 * drawing and for hit-testing, so the two always agree. A down on the delete circle calls
 * onDeleteClick. A down on the bitmap calls onEdit when the sticker is not in edit, and starts a
 * drag; each move adds the finger's change to the offsets. Sizes are in dp scaled by the display
 * density.
 */
package cynerix.photoart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the photo. The view covers the whole frame and draws its bitmap centred, moved
 * by drags. In edit it draws a border round the bitmap and a delete control at its top-right
 * corner. A touch outside the bitmap is left to the views beneath.
 */
public class StickerView extends View {
    /**
     * Callbacks through which the owner removes this view or makes it the single sticker in edit.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit();
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The same radius is used for drawing the delete circle and for hitting it.
     */
    private final float deleteRadius;
    private Bitmap bitmap;
    private OperationListener operationListener;
    private boolean inEdit;
    /**
     * Offsets from the centred position; they are never reset, so a bitmap given later through
     * setBitmap keeps the old offset.
     */
    private float offsetX, offsetY;
    /**
     * The previous finger position, so each move adds only the change since the last event.
     */
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp in pixels: a density of 3 gives 36 px.
        deleteRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Where the bitmap is drawn: centred, then moved by the drags so far. */
    private RectF getBitmapBounds() {
        // Needs a non-null bitmap; both callers check first. Example: a view 1080 px wide, a
        // bitmap 200 px wide and offsetX 50 give left 490 and right 690.
        float left = (getWidth() - bitmap.getWidth()) / 2f + offsetX;
        float top = (getHeight() - bitmap.getHeight()) / 2f + offsetY;
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF bounds = getBitmapBounds();
        // A null paint draws the bitmap with default settings.
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
        if (inEdit) {
            canvas.drawRect(bounds, borderPaint);
            // The circle is centred on the top-right corner, so half of it lies outside the
            // bitmap.
            canvas.drawCircle(bounds.right, bounds.top, deleteRadius, deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF bounds = getBitmapBounds();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tested before bounds.contains because half of the circle lies outside the
                // bitmap. Only a sticker in edit can be deleted, since its circle is only drawn
                // then.
                if (inEdit && Math.hypot(x - bounds.right, y - bounds.top) <= deleteRadius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (!bounds.contains(x, y)) {
                    // Returning false on DOWN means this view gets no more events from the
                    // gesture, and the parent offers the touch to the views beneath.
                    return false;
                }
                // A down on a sticker that is not in edit asks the owner to make it current, and
                // the drag still starts on this same touch; the listener must already be set.
                if (!inEdit) {
                    operationListener.onEdit();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at x 100 and a move to x 130 add 30 to offsetX. There is no
                // bound, so the bitmap can be dragged out of the view.
                offsetX += x - lastX;
                offsetY += y - lastY;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // UP, CANCEL and other actions are consumed without further work, since every move has
            // already been applied.
            default:
                return true;
        }
    }
}
