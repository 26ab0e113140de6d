/*
 * Lists the user's training-history entries in one unpaged list with pull-to-refresh, opens an add
 * screen from the bottom button, and deletes an entry after a confirm dialog. Requests go out
 * through NetReq with a tag, and replies are handled as xNtRsp events, on the main thread, by
 * switching on that tag in onMessageEvent. A delete removes the row at once, and a successful
 * delete reply then reloads the whole list. An RSM_UPDATE_01 app message reloads it as well.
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
import obrelia.com.model.req.RsmEdu;
import obrelia.com.model.req.RsmReq;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_OKCancel;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.RsmEduAda;

@ContentView(R.layout.la_rsm)
@Route(path = "/setting/rsmsetedu")
public class RsmEduList extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.abRecycle)
    RecyclerView mAbRecycle;
    @ViewInject(R.id.abSwipeFresh)
    SwipeRefreshLayout mAbSwipeFresh;

    @ViewInject(R.id.btnCommit)
    Button mBtnCommit;

    private RsmEduAda mAda = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegister in onDestroy, which limits the handlers below to this activity's
        // lifetime.
        xEbs.register(this);

        setToolBarBack();
        setToolBarTitle("培训履历");

        // RsmWorkList uses the same la_rsm layout, so each screen sets its own button text.
        mBtnCommit.setText("添加培训履历");

        initRefresh();
        NetRsmEdu();
    }

    @Event(R.id.btnCommit)
    private void cmt(View v) {
        // Bound by xUtils to the btnCommit view; it opens the edit route with no extras.
        ARouter.getInstance()
                .build("/setting/rsmeduedt")
                .navigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initRefresh() {
        List<RsmEdu> mData = new ArrayList<>();
        mAbSwipeFresh.setOnRefreshListener(this);
        mAda = new RsmEduAda(mData);
        // A new dialog is built on each delete tap, and it captures the tapped position.
        mAda.setDelClk(pos -> {
            Dia_OKCancel dia = new Dia_OKCancel(this);
            dia.setClkListener(v -> {
                // Dismissing first means the dialog closes even when the lambda returns early on a
                // missing row.
                dia.dismissDia();
                RsmEdu wok = mAda.getItem(pos);
                if (wok == null) { return; }
                delRsm(wok.getId());
                // The row is removed locally right after the request is sent, without waiting for
                // the reply; a successful reply then reloads the list from the server.
                mAda.remove(pos);
            });
            dia.showDialog("您确定要删除该履历吗？");
        });
        RecyclerUtil.setLinRefreshLoad(mAbSwipeFresh, mAbRecycle, mAda);
    }

    private void delRsm(String wokid) {
        // An entry with an empty id sends no request.
        if (xStr.isEmpty(wokid)) {
            return;
        }
        RsmReq rsm = new RsmReq();
        rsm.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            rsm.setToken(SpStrings.getUserToken());
        }
        // This screen sends résumé type "0"; RsmWorkList sends "1" through the same delRsm
        // request.
        rsm.setRsmType("0");
        rsm.setId(wokid);
        // RsmWorkList listens for the same "RSM_WOK_DEL_03" tag in its own handler.
        NetReq.delRsm("RSM_WOK_DEL_03", NetUtils.gen2Str(rsm));
    }

    @Override
    public void onRefresh() {
        // The list has no pages, so every refresh fetches the whole list again.
        NetRsmEdu();
    }

    private void NetRsmEdu() {
        UidIdPageQ rsm = new UidIdPageQ();
        rsm.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            rsm.setToken(SpStrings.getUserToken());
        }
        NetReq.getEduRsms("RSM_EDU_01", NetUtils.gen2Str(rsm));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "RSM_EDU_01":
                Result<RsmEdu> edus = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<RsmEdu>>() {});
                if (NetUtils.isSuccess(edus)) {
                    List<RsmEdu> temp_dat = edus.getList();
                    // true is passed on every reply because this list is never paged.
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
            // RsmWorkList's RSM_UPDATE constant has this same value, so one such message reloads
            // both lists while both are registered.
            case "RSM_UPDATE_01":
                onRefresh();
                break;
        }
    }

}
