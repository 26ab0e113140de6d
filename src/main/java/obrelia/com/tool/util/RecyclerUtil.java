/*
 * Static helpers that set up RecyclerViews. They build vertical, horizontal and grid layout
 * managers and attach spacing decorations. The setup methods also give a BaseQuickAdapter a custom
 * load-more footer, a load animation, an auto-load threshold and an inflated empty view, then
 * install it on the view. Each setup call adds one more item decoration, so run a setup once per
 * view, when the screen is built. After a page of data arrives, CompleteRL stops the refresh
 * spinner, replaces or appends the adapter data, and ends load-more when the page is shorter than
 * 20 items. Most setups share initRefreshColor and the getLinVerMana or getGridMana factories.
 */
package obrelia.com.tool.util;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garsazo.lib.app.x;
import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

import obrelia.com.R;
import obrelia.com.adapter.decor.CardVerDecor;
import obrelia.com.adapter.decor.CardVerDecorLR;
import obrelia.com.adapter.decor.CardVerDecorLRB;
import obrelia.com.tool.AutoPollRecyclerView;
import obrelia.com.tool.CustomLoadMoreView;
import obrelia.com.xset.GridItemDect;
import obrelia.com.xset.LineaItemDect;
import obrelia.com.xset.MaxGridMang;
import obrelia.com.xset.MaxLinMang;

public class RecyclerUtil {

    /**
     * Null-safe size: a null list counts as 0 items instead of throwing.
     */
    public static int getCount(List<?> loadMore) {
        return loadMore == null ? 0 : loadMore.size();
    }

    /**
     * Returns null when xStr.isEmpty reports the list empty. Otherwise it calls List.get, so the
     * caller must keep position within 0..size-1.
     */
    public static Object getItem(List<?> loadMore, int position) {
        return xStr.isEmpty(loadMore) ? null : loadMore.get(position);
    }


    /**
     * Gives the auto-polling view a plain vertical LinearLayoutManager with no decoration and no
     * auto-measure call.
     */
    public static void filLinRec(AutoPollRecyclerView rec) {
        LinearLayoutManager lm = new LinearLayoutManager(x.ctx());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rec.setLayoutManager(lm);
    }

    /**
     * Horizontal version of filLinRec; it accepts any RecyclerView and also adds no decoration.
     */
    public static void filLinHorRec(RecyclerView rec) {
        LinearLayoutManager lm = new LinearLayoutManager(x.ctx());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rec.setLayoutManager(lm);
    }


    /**
     * 网格布局 需要设置item
     *
     * @param recyclerViewPart rec
     * @param spanCount        列的个数
     */
    public static void setGridLayoutManager(RecyclerView recyclerViewPart, int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(x.ctx(),
                spanCount);
        // Auto-measure lets the grid size itself to its content, for example when it is
        // wrap_content inside another scrolling parent.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewPart.setLayoutManager(layoutManager);
        // The gap is fixed at 2 here; use the three-argument overload for another value.
        // Decorations stack, so a second call on the same view adds a second GridItemDect.
        recyclerViewPart.addItemDecoration(new GridItemDect(2));
    }

    /**
     * 网格布局 需要设置item
     *
     * @param recyclerViewPart rec
     * @param spanCount        列的个数
     * @param padding          边距
     */
    public static void setGridLayoutManager(RecyclerView recyclerViewPart, int spanCount, int padding) {
        GridLayoutManager layoutManager = new GridLayoutManager(x.ctx(),
                spanCount);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewPart.setLayoutManager(layoutManager);
        // The caller's padding goes straight to GridItemDect with no dp conversion, unlike the
        // card setups further down.
        recyclerViewPart.addItemDecoration(new GridItemDect(padding));
    }


    /**
     * 网格布局 需要设置item
     *
     * @param recyclerViewPart rec
     * @param spanCount        列的个数
     */
    public static void setGridHorLayoutManager(RecyclerView recyclerViewPart, int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(x.ctx(),
                spanCount);
        // With HORIZONTAL orientation, spanCount counts rows instead of columns. For example, 2
        // gives two rows that scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewPart.setLayoutManager(layoutManager);
        recyclerViewPart.addItemDecoration(new GridItemDect(3));
    }

