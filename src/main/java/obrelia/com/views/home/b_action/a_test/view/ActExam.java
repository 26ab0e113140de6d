/*
 * Runs a timed exam screen from a test description passed as JSON under the "INFO" extra. It loads
 * the questions from the local database or, when none are stored for that test number, fetches
 * them over the network, and shows them in a scrolling list and a three-column navigation grid
 * over the same data. Network requests are tagged "TEST_03", "TEST_04" and "TEST_05", and their
 * replies come back on the main thread through the EventBus subscriber, which handles each by its
 * tag. Once questions are loaded, a one-second timer drives a countdown and, at zero, opens a
 * notice whose button submits the exam. Pausing and resuming report opcodes "0" and "1" to the
 * server unless the static IFSENDEXP flag is cleared, and the server's reply can warn the user or
 * submit the exam.
 */
package obrelia.com.views.home.b_action.a_test.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xL;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.req.TestQ;
import obrelia.com.model.rsp.Btn;
import obrelia.com.model.rsp.NewAlertMax;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.test.model.Exam;
import obrelia.com.model.test.model.TestModel;
import obrelia.com.model.test.model.TestUtil;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.CalculatorPop;
import obrelia.com.tool.util.Dia2BtnUtil;
import obrelia.com.tool.util.Dia_Input;
import obrelia.com.tool.util.Dia_Loading;
import obrelia.com.tool.util.Dia_Notice;
import obrelia.com.tool.util.Dia_OKCancel;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.home.b_action.a_test.view.adapter.ExamAda;
import obrelia.com.views.home.b_action.a_test.view.adapter.ExamFilterAda;
import obrelia.com.xset.LineaItemDect;

@ContentView(R.layout.la_exam)
@Route(path = "/test/exam")
public class ActExam extends AbActWthBar {

    @ViewInject(R.id.mainview)
    private LinearLayout mMainView;

    @ViewInject(R.id.btnCommit)
    private Button btnCommit;

    @ViewInject(R.id.exam_filter_lay)
    private LinearLayout examFilterLay;

    @ViewInject(R.id.exam_lay)
    private RelativeLayout examLay;
    private RecyclerView examRcy;
    private RecyclerView examFilterRcy;

    private ExamAda mExamAda = null;
    private ExamFilterAda mExamFilterAda = null;

    private TestModel mTestShow = null;
    @ViewInject(R.id.tool_right)
    private TextView rightTx;
    @ViewInject(R.id.test_duran)
    private TextView testDuran;
    @ViewInject(R.id.test_stuinfo)
    private TextView testStuInfo;

    /**
     * Event key carried by xAppMsg; its string payload is a question position whose navigation
     * cell gets redrawn.
     */
    public static final String WHAT_01 = "EXAM_UPDATE_01";


    @ViewInject(R.id.notice_info)
    private LinearLayout mNoticeInfo;
    @ViewInject(R.id.counting)
    private TextView mCountingTx;
    /**
     * Deadline read from TestUtil in startCount; each timer tick formats the time left until it.
     */
    private Date mEndDate = null;


    private int mLastPoi = 0;
    private Dia_Loading mDiaLoading = null;


    private SwipeBackLayout mSwipeBackLayout;


    private static Handler mHandler = new Handler();

