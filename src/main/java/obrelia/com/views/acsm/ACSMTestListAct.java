/*
 * Lists the tests already taken, page by page, with pull-to-refresh and load-more. getTests sends
 * a request tagged "TEST_01" for page mPage. The event-bus response is parsed into a Result of
 * TestModel and passed to RecyclerUtil.CompleteRL along with whether it is page 1. onRefresh
 * resets mPage to 1 and onLoadMoreRequested advances it. A failed later page rolls the counter
 * back, so the next load-more asks for the same page again. Each item's button opens the
 * error-detail route through ARouter, with the model as JSON.
 */
package obrelia.com.views.acsm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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
import obrelia.com.model.req.TestQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.test.model.TestModel;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_Loading;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.home.b_action.a_test.view.adapter.TestAda;

@ContentView(R.layout.act_acsmtestlist)
@Route(path = "/home/acsmalltest")
public class ACSMTestListAct extends AbActWthBar implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private TestAda mAda = null;

    private Dia_Loading mDiaLoading = null;

    @ViewInject(R.id.ab_recycle2)
    private RecyclerView mAbRecycle;

    @ViewInject(R.id.ab_swipe_fresh2)
    private SwipeRefreshLayout mAbSwipeFresh;

    /**
     * The page number is 1-based and is sent as a string in each request.
     */
    private int mPage = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);

        setToolBarBack();
        setToolBarTitle("已考列表");


        initView();
        getTests();
    }

    private void initView() {
        // 初始化试题表
        List<TestModel> list = new ArrayList<>();
        mAbSwipeFresh.setOnRefreshListener(this);

        mAda = new TestAda(list);
        // The button callback reports a position, and a position with no item is ignored.
        mAda.setBtnClick(position -> {
            TestModel model = mAda.getItem(position);
            if (model == null) {
                return;
            }
            "1".equals(model.getTestError());
            // A model whose practice flag is "1" opens the page in TEST_FLG_PRAC mode, and any
            // other value opens it in TEST_FLG_ERROR mode.
            String tgt = "1".equals(model.getPracDtl()) ? "TEST_FLG_PRAC" : "TEST_FLG_ERROR";
            ARouter.getInstance().build("/test/getOnlineTestErrordetail")
                    .withString("PAGE_INFO", JSON.toJSONString(model))
                    .withString("PAGE_ID", tgt)
                    .navigation();
        });

        mAda.setOnLoadMoreListener(this);
        RecyclerUtil.setLinRefreshLoad20Test(mAbSwipeFresh, mAbRecycle, mAda);
    }

    /**
     * 获取考试列表
     */
    private void getTests() {
        // mDiaLoading is never reset to null, so the loading dialog appears only for the first
        // request; refreshes and load-more requests run without it.
        if (mDiaLoading == null) {
            mDiaLoading = new Dia_Loading(this);
            mDiaLoading.showDialog("加载中...", false);
        }
        TestQ q = new TestQ();
        q.comBuild();
        q.setTestKbn("1");
        q.setToken(SpStrings.getUserToken());
        q.setCourseNo("");
        // For example, the second page is sent as "2".
        q.setPage(mPage + "");
        NetReq.getOnlineTests("TEST_01",
                NetUtils.gen2Str(q));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        Result<TestModel> result;
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "TEST_01":
                // The dialog is closed before the result is checked, so it is dismissed on failure
                // as well.
                if (mDiaLoading != null) {
                    mDiaLoading.dismissDia();
                }
                result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<TestModel>>() {
                });
                if (NetUtils.isSuccess(result)) {
                    List<TestModel> list = result.getList();
                    Log.e("ACSMTestListAct", "" + mPage);
                    mAda.setOnLoadMoreListener(this);
                    // The last argument tells CompleteRL whether this response is for the first
                    // page or for a load-more.
                    RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda, mPage == 1, list);
                } else {
                    mAbSwipeFresh.setRefreshing(false);
                    // Rollback example: if page 3 fails, mPage returns to 2 and the next load-more
                    // requests page 3 again. When page 1 fails, only the refresh spinner is
                    // stopped.
                    if (mPage > 1) {
                        mPage -= 1;
                        mAda.loadMoreFail();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Starting over from page 1 makes the next response count as a first page in CompleteRL.
        mPage = 1;
        // 获取我的卷
        getTests();
    }

    @Override
    public void onLoadMoreRequested() {
        mPage += 1;
        getTests();
    }
}
