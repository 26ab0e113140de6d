/*
 * Gives each list row a horizontal swipe that slides its content left to show a strip of buttons.
 * setAdapter wraps the caller's adapter in MenuAdapter, which puts each row view in a MenuRow
 * beside a menu the SwipeMenuCreator built for that row's view type. On ACTION_DOWN
 * onInterceptTouchEvent finds the touched MenuRow and closes any other open one; onTouchEvent then
 * turns a mostly horizontal drag into a scroll of that row, clamped to the menu's width, and on
 * release snaps it fully open or shut. mOpenRow tracks the one row left open.
 */
package obrelia.com.customview.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide left to show the menu built by the SwipeMenuCreator. A menu tap goes
 * to OnMenuItemClickListener; returning false closes the menu.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Distance in px a finger must travel before a move can count as a swipe.
     */
    private int mTouchSlop;
    /**
     * Down point in this list's coordinates; every move's dx is measured from it, not from the
     * previous move.
     */
    private float mDownX, mDownY;
    /**
     * The row's scroll offset at the down event, so dragging an already open row continues from
     * where it is.
     */
    private int mDownScroll;
    /**
     * Set from the move that passed the slop until release; meanwhile ListView's own handling gets
     * no move events.
     */
    private boolean mSwiping;
    /**
     * mTouchRow is the row under the current gesture, mOpenRow the one row left open, or null.
     */
    private MenuRow mTouchRow, mOpenRow;

    public SwipeMenuListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped, so clearing the list still works.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            // pointToPosition gives an adapter position and subtracting the first visible one
            // gives the child index; off any row it returns -1, getChildAt then returns null, and
            // header or footer views fail the MenuRow check.
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            mTouchRow = child instanceof MenuRow ? (MenuRow) child : null;
            // Touching anywhere else closes the open row at once, without animation.
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.scrollTo(0, 0);
                mOpenRow = null;
            }
            mDownScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
        }
        // Adds no interception of its own; the down point is only recorded and ListView decides as
        // usual.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no swipe target the list behaves as a plain ListView.
        if (mTouchRow == null) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - mDownX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A swipe starts once horizontal travel passes the slop and exceeds vertical
                // travel; the synthetic ACTION_CANCEL makes ListView drop its pressed state and
                // pending click so lifting the finger does not also click the row.
                if (!mSwiping && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // Scroll x grows as the finger moves left and is clamped to [0, menu width];
                    // e.g. menu 200 on a closed row: dx -120 gives 120, dx -300 gives 200, dx +50
                    // gives 0.
                    int x = Math.max(0, Math.min(mTouchRow.menuWidth(), (int) (mDownScroll - dx)));
                    mTouchRow.scrollTo(x, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    // Snaps at halfway: with a 200 px menu a release at 120 opens fully, at 80
                    // closes.
                    boolean open = mTouchRow.getScrollX() > mTouchRow.menuWidth() / 2;
                    mTouchRow.scrollTo(open ? mTouchRow.menuWidth() : 0, 0);
                    // Only a swiped row is remembered as open; a touch without a swipe falls
                    // through to the list.
                    mOpenRow = open ? mTouchRow : null;
                    mSwiping = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view with the menu laid out to its right. */
    private class MenuRow extends FrameLayout {
        View content;
        LinearLayout menuView;
        SwipeMenu menu;
        /**
         * Adapter position, rewritten by MenuAdapter.getView on every bind, so a click reports the
         * row's current position.
         */
        int position;

        MenuRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            int index = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.getTitle());
                tv.setTextColor(item.getTitleColor());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                tv.setBackgroundDrawable(item.getBackground());
                // Each button's index in the menu, captured per button for the listener.
                final int i = index++;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, or one returning false, the row closes; true leaves it
                        // open.
                        boolean keep = mOnMenuItemClickListener != null
                                && mOnMenuItemClickListener.onMenuItemClick(position, MenuRow.this.menu, i);
                        if (!keep) {
                            scrollTo(0, 0);
                            mOpenRow = null;
                        }
                    }
                });
                // Button width is the item's width in px; its height follows the row.
                menuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(content);
            // Content first, menu second; getView swaps content in at index 0 to keep that order.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        int menuWidth() {
            // A measured width, so 0 until the row has been measured, which makes any swipe clamp
            // to 0.
            return menuView.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Content gets the list's width spec, and its measured height becomes the row's
            // height.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = content.getMeasuredHeight();
            // Menu width comes out as the sum of its buttons' widths; its height matches the
            // content exactly.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Content fills the row; the menu is placed just past the right edge, off screen until
            // the row scrolls left by up to its width.
            content.layout(0, 0, r - l, content.getMeasuredHeight());
            menuView.layout(r - l, 0, r - l + menuView.getMeasuredWidth(), content.getMeasuredHeight());
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = mAdapter.getItemViewType(position);
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            // A recycled row is reused only when its menu was built for the same view type, since
            // menus are made per type.
            if (row != null && row.menu.getViewType() == type) {
                View content = mAdapter.getView(position, row.content, parent);
                // The wrapped adapter may return a new view instead of filling the given one; it
                // replaces the old content at index 0, ahead of the menu.
                if (content != row.content) {
                    row.removeView(row.content);
                    row.content = content;
                    row.addView(content, 0);
                }
                // Recycled rows start closed even if they were open when scrolled away.
                row.scrollTo(0, 0);
            } else {
                // A new row gets a fresh menu tagged with the view type; without a creator it
                // stays empty and the row cannot swipe open.
                SwipeMenu menu = new SwipeMenu(getContext());
                menu.setViewType(type);
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new MenuRow(getContext(), mAdapter.getView(position, null, parent), menu);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Types pass through unchanged, so ListView hands getView convert views of the same
            // type.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
