/*
 * Shows the signed-in student's relearn applications as a paged list with pull-to-refresh and
 * load-more, and lets each row be edited or revoked. Every request goes out through NetReq with a
 * string tag, and the reply is handled as an xNtRsp event, on the main thread, whose getWhat() is
 * switched on in onMessageEvent. mPage is shared between the request builder and the reply
 * handler: a refresh resets it to 1, a load-more raises it, and a failed later page lowers it
 * again. A successful revoke, or an APPMSG_RELEARNUPDATE app message, reloads the list from page
 * 1.
 */
package obrelia.com.views.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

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
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.LeaveQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.StuReLearnReqModelPage;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_OKCancel;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.ReLearnAda;

@ContentView(R.layout.la_oprecycle)
@Route(path = "/action/reLearns")
public class ReLearnList extends AbActWthBar implements BaseQuickAdapter
        .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page number sent with the next list request; it starts at 1, and the reply handler reads it
     * to tell a first page from an appended one.
     */
    private int mPage = 1;
    @ViewInject(R.id.abRecycle)
    RecyclerView mAbRecycle;
    @ViewInject(R.id.abSwipeFresh)
    SwipeRefreshLayout mAbSwipeFresh;

    private ReLearnAda mAda = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegister in onDestroy, so the two onMessageEvent handlers run only while
        // this activity exists.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle(getString(R.string.zoe_sqcx));

        setToolBarRight("申请", 0);
        setToolBarRightListener(v -> {
            ARouter.getInstance()
                    .build("/apy/reLearnUpdate")
                    .navigation();
        });
        // The adapter has to exist before the first request goes out, because the reply handler
        // hands its rows to mAda.
        initRefresh();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initRefresh() {
        List<StuReLearnReqModelPage> mData = new ArrayList<>();
        mAbSwipeFresh.setOnRefreshListener(this);
        mAda = new ReLearnAda(mData);
        // The adapter reports only a row position; each handler reads the row from mAda.getData()
        // at that position when it runs.
        mAda.setEditClk(pos -> editLeave(pos));
        mAda.setBackClk(pos -> backLeave(pos));
        mAda.setOnLoadMoreListener(this);
        RecyclerUtil.setLinRefreshLoad10(mAbSwipeFresh, mAbRecycle, mAda);
    }

    //编辑
    private void editLeave(int pos) {
        // Opens the same route as the toolbar button, but with the chosen row serialized to JSON
        // under the "INFO" extra; the toolbar button sends no extra.
        ARouter.getInstance()
                .build("/apy/reLearnUpdate")
                .withString("INFO", JSON.toJSONString(mAda.getData().get(pos)))
                .navigation();
    }

    //撤回
    private void backLeave(int pos) {
        Dia_OKCancel dia = new Dia_OKCancel(this);
        // The position is captured when the row is tapped, but the row itself is read only after
        // the user confirms.
        dia.setClkListener(v -> {
            netBack(mAda.getData().get(pos).getApplicationNo());
            dia.dismissDia();
        });
        dia.showDialog("您确认撤销重修申请吗？");
    }

    //撤回请求
    private void netBack(String appNo) {
        // A row without an application number sends nothing.
        if (appNo == null) {
            return;
        }
        StuReLearnReqModelPage info = new StuReLearnReqModelPage();
        info.setApplicationNo(appNo);
        info.comBuild();
        // The token is attached only when one is stored; otherwise no token is set on the request
        // here.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            info.setToken(SpStrings.getUserToken());
        }
        NetReq.stuBackAppRevoke("RELEARN_03", NetUtils.gen2Str(info));
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page, so the reply handler passes true as the
        // first-page flag.
        mPage = 1;
        NetGetReLearns();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; if that page fails, the handler lowers it again so the next
        // load-more asks for the same page. Example: with page 2 loaded, load-more sets 3, and a
        // failed reply puts it back to 2.
        mPage++;
        NetGetReLearns();
    }

    private void NetGetReLearns() {
        LeaveQ info = new LeaveQ();
        info.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            info.setToken(SpStrings.getUserToken());
        }
        info.setPage("" + mPage);
        NetReq.getStuBackAppList("RELEARN_01", NetUtils.gen2Str(info));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "RELEARN_01":
                Result<StuReLearnReqModelPage> rst = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<StuReLearnReqModelPage>>() {
                });
                // mPage == 1 tells CompleteRL whether these rows come from a refresh or from a
                // load-more.
                if (NetUtils.isSuccess(rst)) {
                    List<StuReLearnReqModelPage> temp_data = rst.getList();
                    RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda, mPage == 1, temp_data);
                } else if (mPage == 1) {
                    mAbSwipeFresh.setRefreshing(false);
                } else {
                    // Undoes the increment made in onLoadMoreRequested before reporting the
                    // failure to the adapter.
                    mPage--;
                    mAda.loadMoreFail();
                }
                break;
            case "RELEARN_03":
                Result<String> vspc = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(vspc)) {
                    // After a revoke succeeds, the whole list reloads from page 1.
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
            // Any part of the app that posts this message makes the list reload from page 1.
            case "APPMSG_RELEARNUPDATE":
                onRefresh();
                break;
        }
    }

}
