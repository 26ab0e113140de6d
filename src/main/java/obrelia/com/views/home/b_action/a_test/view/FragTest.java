/*
 * Shows a paged, pull-to-refresh list of tests and drives what happens when the user taps one.
 * `mTag` picks which list is requested, and a course picked in the spinner can narrow it. Each
 * request goes out through `NetReq` under a string key. Its reply comes back as an `xNtRsp` event
 * on the main thread, and `onMessageEvent` routes it by that key. A tap stores the chosen
 * `TestModel` in `mReCmtTestModel`, and later replies read that field. A typical chain is retake
 * check (`RETESTCHECK_02`), then validation (`TEST_09`), then a notice dialog, then `goInTest`,
 * which may send `STEP22` before choosing the exam screen.
 */
package obrelia.com.views.home.b_action.a_test.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xL;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import obrelia.com.views.list.clickinter.RcyItemClick;
import obrelia.com.R;
import obrelia.com.base.BaseFrag;
import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.req.TestQ;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.test.model.TestModel;
import obrelia.com.model.test.model.TestUtil;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_Loading;
import obrelia.com.tool.util.Dia_Notice;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.examcalculate.bean.ExamCTBean;
import obrelia.com.views.home.b_action.a_test.view.adapter.TestAda;

/**
 * Serves as the spinner callback for `ActTest`, the adapter's load-more listener and the swipe
 * layout's refresh listener, and all three end in `getTests`.
 */
