/*
 * Item-click handler for the frame list that swaps the editor's border image for the tapped frame.
 */
package cynerix.photoart;

import android.view.View;
import android.widget.AdapterView;

import cynerix.photoart.Add.Background_activity;

/** Lays the tapped frame over the photo. */
public class FrameClickListener implements AdapterView.OnItemClickListener {
    private final Background_activity activity;

    public FrameClickListener(Background_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.frameItems directly, so that list must be the adapter's
        // list, in the same order.
        activity.borderView.setImageResource(activity.frameItems.get(position).frameResId);
    }
}
