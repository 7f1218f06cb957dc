/*
 * A base adapter over an ArrayList; subclasses only name the drawable shown for an item. The list
 * is kept by reference, not copied, and each item's id is its position.
 */
package cynerix.photoart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Shows each item as a 64dp square thumbnail. */
abstract class ThumbnailAdapter<T> extends BaseAdapter {
    private final Context context;
    private final ArrayList<T> items;

    ThumbnailAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Subclass hook: the drawable resource drawn as an item's thumbnail.
     */
    abstract int thumbResId(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 64 dp in pixels: a density of 3 gives 192; the padding of size/16 then gives 12 px, or 4
        // dp, on each side.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        // A new ImageView is built on every call; convertView is never reused.
        ImageView thumb = new ImageView(context);
        thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        thumb.setPadding(size / 16, size / 16, size / 16, size / 16);
        thumb.setImageResource(thumbResId(items.get(position)));
        return thumb;
    }
}
