/*
 * Holds the ordered buttons of one row's swipe menu together with the adapter view type it was
 * built for; SwipeMenuListView makes one per new row, lets the creator fill it, and reuses a row
 * only while this type matches.
 */
package obrelia.com.customview.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Buttons revealed by swiping a row left. */
public class SwipeMenu {
    private Context mContext;
    private List<SwipeMenuItem> mItems = new ArrayList<>();
    /**
     * Set before the creator runs, so the creator can build a different menu per type.
     */
    private int mViewType;

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the list itself, not a copy; MenuRow reads it once when it builds the buttons.
        return mItems;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }
}