    public static Handler getmHandler() {
        return mHandler;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无法截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mSwipeBackLayout = getSwipeBackLayout();
        // Swipe-to-dismiss is tracked from the bottom edge only.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_BOTTOM);


        // Without a parsed test model the method returns before initAda, so both adapters stay
        // null; onBackPressed and uploadException check for that null.
        Intent intent = getIntent();
        if (intent == null) return;
        String mExamReq = intent.getStringExtra("INFO");
        if (xStr.isEmpty(mExamReq)) return;
        mTestShow = JSON.parseObject(mExamReq, TestModel.class);
        if (mTestShow == null) return;

        setToolBarTitle(mTestShow.getTestName());
        setToolBarRight("快速导航", 0);
        testDuran.setText("考试时长：" + mTestShow.getDuration() + "分钟");
        testStuInfo.setText(mTestShow.getStuInfos());
        // The same toolbar text toggles the navigation grid; the label and the slide-in or
        // slide-out animation follow whether the grid list is currently shown.
        rightTx.setOnClickListener(v -> {
            if (examFilterRcy.isShown()) {
                examFilterLay.startAnimation(AnimationUtils.loadAnimation(ActExam.this, R.anim.slid_out));
                examFilterLay.setVisibility(View.GONE);
                rightTx.setText("快速导航");
            } else {
                examFilterLay.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slid_in));
                examFilterLay.setVisibility(View.VISIBLE);
                rightTx.setText("隐藏");
            }
        });


        // Both layouts include the same list layout, so each RecyclerView is looked up inside its
        // own parent rather than from the activity.
        examRcy = examLay.findViewById(R.id.include_rcy);
        examFilterRcy = examFilterLay.findViewById(R.id.include_rcy);

        initAda();
        getExamInfo();
    }

    private void initAda() {
        mExamAda = new ExamAda(null);
        examRcy.setLayoutManager(RecyclerUtil.getLinVerMana());
        examRcy.addItemDecoration(new LineaItemDect(1));
        examRcy.setAdapter(mExamAda);

        // Answer entry for a fill-in question: the typed text goes into the option at subpoi, and
        // the whole option array is serialized back into the question. The row at poi is redrawn
        // in both the question list and the navigation grid before the answer is saved to the
        // database.
        mExamAda.setClickInput((TQ, mCRArray, poi, subpoi, mInfo) -> {
            Dia_Input mDia_Input = new Dia_Input(this);
            mDia_Input.showDialog(TQ.getContent(), mInfo, v -> {
                String inputTxt = mDia_Input.getInputText();
                mCRArray.get(subpoi).setName(inputTxt);
                TQ.setSheffOptions(JSON.toJSONString(mCRArray));
                mExamAda.getData().set(poi, TQ);
                mExamAda.notifyItemChanged(poi);
                mExamFilterAda.notifyItemChanged(poi);
                AbDaoUtil.saveAnswer(TQ, mCRArray);
                mDia_Input.dismissDia();
            });

        });

        // The grid starts on the question adapter's list; refreshExamList later gives both
        // adapters the same new list, so an answer written through one is seen by the other.
        mExamFilterAda = new ExamFilterAda(mExamAda.getData());
        // Tapping a grid cell smooth-scrolls the question list to that position.
        mExamFilterAda.setSelectExam(poi -> examRcy.getLayoutManager().smoothScrollToPosition(examRcy, null, poi));

        RecyclerUtil.setGridLayoutManager(examFilterRcy, 3);
        examFilterRcy.setAdapter(mExamFilterAda);

        // On each scroll the first visible question decides whether the case text panel is shown.
        examRcy.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int[] poiS = scrollPos();
                switchView(poiS[0]);
                switchCaseContent(poiS[1], poiS[2]);
            }

        });

    }

    //1 比上一个大, -1 比上一个小, 0 相等
    private int lastPoi = 0;

    /**
     * Returns {direction, first visible, last visible}. Direction compares the first visible
     * position with the one seen on the previous call: if it was 3 and is now 5, the result is 1
     * and lastPoi becomes 5. Positions are -1 when nothing is visible.
     */
    private int[] scrollPos() {
        int[] res = {0, 0, 0};
        LinearLayoutManager layoutManager = (LinearLayoutManager) examRcy.getLayoutManager();

        int fisrt = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        int curPoi = (fisrt > lastPoi) ? 1 : ((fisrt == lastPoi) ? 0 : -1);
        lastPoi = fisrt;

        res[0] = curPoi;
        res[1] = fisrt;
        res[2] = lastPos;
        return res;
    }

    @ViewInject(R.id.test_casecontent)
    private TextView mExamCaseContent;

    private void switchCaseContent(int fisrt, int last) {
        // A first position of -1 means no row is visible, and the panel is then left as it was.
        Exam TQ = fisrt < 0 ? null : mExamAda.getData().get(fisrt);
        if (TQ != null) {
            // Questions marked "02" carry case text, shown in a scrollable panel; any other value
            // hides the panel and clears its text.
            if ("02".equals(TQ.getIsCase())) {
                mExamCaseContent.setMovementMethod(new ScrollingMovementMethod());
                mExamCaseContent.setVisibility(View.VISIBLE);
                mExamCaseContent.setText(TQ.getCaseContent());
            } else {
                mExamCaseContent.setVisibility(View.GONE);
                mExamCaseContent.setText("");
            }
        }
    }

    private void switchView(int curPoi) {
    }


    /**
     * 获取试题
     */
    private void getExamInfo() {
        // A stored count above zero means questions for this test were already saved along with
        // any answers, so they are reloaded instead of fetched again.
        long mCount = AbDaoUtil.findExamCount(mTestShow.getTestNo()) ;
        if ( mCount== 0) {
            //查询考试
            netGetExams();
        } else {
            refreshExamList();
        }
    }


    @Event(value = {R.id.btnCommit, R.id.tool_right}, type = View.OnClickListener.class)
    private void commitTest(View v) {


        switch (v.getId()) {
            case R.id.btnCommit:
                // Submission happens only after the user confirms in this dialog.
                Dia_OKCancel mDia_OKCancel0 = new Dia_OKCancel(this);
                mDia_OKCancel0.setClkListener(v1 -> {
                    netCmtTests();
                });
                mDia_OKCancel0.showDialog("您确定要提交试题了吗？");
                break;
            case R.id.tool_right:
                // The calculator popup is created once, anchored to the main layout, and reused on
                // later clicks.
                if (mCalculatorPop == null) {
                    mCalculatorPop = new CalculatorPop(this);
                    mCalculatorPop.setMainView(mMainView);
                }
                mCalculatorPop.showPopupWindow();


                break;


        }


    }


    /**
     * Reads the stored questions for this test number, gives the same list to both adapters and
     * starts the countdown. It runs after a local hit in getExamInfo and after a successful fetch.
     */
    private void refreshExamList() {
        List<Exam> mTmp00 = AbDaoUtil.findExam(mTestShow.getTestNo());
        xL.e("exam is loading");
        xL.j(mTmp00);
        mExamAda.setNewData(mTmp00);
        mExamFilterAda.setNewData(mTmp00);
        startCount();
        mCtHdl.postDelayed(() -> {
            switchView(1);
        }, 2000);
    }


    /**
     * Created with the activity on the main thread, so the timer thread hands each tick here as a
     * message with what 0x1 before any view is touched.
     */
    private Handler mCtHdl = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            if (msg.what == 0x1) {
                String time = TestUtil.getTimeCount(mEndDate);

                // Clearing mCttimer lets this branch run only once: ticks already queued still
                // update the text but do not open a second notice.
                if ("0".equals(time) && mCttimer != null) {
                    mCttimer.cancel();
                    mCttimer = null;
                    mCtTask = null;
                    Dia_Notice mPop = new Dia_Notice(ActExam.this);
                    mPop.setClkListener(v -> {
                        mPop.dismissDia();
                        netCmtTests();
                    });
                    mPop.showDialog("提示", "答题时间已经结束,请确认提交试卷", "确认", false);
                }
                mCountingTx.setText(time);
            }

        }
    };

    //开考,
    private Timer mCttimer = null;
    private TimerTask mCtTask = null;
    private CalculatorPop mCalculatorPop = null;

    private void startCount() {
        // TestUtil.startTestTime is called with the duration after a fresh fetch, before this
        // runs. A daemon timer then posts a tick every 1000 ms, the first one second after
        // starting.
        mEndDate = TestUtil.getEndTime(mTestShow.getTestNo());
        mCttimer = new Timer(true);
        mCtTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0x1;
                mCtHdl.sendMessage(msg);
            }
        };
        mCttimer.schedule(mCtTask, 1000, 1000);
    }


    /**
     * 获取试卷
     */
    private void netGetExams() {
        TestQ qreq = new TestQ();
        qreq.comBuild();

        // The token is attached only when one is stored. The reply arrives in onMessageEvent as an
        // xNtRsp tagged "TEST_03", which also dismisses the loading dialog.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            qreq.setToken(SpStrings.getUserToken());
        }

        qreq.setTestNo(mTestShow.getTestNo());
        NetReq.getExams("TEST_03", NetUtils.gen2Str(qreq));

        // The loading dialog is shared with submission and created on first use.
        if (mDiaLoading == null) {
            mDiaLoading = new Dia_Loading(this);
        }
        mDiaLoading.showDialog("获取试题中，请等待...", true);

    }


    /**
     * 提交试卷
     */
    private void netCmtTests() {

        // A test whose sign flag is "1" goes to the signature screen instead of being submitted
        // here. IFSENDEXP is cleared first, so leaving this screen sends no onPause report.
        if ("1".equals(mTestShow.getCmtSign())) {
            IFSENDEXP = false;
            ARouter.getInstance().build("/test/sign").withString("INFO", JSON.toJSONString(mTestShow)).navigation();
        } else {
            TestQ qreq = new TestQ();
            qreq.comBuild();
            if (!xStr.isEmpty(SpStrings.getUserToken())) {
                qreq.setToken(SpStrings.getUserToken());
            }
            qreq.setTestNo(mTestShow.getTestNo());

            // The submission carries the first commit time kept in the database and the answers
            // built from the stored questions, as JSON.
            qreq.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(mTestShow));
            qreq.setInfos(JSON.toJSONString(TestUtil.genExamResByTestNo(mTestShow.getTestNo())));
            NetReq.addTest("TEST_04", NetUtils.gen2Str(qreq));
            if (mDiaLoading == null) {
                mDiaLoading = new Dia_Loading(this);
            }
            mDiaLoading.showDialog("考试提交中，请等待...", false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp mNetResponse) {
        if (xStr.isNull(mNetResponse)) return;
        Result<String> mTmp = null;
        switch (mNetResponse.getWhat()) {

            // Submission reply: on success the local questions and the test record are removed; on
            // failure the test is marked as failed locally. Either outcome is announced with an
            // app event, and the screen closes.
            case "TEST_04":
                mTmp = JSON.parseObject(mNetResponse.getMsg(), new TypeReference<Result<String>>() {
                });
                if (mDiaLoading != null) {
                    mDiaLoading.dismissDia();
                }
                if (NetUtils.isSuccess(mTmp)) {
                    if (!xStr.isEmpty(mTmp.getResult())) {
                        xToa.show(mTmp.getResult());
                    }
                    AbDaoUtil.deleteAllExam(mTestShow.getTestNo());
                    mTestShow.buildOpStatus();
                    AbDaoUtil.delTestInfo(mTestShow);
                    xEbs.post(new xAppMsg("TEST_COMMIT_0"));
                } else {
                    mTestShow.buildOpStatus();
                    AbDaoUtil.cmtTestFailed(mTestShow);
                    xEbs.post(new xAppMsg("TEST_COMMIT_1"));
                }
                finish();
                break;
            case "TEST_03":
                mTmp = JSON.parseObject(mNetResponse.getMsg(), new TypeReference<Result<String>>() {
                });
                if (mDiaLoading != null) {
                    mDiaLoading.dismissDia();
                }
                if (NetUtils.isSuccess(mTmp)) {
                    String mStRsult = mTmp.getResult();
                    xL.e(mStRsult);

                    // With no stored user info the reply is dropped and the list stays empty.
                    if (SpStrings.getUserInfo() == null) {
                        break;
                    }
                    String mTestNo = mTestShow.getTestNo();
                    // Old rows for the test are deleted before the shuffled questions are saved,
                    // so a repeated fetch does not duplicate them. The test time is started before
                    // refreshExamList reads the end time.
                    AbDaoUtil.deleteAllExam(mTestNo);
                    List<Exam> mExam = TestUtil.shuffleTestStr(mStRsult, mTestNo);
                    xL.e("storing data");
                    xL.j(mExam);
                    AbDaoUtil.saveAllExams(mExam);
                    TestUtil.startTestTime(mTestShow.getTestNo(), mTestShow.getDuration());
                    refreshExamList();
                }
                break;
            // Reply to an exception report: the server's Pair supplies the warning text and the
            // button label. When the button is tapped, code "0" only closes the warning; any other
            // code submits the exam.
            case "TEST_05":
                Result<Pair> mTmpX = JSON.parseObject(mNetResponse.getMsg(), new TypeReference<Result<Pair>>() {
                });
                if (NetUtils.isSuccess(mTmpX)) {
                    if (mTmpX.getResult() == null) {
                        return;
                    }
                    Pair it = mTmpX.getResult();
                    Dia_Notice mPop = new Dia_Notice(ActExam.this);
                    mPop.setClkListener(v -> {
                        if ("0".equals(it.getCode())) {
                            mPop.dismissDia();
                        } else {
                            netCmtTests();
                        }
                    });
                    mPop.showDialog("警告", it.getAddition(), it.getName(), false);
                }
                break;

            // These replies are only logged on success.
            case "TEST_07":
                if (NetUtils.isSuccess(JSON.parseObject(mNetResponse.getMsg(), new TypeReference<Result<Pair>>() {
                }))) {
                    xL.i("tink success");
                }

                break;

        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg mMessageInfo) {
        if (xStr.isNull(mMessageInfo)) return;
        switch (mMessageInfo.getMsgWhat()) {
            case WHAT_01:
                String poi = mMessageInfo.getMsgStr();
                // Empty or negative positions are ignored.
                if (xStr.isNotEmpty(poi) && Integer.parseInt(poi) >= 0) {
                    mExamFilterAda.notifyItemChanged(Integer.parseInt(poi));
                }
                break;
        }
    }

    /**
     * Static switch for the pause and resume reports: netCmtTests clears it before opening the
     * signature screen, and onResume sets it again.
     */
    public static boolean IFSENDEXP = true;

    @Override
    protected void onResume() {
        super.onResume();
        IFSENDEXP = true;
        // Resuming reports "1" even before any questions are loaded; a screen opened without an
        // exam (no list set up) reports nothing.
        uploadException("1");
    }

    /**
     * Reports are sent only while IFSENDEXP is set and the list is set up, and with no questions
     * loaded only opcode "1" goes through. The reply comes back tagged "TEST_05".
     */
    private void uploadException(String opcode) {
        xL.e("uploadException IFSENDEXP:" + IFSENDEXP);
        if (!IFSENDEXP || mExamAda == null) return;
        if (xStr.isEmpty(mExamAda.getData()) && !"1".equals(opcode)) return;
        TestQ qreq = new TestQ();
        qreq.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            qreq.setToken(SpStrings.getUserToken());
        }
        qreq.setOpcode(opcode);
        qreq.setTestNo(mTestShow.getTestNo());
        NetReq.uploadTestException("TEST_05", NetUtils.gen2Str(qreq));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground reports opcode "0".
        uploadException("0");
    }

    @Override
    protected void onDestroy() {
        // An app event is posted before teardown, and the countdown timer is cancelled so its
        // thread stops posting ticks.
        xEbs.post(new xAppMsg("TEST_UPDATE_001"));
        if (mCttimer != null) {
            mCttimer.cancel();
        }
        mCttimer = null;
        mCtTask = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once only when no questions are loaded; otherwise a dialog asks the user
        // to stay, and only its second button calls the real back handling.
        if (mExamAda == null || xStr.isEmpty(mExamAda.getData())) {
            super.onBackPressed();
        } else {
            Dia2BtnUtil mDia2BtnUtil = new Dia2BtnUtil(this);
            NewAlertMax mNewAlertMax = new NewAlertMax();
            mNewAlertMax.setBtn1(new Btn("好的"));
            mNewAlertMax.setBtn2(new Btn("继续退出"));
            mNewAlertMax.setLfClk(v -> mDia2BtnUtil.dismissDia());
            mNewAlertMax.setRtbClk(v -> ActExam.super.onBackPressed());
            mNewAlertMax.setTitle("提示");
            mNewAlertMax.setContent("为了考试纪律，请停留在当前页面");
            mDia2BtnUtil.showDialog(mNewAlertMax);
        }
    }
}