    /**
     * 网格布局 带刷新  common
     *
     * @param swipeRl          rl
     * @param recyclerViewPart rec
     * @param adapter          adapter
     * @param spanCount        列的个数
     */
    public static void setGridRefreshLoadB(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                           BaseQuickAdapter adapter, int spanCount) {
        // Uses the fixed color from getRefreshColor instead of the theme resources that
        // initRefreshColor applies. swipeRl is used directly here, so it must be non-null.
        swipeRl.setColorSchemeColors(
                getRefreshColor());
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(3);
        // The threshold comes from the adapter's count at setup time and is not recomputed later.
        // A fresh adapter with count 0, or any count up to 20, gets 0; a count of 21 or more gets
        // 20.
        adapter.setAutoLoadMoreSize(adapter.getItemCount() <= 20 ? 0 : 20);
        adapter.isUseEmpty(true);
        // Inflated with a null parent, so the root layout params in the XML are not applied. The
        // adapter shows this view while it holds no data, because isUseEmpty was switched on just
        // before.
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        // Builds spanCount columns through getGridMana, which leaves auto-measure unset, unlike
        // setGridLayoutManager.
        recyclerViewPart.setLayoutManager(getGridMana(spanCount));
        recyclerViewPart.addItemDecoration(new GridItemDect(4));
        recyclerViewPart.setAdapter(adapter);
    }


    /**
     * 线性布局 需要设置item
     * @param recyclerViewPart
     */
    public static void setLineaLayoutManager(RecyclerView recyclerViewPart){
            recyclerViewPart.setLayoutManager(new LinearLayoutManager(x.ctx()));
            recyclerViewPart.addItemDecoration(new LineaItemDect(1));
    }

    /**
     * 线性布局 需要设置item   嵌套在滚动视图中
     * @param recyclerViewPart
     */
    public static void setLineaLayoutMaxManager(RecyclerView recyclerViewPart) {
        LinearLayoutManager layoutManager = getLinVerMana();

        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewPart.setLayoutManager(layoutManager);
        recyclerViewPart.addItemDecoration(new LineaItemDect(1));
        // For lists nested in a scroll view: smoothScroll turns off nested scrolling so the outer
        // view handles the drag.
        smoothScroll(recyclerViewPart);
    }

    /**
     * A null SwipeRefreshLayout is skipped. The setups that color the spinner only through this
     * method therefore accept a null swipeRl.
     */
    private static void initRefreshColor(SwipeRefreshLayout swipeRl) {
        if (swipeRl != null) {
            swipeRl.setColorSchemeResources(R.color.colorAccent);
            swipeRl.setProgressBackgroundColorSchemeResource(R.color.colorPrimary);
        }
    }

    /**
     * A bare grid manager with no auto-measure and no decoration. setGridRefreshLoadB and the
     * two-column setups add their own decoration.
     */
    public static GridLayoutManager getGridMana(int spanCount) {
        return new GridLayoutManager(x.ctx(),
                spanCount);
    }

