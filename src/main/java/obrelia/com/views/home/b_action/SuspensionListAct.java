/*
 * Lists the user's leave-of-school applications with pull-to-refresh and paged load-more, tracked
 * by mPage. onRefresh resets mPage to 1, load-more raises it, and a failed load-more lowers it
 * again. Row buttons open the form for editing, or, after a confirmation dialog, send a withdraw
 * ("SUSPENSION_03") or return-to-school ("SUSPENSION_05") request. Success of either request
 * reloads the list from page 1, as does the APPMSG_LEAVEUPDATE message that SuspensionAct posts
 * after a save. A disclaimer dialog is shown each time the activity is created.
 */
package obrelia.com.views.home.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import obrelia.com.model.SuspensionQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.StudentSuspension;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_OKCancel;
import obrelia.com.tool.util.Dia_noticeCenter;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.SuspensionAda;

@ContentView(R.layout.act_suspensionlist)
public class SuspensionListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.ab_recycle)
    RecyclerView mAbRecycle;
    @ViewInject(R.id.ab_swipefresh)
    SwipeRefreshLayout mAbSwipeFresh;
    private SuspensionAda mAda = null;
    private int mPage = 1;
    private Dia_noticeCenter dia_notice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before onRefresh sends the first list request, so its reply is received.
        xEbs.register(this);
        initDia();
        setToolBarBack();
        setToolBarTitle(getString(R.string.zoe_xjgl));
        setToolBarRight("新建", 0);
        // The form is opened without "INFO", so it keeps dropNo at 0 and saves a new application.
        setToolBarRightListener(v -> ARouter.getInstance().build("/apy/supUpdate").navigation());
        initRefresh();
        onRefresh();
    }

    private void initDia() {
        dia_notice = new Dia_noticeCenter(this);
        dia_notice.setClkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_notice.dismissDia();
            }
        });
        dia_notice.showDialog("免责声明", getString(R.string.notic), "确定", false);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the disclaimer dialog if it is still open when the activity is destroyed.
        if (dia_notice != null) {
            dia_notice.dismissDia();
        }
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initRefresh() {
        List<StudentSuspension> mData = new ArrayList<>();
        mAbSwipeFresh.setOnRefreshListener(this);
        mAda = new SuspensionAda(mData);
        // Each callback gets the row position. The row data is read from the adapter at click or
        // confirm time.
        mAda.setEditClk(this::editSuspension);
        mAda.setBackClk(this::backSuspension);
        mAda.setRestartClk(this::backtoschool);
        mAda.setOnLoadMoreListener(this);
        RecyclerUtil.setLinRefreshLoad10(mAbSwipeFresh, mAbRecycle, mAda);
    }

    private void editSuspension(int i) {
        ARouter.getInstance().build("/apy/supUpdate").withString("INFO", JSON.toJSONString(mAda.getData().get(i))).navigation();
    }

    private void backSuspension(int i) {
        Dia_OKCancel mDia = new Dia_OKCancel(SuspensionListAct.this);
        mDia.setClkListener(v -> {
            // dropNo is read when the user confirms, not when the dialog opens.
            netSuspension(mAda.getData().get(i).getDropNo());
            mDia.dismissDia();
        });
        mDia.showDialog("您确认要撤回休学申请吗？");
    }

    private void backtoschool(int i) {
        Dia_OKCancel mDia = new Dia_OKCancel(SuspensionListAct.this);
        mDia.setClkListener(v -> {
            netbacktoschool(mAda.getData().get(i).getDropNo());
            mDia.dismissDia();
        });
        mDia.showDialog("您确定要复学吗？");
    }

    private void netSuspension(int dropNo) {
        // A dropNo of 0 sends no request.
        if (dropNo == 0) return;
        SuspensionQ mLReq = new SuspensionQ();
        mLReq.setDropNo(dropNo);
        mLReq.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mLReq.setToken(SpStrings.getUserToken());
        }
        NetReq.cancleSuspensionData("SUSPENSION_03", NetUtils.gen2Str(mLReq));
    }

    private void netbacktoschool(int dropNo) {
        if (dropNo == 0) return;
        SuspensionQ mLReq = new SuspensionQ();
        mLReq.setDropNo(dropNo);
        mLReq.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mLReq.setToken(SpStrings.getUserToken());
        }
        NetReq.studentBacktoschool("SUSPENSION_05", NetUtils.gen2Str(mLReq));
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply handler treat the result as a first page.
        mPage = 1;
        NetGetdropOutList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. A failed reply lowers it again in onMessageEvent.
        mPage++;
        NetGetdropOutList();
    }

    private void NetGetdropOutList() {
        SuspensionQ mLReq = new SuspensionQ();
        mLReq.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mLReq.setToken(SpStrings.getUserToken());
        }
        // The page number is sent as a string, for example "2".
        mLReq.setPage(mPage + "");
        NetReq.getSuspensionList("SUSPENSION_01", NetUtils.gen2Str(mLReq));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp event) {
        if (xStr.isNull(event)) return;
        String mWhat = event.getWhat();
        switch (mWhat) {
            case "SUSPENSION_01":
                Result<StudentSuspension> mRet = JSON.parseObject(event.getMsg(), new TypeReference<Result<StudentSuspension>>() {
                });
                if (NetUtils.isSuccess(mRet)) {
                    List<StudentSuspension> suspensions = mRet.getList();
                    // Passes mPage == 1 along with the rows. For example, after two load-mores
                    // mPage is 3 and false is passed.
                    RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda, mPage == 1, suspensions);
                } else if (mPage == 1) {
                    // A failed first page only stops the refresh spinner; rows already shown stay.
                    mAbSwipeFresh.setRefreshing(false);
                } else {
                    // Undoes the increment, so the next load-more asks for the same page again.
                    // For example, if page 3 fails, mPage goes back to 2 and the next load-more
                    // requests 3.
                    mPage--;
                    mAda.loadMoreFail();
                }
                break;
            case "SUSPENSION_03":
                Result mRetx = JSON.parseObject(event.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(mRetx)) {
                    onRefresh();
                }
                break;
            case "SUSPENSION_05":
                Result mRetxx = JSON.parseObject(event.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(mRetxx)) {
                    onRefresh();
                }
                break;
        }
    }

    /**
     * Overrides the base activity's handler to reload from page 1 when SuspensionAct reports a
     * save or update.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg event) {
        if (xStr.isNull(event)) return;
        String mWhat = event.getMsgWhat();
        switch (mWhat) {
            case SuspensionAct.APPMSG_LEAVEUPDATE:
                onRefresh();
                break;
        }
    }
}
