/*
 * Lists the student's leave requests with pull to refresh and load-more paging, and lets each row
 * be edited, withdrawn or reported back. onCreate shows a disclaimer dialog, wires the toolbar's
 * "申请" button to the leave form, builds the adapter and loads page 1. Withdraw and report-back
 * first ask for confirmation, then send a request keyed by the row's leave number. A successful
 * reply to either, or an "APPMSG_LEAVEUPDATE" app message, reloads the list from page 1. Replies
 * are routed by tag: "LEAVE_01" for the list, "LEAVE_03" for withdraw and "LEAVE_05" for
 * report-back.
 */
package obrelia.com.views.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import obrelia.com.model.rsp.StudentLeave;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_OKCancel;
import obrelia.com.tool.util.Dia_noticeCenter;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.LeaveAda;

/**
 * 请假单查询
 */
@ContentView(R.layout.la_oprecycle)
@Route(path = "/action/leaves")
public class LeaveList extends AbActWthBar
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created and shown once per activity creation. It closes from its own button listener or in onDestroy.
     */
    private Dia_noticeCenter dia_notice;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout mAbSwipeFresh;
    @ViewInject(R.id.ab_recycle)
    RecyclerView mAbRecycle;
    private LeaveAda mAda = null;
    /**
     * 1-based page of the latest list request: reset by onRefresh, raised by load-more, and
     * lowered again when a load-more fails.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so the reply to the page-1 request sent at the end of onCreate is
        // received.
        xEbs.register(this);
        initDia();
        setToolBarBack();
        setToolBarTitle(getString(R.string.zoe_qjgl));

        setToolBarRight("申请", 0);
        // Opens the leave form with no "INFO" extra, while editLeave opens the same route with the
        // row's JSON.
        setToolBarRightListener(view -> {
            ARouter.getInstance().build("/apy/leaveUpdate")
                    .navigation();
        }); //跳转新建页面

        initRefresh();
        // Calling onRefresh directly sets mPage to 1 and sends the first list request without
        // waiting for a swipe.
        onRefresh();
    }

    private void initDia() {
        dia_notice = new Dia_noticeCenter(this);
        dia_notice.setClkListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog's only button just closes it; nothing else depends on the
                        // user pressing it.
                        dia_notice.dismissDia();
                    }
                }
        );
        dia_notice.showDialog("免责声明", getString(R.string.notic), "确定", false);
    }

    @Override
    protected void onDestroy() {
        // Closes the disclaimer dialog before the activity goes away, in case it is still open.
        if (dia_notice != null) {
            dia_notice.dismissDia();
        }
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initRefresh() {
        ArrayList<StudentLeave> feedList = new ArrayList<>();
        mAbSwipeFresh.setOnRefreshListener(this);

        mAda = new LeaveAda(feedList);
        // Each callback gets the row's adapter position and looks it up in mAda.getData() when it
        // runs.
        mAda.setEditClk(
                position -> {
                    editLeave(position);
                }
        );
        mAda.setBackClk(
                position -> {
                    backLeave(position);
                }
        );
        mAda.setReportClk(
                position -> {
                    reportLeave(position);
                }
        );
        mAda.setOnLoadMoreListener(this);
        RecyclerUtil.setLinRefreshLoad10(mAbSwipeFresh, mAbRecycle, mAda);
    }

    /**
     * 编辑
     * @param position
     */
    private void editLeave(int position) {
        // The whole row is serialized to JSON under "INFO" for the form.
        ARouter.getInstance()
                .build("/apy/leaveUpdate")
                .withString("INFO", JSON.toJSONString(mAda.getData().get(position)))
                .navigation();
    }

    /**
     * 撤销
     * @param position
     */
    private void backLeave(int position) {
        Dia_OKCancel oKCancel = new Dia_OKCancel(this);
        oKCancel.setClkListener(
                view -> {
                    // The row is read when OK is pressed, not when the dialog opens, and its leave
                    // number is sent before the dialog closes.
                    netBackLeave(mAda.getData().get(position).getLeaveNo());
                    oKCancel.dismissDia();
                }
        );
        oKCancel.showDialog("您确认撤销请假申请吗？");
    }

    /**
     * 销假
     * @param position
     */
    private void reportLeave(int position) {
        Dia_OKCancel oKCancel = new Dia_OKCancel(this);
        oKCancel.setClkListener(
                view -> {
                    // Same pattern as withdrawal, but this sends the report-back call tagged
                    // "LEAVE_05".
                    netReportLeave(mAda.getData().get(position).getLeaveNo());
                    oKCancel.dismissDia();
                }
        );
        oKCancel.showDialog("您确认销假吗？");
    }

    /**
     * 撤销
     * @param leaveNo
     */
    private void netBackLeave(String leaveNo) {
        // A row without a leave number sends nothing, so no reply comes and the list is not
        // refreshed.
        if (leaveNo == null) return;

        LeaveQ rq = new LeaveQ();
        rq.setLeaveNo(leaveNo);
        rq.comBuild();

        // The token is attached only when one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            rq.setToken(SpStrings.getUserToken());
        }
        NetReq.saveLeaveData("LEAVE_03", NetUtils.gen2Str(rq));
    }

    /** 销假
     * @param leaveNo
     */
    private void netReportLeave(String leaveNo) {
        if (leaveNo == null) return;

        LeaveQ rq = new LeaveQ();
        rq.setLeaveNo(leaveNo);
        rq.comBuild();

        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            rq.setToken(SpStrings.getUserToken());
        }
        NetReq.studentLeaveReportBack("LEAVE_05", NetUtils.gen2Str(rq));
    }

    @Override
    public void onRefresh() {
        // Also called after a successful withdraw, report-back or update message, so each of those
        // reloads from page 1 rather than patching one row.
        mPage = 1;
        NetGetLeaves();
    }

    @Override
    public void onLoadMoreRequested() {
        mPage += 1;
        NetGetLeaves();
    }

    private void NetGetLeaves() {
        LeaveQ rq = new LeaveQ();
        rq.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            rq.setToken(SpStrings.getUserToken());
        }
        rq.setPage("" + mPage);
        NetReq.getLeavesList("LEAVE_01", NetUtils.gen2Str(rq));
    }

    //! RECEIVE NETWORK
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "LEAVE_01":
                Result<StudentLeave> rsp = JSON.parseObject(
                        msg.getMsg(),
                        new TypeReference<Result<StudentLeave>>() {
                        }
                );
                if (NetUtils.isSuccess(rsp)) {
                    List<StudentLeave> list = rsp.getList();
                    // mPage is read at reply time; true means these rows are for page 1.
                    boolean isOK = (mPage == 1);
                    RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda, isOK, list);
                } else if (mPage == 1) {
                    mAbSwipeFresh.setRefreshing(false);
                } else {
                    // Example: a failed request for page 2 sets mPage back to 1, so the next
                    // load-more asks for page 2 again.
                    mPage--;
                    mAda.loadMoreFail();
                }
                break;

            case "LEAVE_03":
                Result<String> rsp3 = JSON.parseObject(
                        msg.getMsg(),
                        new TypeReference<Result<String>>() {
                        }
                );
                // On failure the list stays as it was; only success triggers a reload.
                if (NetUtils.isSuccess(rsp3)) {
                    onRefresh();
                }
                break;

            case "LEAVE_05":
                Result<String> rsp5 = JSON.parseObject(
                        msg.getMsg(),
                        new TypeReference<Result<String>>() {
                        }
                );
                if (NetUtils.isSuccess(rsp5)) {
                    onRefresh();
                }
                break;
        }
    }

    // RECEIVE XAPPMSG
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(xAppMsg msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        // An "APPMSG_LEAVEUPDATE" message reloads the list from page 1; other app messages are
        // ignored here.
        switch (msg.getMsgWhat()) {
            case "APPMSG_LEAVEUPDATE":
                onRefresh();
                break;
        }
    }
}
