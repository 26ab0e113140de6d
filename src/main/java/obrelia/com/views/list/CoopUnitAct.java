/*
 * Shows the cooperating-unit list with name search, a separate filter screen, pull to refresh and
 * load-more paging. Every path ends in NetCoopList, which builds one request from the search box,
 * the current mFilter and mPage, and sends it tagged "COOP_01". The reply arrives as an event in
 * onMessageEvent. mPage is the shared state: search, refresh and a new filter reset it to 1,
 * load-more raises it by one, and a failed load-more lowers it again. The filter travels to and
 * from its screen as JSON under the "INFO" extra.
 */
package obrelia.com.views.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.ctx.CoopFilter;
import obrelia.com.model.req.CoopQ;
import obrelia.com.model.rsp.CoopInfoAll;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.list.adapter.CoopAda;

/**
 * 合作单位
 */
@ContentView(R.layout.la_coop)
@Route(path = "/action/coopunit")
public class CoopUnitAct extends AbActWthBar implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.search_name)
    private EditText mSearchNameEt;
    @ViewInject(R.id.search_btn)
    private Button mSearchBtn;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout mAbSwipeFresh;
    @ViewInject(R.id.ab_recycle)
    RecyclerView mAbRecycle;
    private CoopAda mAda = null;
    /**
     * 1-based page number of the latest request; it is read again when the reply arrives, to tell
     * a first page from an appended one.
     */
    private int mPage = 1;
    /**
     * Starts as an empty filter, so the first load runs unfiltered; it is replaced whole when the
     * filter screen returns.
     */
    private CoopFilter mFilter = new CoopFilter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle(getString(R.string.t_coopunit));
        setToolBarBack();
        setToolBarRight("筛选", 0);
        initRefresh();
        // Loads page 1 right away, before the user searches.
        NetCoopList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    //筛选
    @Event(R.id.filter_btn)
    private void filter(View view) {
        KeyboardUtils.hideSoftInput(mSearchNameEt);
        // The current filter is sent as JSON so the filter screen can show the present choices;
        // its result comes back through onActivityResult.
        ARouter.getInstance()
                .build("/action/coopfilter")
                .withString("INFO", JSON.toJSONString(mFilter))
                .navigation(this, FILTER_CODE);
    }

    //搜索
    @Event(R.id.search_btn)
    private void search(View view) {
        KeyboardUtils.hideSoftInput(mSearchNameEt);
        // A new search always restarts at page 1 with the box's current text.
        mPage = 1;
        NetCoopList();
    }

    /**
     * Used both as the request code when opening the filter screen and as the result code that
     * onActivityResult checks for.
     */
    public static final int FILTER_CODE = 0x01;


    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        // The switch reads the result code, not the request code, so the filter screen must finish
        // with result code 1 (FILTER_CODE) for its choice to apply; any other result leaves the
        // filter unchanged.
        switch (resCode) {
            case FILTER_CODE:
                if (data == null) {
                    return;
                }
                String info = data.getStringExtra("INFO");
                // If the parse yields null, NetCoopList skips every filter field because of its
                // null check.
                mFilter = JSON.parseObject(info, CoopFilter.class);
                mPage = 1;
                NetCoopList();
                break;
        }
    }

    private void initRefresh() {
        ArrayList<CoopInfoAll> feedList = new ArrayList<>();
        mAbSwipeFresh.setOnRefreshListener(this);

        mAda = new CoopAda(feedList);
        mAda.setRcyItemClick(position -> {
                    // The tapped row is serialized to JSON and handed to the detail screen under
                    // "INFO".
                    String res = JSON.toJSONString(mAda.getData().get(position));
                    ARouter.getInstance()
                            .build("/action/coopunitdtl")
                            .withString("INFO", res)
                            .navigation();
                }
        );
        mAda.setOnLoadMoreListener(this);
        mAda.setEnableLoadMore(true);

        RecyclerUtil.setLinRefreshLoad(mAbSwipeFresh, mAbRecycle, mAda);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        NetCoopList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with page 2 loaded, scrolling to the end requests page 3.
        mPage += 1;
        NetCoopList();
    }

    private void NetCoopList() {
        String name = mSearchNameEt.getText().toString();
        CoopQ rq = new CoopQ();
        rq.comBuild();
        rq.setPage("" + mPage);
        // An empty box sends no search term, so the list is not narrowed by name.
        if (!StringUtils.isEmpty(name)) {
            rq.setSearchby(name);
        }
        //过滤条件
        if (mFilter != null) {
            // Any field still at its default choice, as judged by ToolUtil.isDefSel, is left out
            // of the request.
            if (!ToolUtil.isDefSel(mFilter.getFirlev_code())) {
                rq.setFirlev_code(mFilter.getFirlev_code());
            }
            if (!ToolUtil.isDefSel(mFilter.getSeclev_code())) {
                rq.setSeclev_code(mFilter.getSeclev_code());
            }
            if (!ToolUtil.isDefSel(mFilter.getMana_nature_code())) {
                rq.setMana_nature_code(mFilter.getMana_nature_code());
            }
            if (!ToolUtil.isDefSel(mFilter.getMana_project_code())) {
                rq.setMana_project_code(mFilter.getMana_project_code());
            }
            if (!ToolUtil.isDefSel(mFilter.getMana_type_code())) {
                rq.setMana_type_code(mFilter.getMana_type_code());
            }
            if (!ToolUtil.isDefSel(mFilter.getMana_eroment_code())) {
                rq.setMana_eroment_code(mFilter.getMana_eroment_code());
            }
        }

        rq.setPage("" + mPage);
        NetReq.getCoops("COOP_01", NetUtils.gen2Str(rq));
    }

    //! RECEIVE NETWORK
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp msg) {
        if (msg == null) {
            return;
        }
        switch (msg.getWhat()) {
            case "COOP_01":
                Result<CoopInfoAll> rsp = JSON.parseObject(
                        msg.getMsg(),
                        new TypeReference<Result<CoopInfoAll>>() {
                        }
                );
                if (NetUtils.isSuccess(rsp)) {
                    List<CoopInfoAll> list = rsp.getList();
                    // mPage is read when the reply arrives, so isOK tells CompleteRL whether these
                    // rows belong to page 1.
                    boolean isOK = (mPage == 1);
                    RecyclerUtil.CompleteRL(mAbSwipeFresh,mAbRecycle, mAda, isOK, list);
                } else if (mPage == 1) {
                    mAbSwipeFresh.setRefreshing(false);
                } else {
                    // Example: a failed request for page 3 drops mPage back to 2, so the next
                    // load-more asks for page 3 again.
                    mPage--;
                    mAda.loadMoreFail();
                }
                break;
        }
    }


}
