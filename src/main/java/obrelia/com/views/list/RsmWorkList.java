/*
 * Lists the user's work-history entries in one unpaged list with pull-to-refresh, opens an add
 * screen from the bottom button, and deletes an entry after a confirm dialog. Each request is sent
 * through NetReq with a tag, and its reply is handled as an xNtRsp event, on the main thread, that
 * onMessageEvent switches on by tag. Deleting removes the row at once, and a successful delete
 * reply reloads the full list. Posting the RSM_UPDATE app message also reloads it.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.RsmReq;
import obrelia.com.model.req.RsmWok;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_OKCancel;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.RsmWorkAda;

@ContentView(R.layout.la_rsm)
@Route(path = "/setting/rsmsetwork")
public class RsmWorkList extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * App-message tag that reloads this list; RsmEduList matches the same literal, so one message
     * reaches both screens while both are registered.
     */
    public static final String RSM_UPDATE = "RSM_UPDATE_01";

    @ViewInject(R.id.abRecycle)
    RecyclerView mAbRecycle;
    @ViewInject(R.id.abSwipeFresh)
    SwipeRefreshLayout mAbSwipeFresh;

    @ViewInject(R.id.btnCommit)
    Button mBtnCommit;

    private RsmWorkAda mAda = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the handlers below run only during
        // this activity's lifetime.
        xEbs.register(this);

        setToolBarBack();
        setToolBarTitle("工作履历");

        // The la_rsm layout is shared with RsmEduList, so the button text is set per screen.
        mBtnCommit.setText("添加工作履历");

        initRefresh();
        NetRsmWok();
    }

    @Event(R.id.btnCommit)
    private void cmt(View v) {
        // Bound by xUtils to btnCommit; it navigates to the work-history edit route with no
        // extras.
        ARouter.getInstance()
                .build("/setting/rsmworkedt")
                .navigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initRefresh() {
        List<RsmWok> mData = new ArrayList<>();
        mAbSwipeFresh.setOnRefreshListener(this);
        mAda = new RsmWorkAda(mData);
        // Each delete tap builds its own confirm dialog, which captures the tapped position.
        mAda.setDelClk(pos -> {
            Dia_OKCancel dia = new Dia_OKCancel(this);
            dia.setClkListener(v -> {
                // The dialog closes before the row lookup, so it is dismissed even when the row is
                // missing and the lambda returns.
                dia.dismissDia();
                RsmWok wok = mAda.getItem(pos);
                if (wok == null) { return; }
                delRsm(wok.getId());
                // The row leaves the list immediately after the delete request is sent; the list
                // is reloaded only when a successful reply arrives.
                mAda.remove(pos);
            });
            dia.showDialog("您确定要删除该履历吗？");
        });
        RecyclerUtil.setLinRefreshLoad(mAbSwipeFresh, mAbRecycle, mAda);
    }

    private void delRsm(String wokid) {
        // An empty id means no delete request is sent.
        if (xStr.isEmpty(wokid)) {
            return;
        }
        RsmReq rsm = new RsmReq();
        rsm.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            rsm.setToken(SpStrings.getUserToken());
        }
        // "1" is this screen's résumé type; RsmEduList sends "0" through the same delRsm call.
        rsm.setRsmType("1");
        rsm.setId(wokid);
        // RsmEduList uses this same tag for its deletes and also handles it in its own
        // onMessageEvent.
        NetReq.delRsm("RSM_WOK_DEL_03", NetUtils.gen2Str(rsm));
    }

    @Override
    public void onRefresh() {
        // Without paging, each refresh fetches the entire list.
        NetRsmWok();
    }

    private void NetRsmWok() {
        UidIdPageQ rsm = new UidIdPageQ();
        rsm.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            rsm.setToken(SpStrings.getUserToken());
        }
        NetReq.getWkRsms("RSM_WOK_01", NetUtils.gen2Str(rsm));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "RSM_WOK_01":
                Result<RsmWok> wroks = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<RsmWok>>() {});
                if (NetUtils.isSuccess(wroks)) {
                    List<RsmWok> temp_dat = wroks.getList();
                    // The first-page flag is always true, since this screen never loads more.
                    RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda, true, temp_dat);
                }
                break;
            case "RSM_WOK_DEL_03":
                Result<String> vspc = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {});
                if (NetUtils.isSuccess(vspc)) {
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
            // Matched through the RSM_UPDATE constant, so changing its value also changes which
            // message RsmEduList's literal no longer matches.
            case RSM_UPDATE:
                onRefresh();
                break;
        }
    }

}