public class FragTest extends BaseFrag implements ActTest.SpinnerSelect, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * "0" requests with key `TEST_00` and any other value with `TEST_01`. The reply handlers act
     * only when the value is exactly "0" or "1".
     */
    private String mTag = "0";

    /**
     * Only a call made before `onCreateView` affects the first request, because `onCreateView`
     * fires it straight away.
     */
    public void setTag(String tag) {
        this.mTag = tag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is kept and reused, so event-bus registration, view injection and adapter
        // setup run once per fragment instance. `onRefresh` below runs on every view creation and
        // resets the list to page 1.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fg_rcylist, null);
            xEbs.register(this);
            // Fills the `@ViewInject` fields from `mRootView`, so it must run before
            // `initRefresh`, which uses `mAbSwipeFresh`.
            x.view().inject(this, mRootView);
            initRefresh();
        }
        onRefresh();
        return mRootView;
    }

    @ViewInject(R.id.mAbRecycle)
    private RecyclerView mAbRecycle;
    @ViewInject(R.id.mAbSwipeFresh)
    private SwipeRefreshLayout mAbSwipeFresh;

    /**
     * One-based page counter: `onRefresh` sets it to 1 and each load-more adds one. `mPage == 1`
     * is passed to `RecyclerUtil.CompleteRL` when the reply arrives.
     */
    private int mPage = 1;
    private TestAda mAda = null;
    private View mRootView = null;
    /**
     * "-10" means no course filter: `getTests` leaves the course number out when this value is
     * empty or "-10".
     */
    private String mCourseNo = "-10";
    /**
     * Created on first use and then reused by every request and reply handler in this fragment.
     */
    private Dia_Loading mDiaLoading = null;

    /**
     * Starts the adapter with an empty list, which fills only when a list reply arrives. It then
     * wires the item button, the refresh listener and the load-more listener before `RecyclerUtil`
     * attaches everything to the views.
     */
    private void initRefresh() {
        List<TestModel> list = new ArrayList<>();
        mAbSwipeFresh.setOnRefreshListener(this);

        mAda = new TestAda(list);
        mAda.setBtnClick(new RcyItemClick() {
            @Override
            public void onItemClick(int pos) {
                TestModel tmpModel = mAda.getItem(pos);
                if (tmpModel == null) {
                    return;
                }
                // For a test not yet taken, the branch depends on the op status that
                // `buildOpStatus` set. -1 submits at once, through `TEST_12` when `trainKbn` is
                // "1" and `TEST_04` otherwise. 0 and 1 remember the test and start the retake-fee
                // check. Any other value does nothing.
                if ("0".equals(tmpModel.getTestStatus())) {//未考试-->考试
                    switch (tmpModel.getTestOpStatus()) {
                        case -1:
                            if (tmpModel.getTrainKbn().equals("1")) {
                                netCmtTests12(tmpModel);
                            } else {
                                netCmtTests(tmpModel);
                            }
                            break;
                        case 0:
                            mReCmtTestModel = tmpModel;
                            testFeeOk(tmpModel.getTestNo());
                            break;
                        case 1:
                            mReCmtTestModel = tmpModel;
                            testFeeOk(tmpModel.getTestNo());
                            break;
                    }
                } else {//已考试-->去详情
                    if ("1".equals(tmpModel.getTestError())) {
                        //出错
                    }
                    // A `pracDtl` of "1" opens the detail page in practice mode. Any other value,
                    // null included, opens it in error mode.
                    String pageId = "1".equals(tmpModel.getPracDtl()) ? "TEST_FLG_PRAC" : "TEST_FLG_ERROR";
                    ARouter.getInstance()
                            .build("/test/testdetail")
                            .withString("PAGE_INFO", JSON.toJSONString(tmpModel))
                            .withString("PAGE_ID", pageId)
                            .navigation();
                }
            }
        });
        mAda.setOnLoadMoreListener(this);

        RecyclerUtil.setLinRefreshLoad20Test(mAbSwipeFresh, mAbRecycle, mAda);
    }

    /**
     * The test that the current chain of requests is about. A new tap or submit overwrites it, so
     * a reply that arrives late is applied to the most recent selection.
     */
    private TestModel mReCmtTestModel;

    /**
     * Chooses a route from `trainKbn` and `trainStep`. Kind "0" goes to `examnew`. Kind "1" goes
     * to `examplan` at step "0`, asks the server via `STEP22` at step "1" and goes to `examnew2`
     * at step "2". Kind "2" goes to `examplan` with type "pro" at step "0", `examgel` at step "1"
     * and `examnew2` with type "pro" at step "2". Any other combination opens nothing.
     * `getTrainKbn()`, and `getTrainStep()` where it is read, must be non-null because `equals` is
     * called on them.
     */
    private void goInTest() {
        if (mReCmtTestModel == null) {
            return;
        }
        if (mReCmtTestModel.getTrainKbn().equals("0")) {
            ARouter.getInstance()
                    .build("/test/examnew")
                    .withString("INFO", JSON.toJSONString(mReCmtTestModel))
                    .navigation();
        } else if (mReCmtTestModel.getTrainKbn().equals("1")) {
            //AorB处理
            if (mReCmtTestModel.getTrainStep().equals("0")) {
                ARouter.getInstance()
                        .build("/test/examplan")
                        .withString("INFO", JSON.toJSONString(mReCmtTestModel))
                        .navigation();
            } else if (mReCmtTestModel.getTrainStep().equals("1")) {
                //AorB
                netGetExams(mReCmtTestModel.getTestNo());
            } else if (mReCmtTestModel.getTrainStep().equals("2")) {
                //去考試
                ARouter.getInstance()
                        .build("/test/examnew2")
                        .withString("INFO", JSON.toJSONString(mReCmtTestModel))
                        .navigation();
            }
        } else if (mReCmtTestModel.getTrainKbn().equals("2")) {
            if (mReCmtTestModel.getTrainStep().equals("0")) {
                //练习,和上面一样，再来一次学习练习
                ARouter.getInstance()
                        .build("/test/examplan")
                        .withString("INFO", JSON.toJSONString(mReCmtTestModel))
                        .withString("type", "pro")
                        .navigation();
            } else if (mReCmtTestModel.getTrainStep().equals("1")) {
                //教练审核
                ARouter.getInstance()
                        .build("/test/examgel")
                        .withString("INFO", JSON.toJSONString(mReCmtTestModel))
                        .navigation();
            } else if (mReCmtTestModel.getTrainStep().equals("2")) {
                //考試
                ARouter.getInstance()
                        .build("/test/examnew2")
                        .withString("INFO", JSON.toJSONString(mReCmtTestModel))
                        .withString("type", "pro")
                        .navigation();
            }
        }
    }

    /**
     * Holds the last `STEP22` decision. A `targetNo` that is neither "1" nor "2" leaves the
     * previous value in place.
     */
    private boolean isB = false;

    /**
     * true opens `examctb` and false opens `examct`, both given the selected test as JSON.
     */
    private void toAorB(boolean isB) {
        if (isB) {
            ARouter.getInstance()
                    .build("/test/examctb")
                    .withString("INFO", JSON.toJSONString(mReCmtTestModel))
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/test/examct")
                    .withString("INFO", JSON.toJSONString(mReCmtTestModel))
                    .navigation();
        }
    }

    /**
     * Sends the token only when one is stored. The reply, keyed `RETESTCHECK_02`, either stops the
     * chain or goes on to `validateTest`.
     */
    public void testFeeOk(String testno) {
        TestQ q = new TestQ();
        q.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken());
        }
        q.setTestNo(testno);
        NetReq.stuIsPayResitMoney("RETESTCHECK_02", NetUtils.gen2Str(q));
    }

    /**
     * Sent when a kind "1" test is at step "1". The `STEP22` reply decides between the two exam
     * screens.
     */
    private void netGetExams(String testNo) {
        TestQ q = new TestQ();
        q.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken());
        }
        q.setTestNo(testNo);
        NetReq.getTrainExamsStepTwo("STEP22", NetUtils.gen2Str(q));
    }

    /**
     * `showDialog` runs only on the call that creates the dialog. When `mDiaLoading` already
     * exists, the request goes out without this method showing it again.
     */
    private void validateTest(String testNo) {
        if (mDiaLoading == null) {
            mDiaLoading = new Dia_Loading(getActivity());
            mDiaLoading.showDialog("加载中...", false);
        }
        TestQ q = new TestQ();
        q.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken());
        }
        q.setTestNo(testNo);
        NetReq.validateTest("TEST_09", NetUtils.gen2Str(q));
    }

    private void getTests() {
        if (mDiaLoading == null) {
            mDiaLoading = new Dia_Loading(getActivity());
            mDiaLoading.showDialog("加载中...", false);
        }
        // For example, `mTag` "0" gives `TEST_00`, while "1" (or any other value) gives `TEST_01`.
        // The `TEST_01` handler still returns unless `mTag` is "1".
        String upTag = "0".equals(mTag) ? "TEST_00" : "TEST_01";
        TestQ q = new TestQ();
        q.comBuild();
        q.setTestKbn(mTag);
        // Unlike the other requests here, the token is set even when it is empty.
        q.setToken(SpStrings.getUserToken());
        if (!xStr.isEmpty(mCourseNo) && !"-10".equals(mCourseNo)) {
            q.setCourseNo(mCourseNo);
        }
        // The page is sent as text, so `mPage` 3 becomes "3".
        q.setPage("" + mPage);
        NetReq.getTests(upTag, NetUtils.gen2Str(q));
    }

    /**
     * A test with `cmtSign` "1" is sent to the sign screen instead of being submitted. Otherwise
     * the answers stored locally for the test are sent under `TEST_04` along with its first-submit
     * time. The blocking dialog stays up until that key's reply dismisses it.
     */
    private void netCmtTests(TestModel model) {
        mReCmtTestModel = model;
        if ("1".equals(mReCmtTestModel.getCmtSign())) {
            ARouter.getInstance()
                    .build("/test/sign")
                    .withString("INFO", JSON.toJSONString(model))
                    .navigation();
        } else {
            TestQ q = new TestQ();
            q.comBuild();
            if (!xStr.isEmpty(SpStrings.getUserToken())) {
                q.setToken(SpStrings.getUserToken());
            }
            // The first-submit time comes from the local database through `AbDaoUtil`, not from
            // the model itself.
            q.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(model));
            q.setTestNo(model.getTestNo());
            q.setInfos(JSON.toJSONString(TestUtil.genExamResByTestNo(model.getTestNo())));
            NetReq.addTest("TEST_04", NetUtils.gen2Str(q));
            if (mDiaLoading == null) {
                mDiaLoading = new Dia_Loading(getActivity());
            }
            mDiaLoading.showDialog("考试提交中，请等待...", false);
        }
    }

    /**
     * Submits a kind "1" test under `TEST_12` with type "0". `infos` is always the JSON of an
     * empty list, so no answers are sent.
     */
    private void netCmtTests12(TestModel model) {
        mReCmtTestModel = model;
        List<Object> listModel = new ArrayList<>();
        TestQ q = new TestQ();
        q.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken());
        }
        q.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(model));
        q.setTestNo(model.getTestNo());
        q.setTypeKbn("0");
        q.setInfos(JSON.toJSONString(listModel));
        NetReq.addTrainPlanTest("TEST_12", NetUtils.gen2Str(q));
        if (mDiaLoading == null) {
            mDiaLoading = new Dia_Loading(getActivity());
        }
        mDiaLoading.showDialog("考试提交中，请等待...", false);
    }

    /**
     * A null selection keeps the previous course filter but still reloads from page 1.
     */
    @Override
    public void itemSelected(Pair model) {
        if (model != null) {
            mCourseNo = model.getCode();
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getTests();
    }

    /**
     * The page is raised before the request, so the reply's `mPage == 1` check is false for every
     * load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        mPage++;
        getTests();
    }

    /**
     * Every created instance is registered, so each one receives every reply. The `mTag` checks
     * ensure only the fragment of the matching kind parses and acts on it. Where a case dismisses
     * the loading dialog, it does so before that check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp netResponse) {
        if (xStr.isNull(netResponse)) {
            return;
        }
        switch (netResponse.getWhat()) {
            case "TEST_00":
                if (mDiaLoading != null) {
                    mDiaLoading.dismissDia();
                }
                if (!"0".equals(mTag)) {
                    return;
                }
                Result<TestModel> rs0 = JSON.parseObject(netResponse.getMsg(), new TypeReference<Result<TestModel>>() {
                });
                if (NetUtils.isSuccess(rs0)) {
                    // Builds each item's op status before display, because the tap handler
                    // switches on it. `TEST_01` items skip this step.
                    for (TestModel tm : rs0.getList()) {
                        tm.buildOpStatus();
                    }
                    xL.j(rs0.getList());
                    RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda, mPage == 1, rs0.getList());
                }
                break;
            case "TEST_01":
                if (mDiaLoading != null) {
                    mDiaLoading.dismissDia();
                }
                if (!"1".equals(mTag)) {
                    return;
                }
                Result<TestModel> rs1 = JSON.parseObject(netResponse.getMsg(), new TypeReference<Result<TestModel>>() {
                });
                if (NetUtils.isSuccess(rs1)) {
                    List<TestModel> list = rs1.getList();
                    RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda, mPage == 1, list);
                }
                break;
            // Both submit paths share this outcome. On success it shows any server message, clears
            // the stored end time and saved exams, rebuilds the status, removes the local test
            // record and posts `TEST_COMMIT_0`. On failure it records the failed submit locally
            // and posts `TEST_COMMIT_1`. Neither branch reloads the list itself.
            case "TEST_04":
            case "TEST_12":
                if (mDiaLoading != null) {
                    mDiaLoading.dismissDia();
                }
                if (!"0".equals(mTag)) {
                    return;
                }
                Result<String> resultDel = JSON.parseObject(netResponse.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(resultDel)) {
                    if (!xStr.isEmpty(resultDel.getResult())) {
                        xToa.show(resultDel.getResult());
                    }
                    TestUtil.clearEndTime(mReCmtTestModel.getTestNo());
                    AbDaoUtil.deleteAllExam(mReCmtTestModel.getTestNo());
                    mReCmtTestModel.buildOpStatus();
                    AbDaoUtil.delTestInfo(mReCmtTestModel);
                    xEbs.post(new xAppMsg("TEST_COMMIT_0"));
                } else {
                    mReCmtTestModel.buildOpStatus();
                    AbDaoUtil.cmtTestFailed(mReCmtTestModel);
                    xEbs.post(new xAppMsg("TEST_COMMIT_1"));
                }
                break;

            // Only parses the reply and logs on success; nothing in this fragment changes.
            case "TEST_07":
                if (!"0".equals(mTag)) {
                    return;
                }
                Result<Pair> resultRedTips = JSON.parseObject(netResponse.getMsg(), new TypeReference<Result<Pair>>() {
                });
                if (NetUtils.isSuccess(resultRedTips)) {
                    xL.i("tink success");
                }
                break;
            case "TEST_09":
                if (mDiaLoading != null) {
                    mDiaLoading.dismissDia();
                }
                if (!"0".equals(mTag)) {
                    return;
                }
                Result<String> rsValidate = JSON.parseObject(netResponse.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(rsValidate)) {
                    if (mReCmtTestModel == null) {
                        return;
                    }
                    // If a stored end time exists and `TestUtil.getTimeCount` reports "0" for it,
                    // the only option offered is to submit. Tapping submits with the same
                    // `TEST_12` or `TEST_04` choice the list tap uses.
                    Date cd = TestUtil.getEndTime(mReCmtTestModel.getTestNo());
                    if (cd != null && "0".equals(TestUtil.getTimeCount(cd))) {
                        Dia_Notice notice = new Dia_Notice(getActivity());
                        notice.setClkListener(v -> {
                            notice.dismissDia();
                            if (mReCmtTestModel.getTrainKbn().equals("1")) {
                                netCmtTests12(mReCmtTestModel);
                            } else {
                                netCmtTests(mReCmtTestModel);
                            }
                        });
                        notice.showDialog("提示", "答题时间已经结束,请提交本次试题", "提交", false);
                        return;
                    }
                    // Otherwise the server's result text is shown as exam instructions, and its
                    // button continues into `goInTest`.
                    String result = rsValidate.getResult();
                    Dia_Notice notice = new Dia_Notice(getActivity());
                    notice.setClkListener(v -> {
                        goInTest();
                        notice.dismissDia();
                    });
                    notice.showDialog("考试须知", result, "开始考试", true);
                }
                break;

            case "STEP22":
                if (!"0".equals(mTag)) {
                    return;
                }
                Result<ExamCTBean> rsCT = JSON.parseObject(netResponse.getMsg(), new TypeReference<Result<ExamCTBean>>() {
                });
                if (NetUtils.isSuccess(rsCT)) {
                    // `getResult()` and its `targetNo` must be non-null. "1" picks `examctb` and
                    // "2" picks `examct`.
                    if (rsCT.getResult().getTargetNo().equals("1")) {
                        isB = true;
                    } else if (rsCT.getResult().getTargetNo().equals("2")) {
                        isB = false;
                    }
                    toAorB(isB);
                }
                break;
            case "RETESTCHECK_02":
                if (!"0".equals(mTag)) {
                    return;
                }
                Result<String> rsFee = JSON.parseObject(netResponse.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(rsFee)) {
                    // A result of "0" lets the chain go on to validation (`TEST_09`). Any other
                    // value shows the retake-limit notice and ends the chain there.
                    if (!"0".equals(rsFee.getResult())) {
                        Dia_Notice notice = new Dia_Notice(getActivity());
                        notice.setClkListener(view -> {
                            notice.dismissDia();
                        });
                        notice.showDialog("提示", "补考次数已到，请申请补考", "确认", true);
                    } else {
                        validateTest(mReCmtTestModel.getTestNo());
                    }
                }
                break;
        }
    }

    /**
     * An app message carrying `TEST_UPDATE` reloads the list from page 1. Other message keys are
     * ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getMsgWhat()) {
            case TEST_UPDATE:
                onRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Message key that other code can post through the event bus to make this list reload.
     */
    public static final String TEST_UPDATE = "TEST_UPDATE_001";
}
