/*
 * Turns vertical drags on its list or scroll view into pull-to-refresh and pull-to-load gestures
 * by moving one value, the header's top margin. The header rests hidden at a margin of minus its
 * height; dragging down raises the margin toward 0, dragging up pushes it lower so the footer,
 * added after the content, slides into view. onInterceptTouchEvent decides per move whether the
 * content sits at the edge being pulled, onTouchEvent shifts the margin, and on release the margin
 * chooses between starting a refresh and snapping back. The host must call the matching complete
 * method after each refresh.
 */
package obrelia.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import obrelia.com.R;

/**
 * Vertical layout around one list or scroll view (from the layout file). Pulling down past the
 * header height starts a header refresh, pulling up past the footer height a footer load; each
 * ends with onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * Header and footer states; REFRESHING blocks any new pull until the matching complete method
     * resets it.
     */
    private static final int PULL_TO_REFRESH = 2;
    private static final int RELEASE_TO_REFRESH = 3;
    private static final int REFRESHING = 4;
    /**
     * Values of mPullState, naming which end the current drag works on; mPullState starts at 0,
     * which is PULL_UP_STATE.
     */
    private static final int PULL_UP_STATE = 0;
    private static final int PULL_DOWN_STATE = 1;

    private boolean mEnablePullTorefresh = true;
    private boolean mEnablePullLoadMoreDataStatus = true;
    /**
     * Screen Y of the last handled event, set on ACTION_DOWN and after each handled move, so every
     * move applies only the step since the one before.
     */
    private int mLastMotionY;
    private View mHeaderView;
    private View mFooterView;
    private AdapterView<?> mAdapterView;
    private ScrollView mScrollView;
    /**
     * Natural heights measured once when each bar is inflated; every threshold below compares the
     * margin with them.
     */
    private int mHeaderViewHeight;
    private int mFooterViewHeight;
    private TextView mHeaderTextView;
    private TextView mFooterTextView;
    private ProgressBar mHeaderProgressBar;
    private ProgressBar mFooterProgressBar;
    private int mHeaderState = PULL_TO_REFRESH;
    private int mFooterState = PULL_TO_REFRESH;
    /**
     * Assigned only when isRefreshViewScroll accepts a drag and never cleared, so it keeps the
     * last direction between gestures.
     */
    private int mPullState;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, this, false);
        mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
        mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
        mHeaderViewHeight = measureHeight(mHeaderView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        // A negative top margin equal to the header's height puts it just above the top edge; this
        // margin is the offset every gesture moves.
        params.topMargin = -mHeaderViewHeight;
        addView(mHeaderView, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The footer is added here, after the layout file's children, so it sits below the
        // content; the header, added in the constructor before inflation, stays first.
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
        mFooterTextView = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
        mFooterViewHeight = measureHeight(mFooterView);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
        // The content view is found by type: if several AdapterView or ScrollView children exist
        // the last one wins, and with neither no pull is ever accepted.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof AdapterView<?>) {
                mAdapterView = (AdapterView<?>) view;
            } else if (view instanceof ScrollView) {
                mScrollView = (ScrollView) view;
            }
        }
    }

    private int measureHeight(View child) {
        // UNSPECIFIED in both directions lets the bar report its natural height before it is
        // attached or laid out.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return child.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Screen-relative Y, the same basis as mLastMotionY.
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts the move, taking the rest of the gesture from the child, only when
                // the content sits at the edge the finger pulls away from.
                return isRefreshViewScroll(y - mLastMotionY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Step since the last move; e.g. going from y=500 to y=510 gives +10, which
                // changingHeaderViewTopMargin damps to +3 of margin.
                int deltaY = y - mLastMotionY;
                if (mPullState == PULL_DOWN_STATE) {
                    headerPrepareToRefresh(deltaY);
                } else if (mPullState == PULL_UP_STATE) {
                    footerPrepareToRefresh(deltaY);
                }
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int topMargin = getHeaderTopMargin();
                if (mPullState == PULL_DOWN_STATE) {
                    // A margin of 0 or more means the whole header showed; with a 60 px header the
                    // margin must climb from -60 by 60, about 200 px of finger travel at the 0.3
                    // damping.
                    if (topMargin >= 0) {
                        headerRefreshing();
                    } else {
                        // Short of the threshold the header snaps straight back to its hidden rest
                        // position.
                        setHeaderTopMargin(-mHeaderViewHeight);
                    }
                } else if (mPullState == PULL_UP_STATE) {
                    // Pulling up counts only once the margin is at or below minus header plus
                    // footer, where the whole footer has come in; e.g. heights 60 and 50 need
                    // -110.
                    if (Math.abs(topMargin) >= mHeaderViewHeight + mFooterViewHeight) {
                        footerRefreshing();
                    } else {
                        setHeaderTopMargin(-mHeaderViewHeight);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isRefreshViewScroll(int deltaY) {
        // No new pull while either end refreshes, so the content scrolls normally in the meantime.
        if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
            return false;
        }
        if (mAdapterView != null) {
            if (deltaY > 0) {
                if (!mEnablePullTorefresh) return false;
                View child = mAdapterView.getChildAt(0);
                // Pull down is accepted on an empty list, or when the first item shows with its
                // top not above the list's top padding.
                if (child == null
                        || (mAdapterView.getFirstVisiblePosition() == 0 && child.getTop() >= mAdapterView.getPaddingTop())) {
                    mPullState = PULL_DOWN_STATE;
                    return true;
                }
            } else if (deltaY < 0) {
                if (!mEnablePullLoadMoreDataStatus) return false;
                View last = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
                // Pull up is accepted on an empty list, or when the last item shows and its bottom
                // lies within this view's height.
                if (last == null || (last.getBottom() <= getHeight()
                        && mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1)) {
                    mPullState = PULL_UP_STATE;
                    return true;
                }
            }
        }
        // The ScrollView is checked as well, even after an AdapterView refused the drag.
        if (mScrollView != null) {
            View child = mScrollView.getChildAt(0);
            // Down is accepted at scroll position 0; up when the child's height fits within the
            // scroll offset plus the visible height, i.e. the bottom is reached.
            if (deltaY > 0 && mEnablePullTorefresh && mScrollView.getScrollY() == 0) {
                mPullState = PULL_DOWN_STATE;
                return true;
            } else if (deltaY < 0 && mEnablePullLoadMoreDataStatus && child != null
                    && child.getMeasuredHeight() <= getHeight() + mScrollView.getScrollY()) {
                mPullState = PULL_UP_STATE;
                return true;
            }
        }
        return false;
    }

    private void headerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // Label and state change only on crossing 0, so the text is not rewritten on every move
        // past the threshold.
        if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
            mHeaderTextView.setText(R.string.pull_to_refresh_release_label);
            mHeaderState = RELEASE_TO_REFRESH;
        } else if (newTopMargin < 0 && newTopMargin > -mHeaderViewHeight) {
            mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
            mHeaderState = PULL_TO_REFRESH;
        }
    }

    private void footerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // Same threshold as the release check in onTouchEvent.
        if (Math.abs(newTopMargin) >= mHeaderViewHeight + mFooterViewHeight && mFooterState != RELEASE_TO_REFRESH) {
            mFooterTextView.setText(R.string.pull_to_refresh_footer_release_label);
            mFooterState = RELEASE_TO_REFRESH;
        } else if (Math.abs(newTopMargin) < mHeaderViewHeight + mFooterViewHeight) {
            mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
            mFooterState = PULL_TO_REFRESH;
        }
    }

    private int changingHeaderViewTopMargin(int deltaY) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        // Each finger pixel moves the margin by 0.3, which gives the pull its resistance; the int
        // cast below truncates toward zero.
        float newTopMargin = params.topMargin + deltaY * 0.3f;
        // Pulling up must not drag the header in, nor pulling down the footer out.
        if (deltaY > 0 && mPullState == PULL_UP_STATE && Math.abs(params.topMargin) <= mHeaderViewHeight) {
            return params.topMargin;
        }
        if (deltaY < 0 && mPullState == PULL_DOWN_STATE && Math.abs(params.topMargin) >= mHeaderViewHeight) {
            return params.topMargin;
        }
        // The only place the margin changes during a drag; both prepare methods read their state
        // from the returned value.
        params.topMargin = (int) newTopMargin;
        mHeaderView.setLayoutParams(params);
        return params.topMargin;
    }

    private void headerRefreshing() {
        mHeaderState = REFRESHING;
        // Margin 0 pins the header fully in view while refreshing.
        setHeaderTopMargin(0);
        mHeaderProgressBar.setVisibility(View.VISIBLE);
        mHeaderTextView.setText(R.string.pull_to_refresh_refreshing_label);
        // The listener runs on the touch thread during the release; until onHeaderRefreshComplete
        // is called, isRefreshViewScroll refuses every pull.
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        mFooterState = REFRESHING;
        // Holds the margin where the footer is fully visible below the content.
        setHeaderTopMargin(-(mHeaderViewHeight + mFooterViewHeight));
        mFooterProgressBar.setVisibility(View.VISIBLE);
        mFooterTextView.setText(R.string.pull_to_refresh_footer_refreshing_label);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
        // Asks for a redraw at once; setLayoutParams already requests the layout.
        invalidate();
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    public void onHeaderRefreshComplete() {
        // Back to the hidden rest margin, ready for the next pull.
        setHeaderTopMargin(-mHeaderViewHeight);
        mHeaderProgressBar.setVisibility(View.GONE);
        mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
        mHeaderState = PULL_TO_REFRESH;
    }

    public void onFooterRefreshComplete() {
        setHeaderTopMargin(-mHeaderViewHeight);
        // mFooterView is set only in onFinishInflate, so a view built in code without inflation
        // has no footer to reset.
        if (mFooterView != null) {
            mFooterProgressBar.setVisibility(View.GONE);
            mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
        }
        mFooterState = PULL_TO_REFRESH;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    /** Whether pulling down refreshes. */
    public void setEnablePullTorefresh(boolean enable) {
        // Read only when a drag starts, in isRefreshViewScroll, so a pull already under way
        // finishes.
        mEnablePullTorefresh = enable;
    }

    /** Whether pulling up loads more. */
    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        mEnablePullLoadMoreDataStatus = enable;
    }
}
