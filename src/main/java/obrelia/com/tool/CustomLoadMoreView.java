/*
 * Supplies a LoadMoreView with its layout and the ids of its three state views: loading, load
 * failed and load end. The base class shows and hides those views by state; this class only names
 * them.
 */
package obrelia.com.tool;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import obrelia.com.R;

/**
 * Load-more footer of the app's lists (layout view_load_more).
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