    /**
     * Vertical and auto-measuring. Each setup builds a new manager because a LayoutManager can be
     * attached to only one RecyclerView.
     */
    public static LinearLayoutManager getLinVerMana() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(x.ctx());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        return layoutManager;
    }

    public static LinearLayoutManager getLinHorMana() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(x.ctx());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(true);
        return layoutManager;
    }
    public static LinearLayoutManager getLinHorMana2() {
        // Anonymous subclass whose canScrollVertically always returns false, whatever the
        // orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(x.ctx()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(true);
        return layoutManager;
    }

    public static MaxGridMang getGridManaWrap(int spanCount) {
        MaxGridMang lm = new MaxGridMang(x.ctx(), spanCount);
        // Turns auto-measure off on the returned MaxGridMang, the opposite of getLinVerMana and
        // getLinHorMana.
        lm.setAutoMeasureEnabled(false);
        return lm;
    }

    public static MaxLinMang getLinManaWrap() {
        MaxLinMang lm = new MaxLinMang(x.ctx());
        lm.setAutoMeasureEnabled(false);
        return lm;
    }

    /**
     * Finishes either a refresh (r true) or a load-more page (r false). If adapter or swipeRl is
     * null, nothing happens at all, and the spinner keeps spinning.
     */
    private static void CompleteDataRefresh(SwipeRefreshLayout swipeRl, BaseQuickAdapter adapter,
                                            boolean r, List<?> loadData) {
        if (adapter == null) return;
        if (swipeRl == null) return;
        // On refresh the list is cleared first. A null page then leaves the view empty, showing
        // the empty view, instead of keeping stale rows.
        if (r)
            adapter.setNewData(new ArrayList<>());
        swipeRl.setRefreshing(false);
        adapter.loadMoreComplete();
        // A null page has already marked load-more complete but not ended, so the adapter can
        // still ask for another page.
        if (loadData == null) return;
        if (r) {
            adapter.setNewData(loadData);
        } else {
            adapter.addData(loadData);
        }
        // The page size is taken as 20. A 20-item page keeps load-more on; a 7-item or empty page
        // calls loadMoreEnd(true), which stops further loads and hides the end footer.
        if (loadData.size() < 20) {
            adapter.loadMoreEnd(true);
        }
    }

    public static void CompleteRL(SwipeRefreshLayout swipeRl, RecyclerView rec,
                                  BaseQuickAdapter adapter, boolean r, List<?> loadData) {
        // rec is only null-checked here and not otherwise used.
        if (rec == null) return;
        CompleteDataRefresh(swipeRl, adapter, r, loadData);
    }

    /**
     * 网格布局 带刷新  common
     *
     * @param swipeRl          rl
     * @param recyclerViewPart rec
     * @param adapter          adapter
     */
    public static void setGridRefreshLoad(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                          BaseQuickAdapter adapter) {
        // Fixed at two columns, with the spinner colored by theme resources; otherwise the same as
        // setGridRefreshLoadB.
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(3);
        adapter.setAutoLoadMoreSize( adapter.getItemCount() <= 20 ? 0 : 20);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getGridMana(2));
        recyclerViewPart.addItemDecoration(new GridItemDect(4));
        recyclerViewPart.setAdapter(adapter);
    }

    /**
     * 不带empty view
     * @param swipeRl
     * @param recyclerViewPart
     * @param adapter
     */
    public static void setGridRefreshLoadWithoutEmpty(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                                                BaseQuickAdapter adapter) {
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(3);
        adapter.setAutoLoadMoreSize( adapter.getItemCount() <= 20 ? 0 : 20);
        // No empty view is registered, so an adapter with no data shows nothing in its place.
        recyclerViewPart.setLayoutManager(getGridMana(2));
        recyclerViewPart.addItemDecoration(new GridItemDect(4));
        recyclerViewPart.setAdapter(adapter);
    }

    /**
     * 带加载更多  common
     *
     * @param recyclerViewPart rec
     * @param adapter          adapter
     */
    public static void setRefreshLoadNoswipe(RecyclerView recyclerViewPart,
                                                BaseQuickAdapter adapter) {
        // No refresh layout here, and no load animation is opened. The threshold is 10: a count of
        // 10 or less gives 0, and 11 or more gives 10.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setAutoLoadMoreSize(adapter.getItemCount() <= 10 ? 0 : 10);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getLinVerMana());
        recyclerViewPart.addItemDecoration(new LineaItemDect(1));
        recyclerViewPart.setAdapter(adapter);
    }

    /**
     * 带刷新  common
     *
     * @param swipeRl          rl
     * @param recyclerViewPart rec
     * @param adapter          adapter
     */
    public static void setRefreshLoadNoAni(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                          BaseQuickAdapter adapter) {
        // Same as setLinRefreshLoad but without openLoadAnimation, so rows appear without an entry
        // animation.
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setAutoLoadMoreSize(adapter.getItemCount() <= 10 ? 0 : 10);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getLinVerMana());
        recyclerViewPart.addItemDecoration(new LineaItemDect(1));
        recyclerViewPart.setAdapter(adapter);
    }

    /**
     * 带刷新  common
     *
     * @param swipeRl          rl
     * @param recyclerViewPart rec
     * @param adapter          adapter
     */
    public static void setLinRefreshLoad(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                         BaseQuickAdapter adapter) {
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() <= 10 ? 0 : 10);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getLinVerMana());
        recyclerViewPart.addItemDecoration(new LineaItemDect(1));
        recyclerViewPart.setAdapter(adapter);
    }
    /**
     * 带刷新  common
     *
     * @param swipeRl          rl
     * @param recyclerViewPart rec
     * @param adapter          adapter
     */
    public static void setLinRefreshLoad0(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                         BaseQuickAdapter adapter) {
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() <= 10 ? 0 : 10);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getLinVerMana());
        // Differs from setLinRefreshLoad only in passing 0 to LineaItemDect instead of 1.
        recyclerViewPart.addItemDecoration(new LineaItemDect(0));
        recyclerViewPart.setAdapter(adapter);
    }
    /**
     * 带刷新  common
     *
     * @param swipeRl          rl
     * @param recyclerViewPart rec
     * @param adapter          adapter
     */
    public static void setLinRefreshLoad10(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                          BaseQuickAdapter adapter) {
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(1);
        // The reversed comparison yields the same values as the <= 10 form in the other setups: a
        // count of 10 gives 0, and 11 gives 10.
        adapter.setAutoLoadMoreSize(adapter.getItemCount() > 10 ? 10: 0);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getLinVerMana());
        recyclerViewPart.addItemDecoration(new LineaItemDect(10));
        recyclerViewPart.setAdapter(adapter);
    }
    /**
     * 带刷新  common
     *
     * @param swipeRl          rl
     * @param recyclerViewPart rec
     * @param adapter          adapter
     */
    public static void setLinRefreshLoad20(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                          BaseQuickAdapter adapter) {
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() <= 10 ? 0 : 10);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getLinVerMana());
        // Same as setLinRefreshLoad except that the LineaItemDect value is 20.
        recyclerViewPart.addItemDecoration(new LineaItemDect(20));
        recyclerViewPart.setAdapter(adapter);
    }

    /**
     * 带刷新  common
     *
     * @param swipeRl          rl
     * @param recyclerViewPart rec
     * @param adapter          adapter
     */
    public static void setLinRefreshLoad20Test(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                               BaseQuickAdapter adapter) {
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() <= 10 ? 0 : 10);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getLinVerMana());
        // dip2px converts 16dp to pixels, so the card gap scales with screen density; at density
        // 2, 16dp is 32px.
        recyclerViewPart.addItemDecoration(new CardVerDecor(DensityUtil.dip2px(16)));
        recyclerViewPart.setAdapter(adapter);
    }

    /**
     * 带刷新  common
     *
     * @param swipeRl rl
     * @param recyclerViewPart rec
     * @param adapter adapter
     * @param space space
     */
    public static void setLinRefreshLoadSpace(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                          BaseQuickAdapter adapter, int space) {
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() <= 10 ? 0 : 10);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getLinVerMana());

        // space is passed raw to LineaItemDect, without the dp conversion the card variants apply.
        recyclerViewPart.addItemDecoration(new LineaItemDect(space));
        recyclerViewPart.setAdapter(adapter);
    }
    public static void setLinRefreshLoadSpaceCard16(SwipeRefreshLayout swipeRl, RecyclerView recyclerViewPart,
                                                    BaseQuickAdapter adapter, int style) {
        initRefreshColor(swipeRl);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() <= 10 ? 0 : 10);
        adapter.isUseEmpty(true);
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null);
        adapter.setEmptyView(emptyLayout);
        recyclerViewPart.setLayoutManager(getLinVerMana());
         // style picks the card decoration: 1, 2 and 3 each choose one class, all with a 16dp gap.
         // Any other value adds no decoration, so the items get no spacing.
         if (1 == style) {
             recyclerViewPart.addItemDecoration(new CardVerDecor(DensityUtil.dip2px(16)));
         } else if (2 == style) {
             recyclerViewPart.addItemDecoration(new CardVerDecorLRB(DensityUtil.dip2px(16)));
          } else if (3 == style) {
              recyclerViewPart.addItemDecoration(new CardVerDecorLR(DensityUtil.dip2px(16)));
          }
        recyclerViewPart.setAdapter(adapter);
    }
    public static void smoothScroll(RecyclerView rec) {
        if (rec != null) {
            // A fixed size tells RecyclerView that adapter changes do not alter its own size.
            // Turning off nested scrolling leaves flings to a scrolling parent. A null view is
            // ignored.
            rec.setHasFixedSize(true);
            rec.setNestedScrollingEnabled(false);
        }
    }
    public static void setMiniRecycleEmpty(BaseQuickAdapter adapter, String emptyinfo) {
        adapter.isUseEmpty(true);
        // The in_mini_empty layout must contain a TextView with id emptystr, or the cast and
        // setText fail.
        View emptyLayout = LayoutInflater.from(x.ctx()).inflate(R.layout.in_mini_empty, null);
        TextView emptyText = (TextView) emptyLayout.findViewById(R.id.emptystr);
        // An empty or null message falls back to a built-in default text.
        emptyText.setText(xStr.isEmpty(emptyinfo) ? "暂无数据" : emptyinfo);
        adapter.setEmptyView(emptyLayout);
    }

    private static int getRefreshColor() {
        // Color.rgb sets alpha to 255, so this dark color is fully opaque.
        return Color.rgb(21,26, 32);
    }

    public static int maxCount(List<?> loadMore) {
        // Returns 0 for a null list and Integer.MAX_VALUE for any other list, empty ones included;
        // the size is never read.
        return loadMore == null ? 0 : Integer.MAX_VALUE ;
    }
}
