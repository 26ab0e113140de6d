/*
 * Lists evaluations page by page with pull-to-refresh and load-more, opens a new-evaluation screen
 * from the add button, and flips a per-row ev_extd flag through an op request. NetReq sends each
 * request with a tag, and the reply is handled as an xNtRsp event, on the main thread, that
 * onMessageEvent switches on. The flip changes the row on screen before the reply arrives; if the
 * reply reports failure, the list reloads from page 1 and shows what the server returns. An
 * EVAACT_UPDATE app message also reloads from page 1.
 */
package obrelia.com.views.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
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
import obrelia.com.model.req.Opq;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.rsp.Evlt;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.list.adapter.SpEvltAda;

@ContentView(R.layout.la_speva)
@Route(path = "/action/saipueva")
public class SpEvltListAct extends AbActWthBar implements BaseQuickAdapter
        .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.abRecycle)
    RecyclerView mAbRecycle;
    @ViewInject(R.id.abSwipeFresh)
    SwipeRefreshLayout mAbSwipeFresh;
    @ViewInject(R.id.btn_add)
    Button mBtnAdd;

    /**
     * Page sent with the next list request; refresh sets it to 1, load-more raises it, and a
     * failed later page lowers it back.
     */
    private int mPage = 1;

    private SpEvltAda mAda = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegister in onDestroy, so replies and app messages are handled only while
        // this activity exists.
        xEbs.register(this);

        setToolBarBack();
        setToolBarTitle("赛普评价");
        initRefresh();
        // Calls the fetch directly instead of onRefresh; mPage is already 1 at this point.
        NetGetEvlts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initRefresh() {
        List<Evlt> mData = new ArrayList<>();
        mAbSwipeFresh.setOnRefreshListener(this);
        mAda = new SpEvltAda(mData);
        // The adapter's op callback hands the tapped row position to NetRet.
        mAda.setOp((position)->{
            NetRet(position);
        });
        mAda.setOnLoadMoreListener(this);
        RecyclerUtil.setLinRefreshLoad(mAbSwipeFresh, mAbRecycle, mAda);
    }

    @Event(R.id.btn_add)
    private void add(View v){
        ARouter.getInstance()
                .build("/action/eva")
                .navigation();
    }
    @Override
    public void onRefresh() {
        mPage = 1;
        NetGetEvlts();
    }

    @Override
    public void onLoadMoreRequested() {
        mPage++;
        // Raised before the request; a failed reply lowers it again so the same page is asked for
        // next time.
        NetGetEvlts();
    }

    private void NetGetEvlts() {
        UidIdPageQ info = new UidIdPageQ();
        info.comBuild();
        info.setPage("" + mPage);
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            info.setToken(SpStrings.getUserToken());
        }
        NetReq.getSpEva("EVLT_02", NetUtils.gen2Str(info));
    }

    private void NetRet(int position) {
        // The row is read by position from the adapter's own list, and that same list is updated
        // in place below.
        Evlt evlt = mAda.getData().get(position);
        if(evlt == null){
            return;
        }
        String evid = evlt.getEv_id();
        Opq opq = new Opq();
        opq.comBuild();
        opq.setId(evid);
        // Unlike the list request, the token is set here whether or not one is stored.
        opq.setToken(SpStrings.getUserToken());
        opq.setType("05");
        // The op value is the reverse of the current ev_extd: "1" sends "0", and any other value
        // sends "1".
        opq.setOp("1".equals(evlt.getEv_extd()) ? "0" : "1");
        // If ev_extd is "0", tag "OP_ACT_1" is used; any other value uses "OP_ACT_0".
        NetReq.opCol("0".equals(evlt.getEv_extd()) ? "OP_ACT_1" : "OP_ACT_0", NetUtils.gen2Str(opq));
        // Applied before the reply arrives: ev_extc goes through ToolUtil.minsRet when ev_extd is
        // "1", and through plusRet otherwise. Example: a row with ev_extd "0" sends op "1" under
        // OP_ACT_1, passes ev_extc to plusRet and ends with ev_extd "1"; tapping it again sends op
        // "0" under OP_ACT_0, passes ev_extc to minsRet and ends with "0".
        evlt.setEv_extc("1".equals(evlt.getEv_extd())
                ? ToolUtil.minsRet(evlt.getEv_extc())
                : ToolUtil.plusRet(evlt.getEv_extc()));
        // This flip must come last, because the op, tag and ev_extc lines above all read the old
        // ev_extd.
        evlt.setEv_extd("1".equals(evlt.getEv_extd()) ? "0" : "1");
        mAda.getData().set(position,evlt);
        // Redraws the list so the changed row shows its new values.
        mAda.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "EVLT_02":
                Result<Evlt> rst = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<Evlt>>() {});
                if (NetUtils.isSuccess(rst)) {
                    List<Evlt> temp_data = rst.getList();
                    // mPage == 1 tells CompleteRL whether the rows come from a refresh or from a
                    // load-more.
                    RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda, mPage == 1, temp_data);
                } else {
                    // Any failed reply stops the spinner; only a later page also undoes the
                    // increment and reports load-more failure. Example: load-more set mPage to 3,
                    // and the failure puts it back to 2.
                    mAbSwipeFresh.setRefreshing(false);
                    if (mPage > 1) {
                        mPage--;
                        mAda.loadMoreFail();
                    }
                }
                break;
            case "OP_ACT_1":
                Result<String> addRst = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {});
                // Only a failure reloads, because NetRet already changed the row locally for the
                // success case.
                if (!NetUtils.isSuccess(addRst)) {
                    onRefresh();
                }
                break;
            case "OP_ACT_0":
                Result<String> delRst = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {});
                // Same as OP_ACT_1: a failed reply reloads page 1 to replace the row NetRet
                // changed locally.
                if (!NetUtils.isSuccess(delRst)) {
                    onRefresh();
                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getMsgWhat()) {
            // A posted EVAACT_UPDATE message reloads the list from page 1.
            case "EVAACT_UPDATE":
                onRefresh();
                break;
        }
    }

}
