/*
 * A minimal AdapterView. setAdapter builds every child at once; onMeasure gives the children
 * unbounded width, and onLayout sets them edge to edge from x 0, each centred vertically.
 * Scrolling moves the view's own scrollX. A GestureDetector fed from onTouchEvent drives both the
 * scrolling and the taps. A tap is turned into content coordinates and hit-tested against the
 * children to fire performItemClick. There is no view recycling and no selection.
 */
package cynerix.photoart.Sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out in one row, which a sideways drag scrolls, and tells its
 * OnItemClickListener which item a tap lands on.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One detector serves both drag-scroll and tap, and it gets every touch this view
        // receives.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is required; otherwise GestureDetector drops the rest
                // of the gesture and reports no scroll or tap.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The last child's right edge is the total content width, because the children sit
                // edge to edge from x 0.
                int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
                // Example: 500 px of content in a 300 px view gives maxScroll 200; content
                // narrower than the view gives 0, so the row cannot scroll.
                int maxScroll = Math.max(0, contentWidth - getWidth());
                // distanceX is positive when the finger moves left, which raises scrollX; the
                // result is clamped to 0..maxScroll, so scrollX 190 plus 30 ends at 200.
                scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child bounds are in unscrolled content coordinates, so scrollX is added; a tap
                // at x 50 with scrollX 120 tests content x 170.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int position = 0; position < getChildCount(); position++) {
                    View child = getChildAt(position);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // The child index equals the adapter position because setAdapter adds one
                        // child per position, in order.
                        return performItemClick(child, position, adapter.getItemId(position));
                    }
                }
                // A tap between or below the children reports no click.
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The adapter must not be null, since getCount is called on it at once. Changes to the
        // adapter's data show only when setAdapter is called again, because the views are built
        // only here.
        this.adapter = adapter;
        removeAllViewsInLayout();
        for (int position = 0; position < adapter.getCount(); position++) {
            // A null convertView makes the adapter create every view afresh, so a large adapter
            // creates all of its views at once.
            View child = adapter.getView(position, null, this);
            LayoutParams params = child.getLayoutParams();
            // addViewInLayout with preventRequestLayout true avoids a layout pass per child; the
            // single requestLayout below covers them all.
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        // Resets the scroll so that a shorter new list is not left scrolled past its end.
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        // Selection is not supported: there is never a selected view, and setSelection does
        // nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the specs; the children are measured
        // separately below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an UNSPECIFIED width each child takes its natural width instead of being squeezed
        // into the view's width; the height keeps the parent's spec.
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int position = 0; position < getChildCount(); position++) {
            measureChild(getChildAt(position), unbounded, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children start at x 0; the padding is not applied.
        int childLeft = 0;
        for (int position = 0; position < getChildCount(); position++) {
            View child = getChildAt(position);
            // Centres each child vertically: a 100 px high view and a 64 px child give a top of
            // 18.
            int childTop = (bottom - top - child.getMeasuredHeight()) / 2;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            childLeft += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
