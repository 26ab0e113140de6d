/*
 * Runs a timed online exam screen that shows one question list in three views: a horizontal pager
 * of questions, a strip of question numbers and a five-column grid in a bottom sheet. On creation
 * it reads a lesson from the intent, wires the views, then resumes from questions stored locally
 * or requests them over the network. Network replies arrive as bus events in onMessageEvent, where
 * a TEST_11 reply stores shuffled questions, records the start time and refreshes the lists. A
 * background Timer posts a message each second to a main-thread Handler, which updates the
 * remaining time and forces submission when it reaches "0". lastPoi holds the current question,
 * and chooseExam keeps all three views on it.
 */
package obrelia.com.views.acsm

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xL
import com.garsazo.lib.util.xStr
import com.orhanobut.logger.Logger

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.la_exam_new.*

import me.imid.swipebacklayout.lib.SwipeBackLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.view.annotation.ContentView

import obrelia.com.R
import obrelia.com.base.AbActWthBar
import obrelia.com.model.db.AbDaoUtil
import obrelia.com.model.req.TestQ
import obrelia.com.model.rsp.Btn
import obrelia.com.model.rsp.NewAlertMax
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.Result
import obrelia.com.model.test.model.CRModel
import obrelia.com.model.test.model.Exam
import obrelia.com.model.test.model.TestModel
import obrelia.com.model.test.model.TestUtil
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.CalculatorPopNew
import obrelia.com.tool.util.Dia2BtnUtil
import obrelia.com.tool.util.Dia_Input
import obrelia.com.tool.util.Dia_Loading
import obrelia.com.tool.util.Dia_Notice
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.util.NetUtil
import obrelia.com.views.acsm.adpter.ACSMExamAda
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamAda
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamFilterAda
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamNumAda
import obrelia.com.views.list.clickinter.RcyItemClick
import obrelia.com.views.onlineeducation.OnlineExamResultAct
import obrelia.com.views.onlineeducation.bean.LessonChild
import obrelia.com.views.onlineeducation.bean.OnlineExamBean
import obrelia.com.views.onlineeducation.bean.OnlineQ
import obrelia.com.views.onlineeducation.bean.TestRsBean
import obrelia.com.xset.LineaItemDect

/**
 * The la_exam_new layout backs the synthetic view properties used throughout, such as
 * recycle_test_content, btn_next and coorlay_bottomsheet.
 */
@ContentView(R.layout.la_exam_new)
class ACSMOnlineExam : AbActWthBar() {
    /**
     * mExamAda owns the question list. The filter and number adapters are built on mExamAda.data,
     * so initExamAdapter creates this one first, and all three share the same indices.
     */
    internal lateinit var mExamAda: ACSMExamAda
    internal lateinit var mExamNumAda: NewExamNumAda
    internal lateinit var mExamFilterAda: NewExamFilterAda
    /**
     * A null mCttimer marks the countdown as stopped. The tick handler checks it before showing
     * the time-up dialog, so that dialog appears once.
     */
    internal var mCttimer: Timer? = null
    internal var mCtTask: TimerTask? = null
    /**
     * Set from TestUtil.getEndTime in startCount and read on every tick to compute the remaining
     * time.
     */
    internal var mEndDate: Date? = null
    private var mDiaLoading: Dia_Loading? = null
    private var mCalculatorPopNew: CalculatorPopNew? = null
    /**
     * Starts as an empty TestModel. The TEST_11 reply fills in its duration and test number before
     * questions are stored under that number.
     */
    private var mTestShow: TestModel? = TestModel()
    /**
     * Replaced in initIntentValue by the "datelesson" extra. The cast allows null, and the later
     * !! uses would then throw.
     */
    private var mLesson: LessonChild? = LessonChild()
    private var mSwipeBackLayout: SwipeBackLayout? = null
    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity. This
     * lets the timer thread's ticks update views safely from here.
     */
    private val mCtHdl = object : Handler() {
        public override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) {
                return
            }
            when (msg.what) {
                1 -> {
                    val cutTime = TestUtil.getTimeCount(mEndDate)
                    tv_per_time.text = "剩余$cutTime"
                    if ("0" == cutTime) {
                        // Returning when the timer is already null means ticks still queued after
                        // expiry do nothing.
                        val timer = mCttimer ?: return
                        timer.cancel()
                        mCttimer = null
                        mCtTask = null
                        val notice = Dia_Notice(this@ACSMOnlineExam)
                        notice.setClkListener(View.OnClickListener {
                            notice.dismissDia()
                            netCmtOnlieTests()
                        })
                        notice.showDialog("提示", "答题时间已经结束,请确认提交试卷", "确认", false)
                        return
                    }
                }
            }
        }
    }
    /**
     * Index of the question shown in the pager. It starts at 0 to match the first page after
     * refreshExamList.
     */
    private var lastPoi: Int = 0
    /**
     * Read only in TEST_05 handling, where a successful reply clears it together with
     * countException.
     */
    private var iscommt: Boolean = false
    /**
     * Incremented in onPause when NetUtil.getNetWorkStart returns 1, then logged. It is reset in
     * onCreate and on a TEST_05 success while iscommt is set.
     */
    private var countException: Int = 0

    /**
     * Holds the result of a successful TEST_04 reply. After a failed submission, the default bean
     * created here is passed to the result screen.
     */
    var testRs=TestRsBean()

    /**
     * The order of steps matters here. initIntentValue must run before setToolBarTitle reads
     * mLesson, and initExamAdapter must run before getExamInfo, because refreshExamList fills
     * those adapters.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.countException = 0
        // FLAG_SECURE keeps the exam out of screenshots and screen recordings. FLAG_KEEP_SCREEN_ON
        // keeps the display awake while the countdown runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        swipeBackLayout!!.setEdgeTrackingEnabled(8)
        // With the swipe-back gesture off, the only way to leave is the confirmation in
        // onBackPressed.
        swipeBackLayout!!.setEnableGesture(false)
        initIntentValue()
        setToolBarBack()
        setToolBarTitle(mLesson!!.getTestName())
        setToolBarRight("交卷", 0)
        // The toolbar's submit button asks for confirmation. Confirming calls netCmtOnlieTests,
        // and cancelling only closes the dialog.
        setToolBarRightListener(View.OnClickListener {
            val cancel = Dia_OKCancel(this@ACSMOnlineExam)
            cancel.setClkListener(View.OnClickListener { netCmtOnlieTests() })
            cancel.setCancle(View.OnClickListener { cancel.dismissDia() })
            cancel.showDialog2("您确定要提交试题了吗？")
        })
        initBottomSheetView()
        initExamAdapter()
        getExamInfo()
    }

    private fun initIntentValue() {
        mLesson = intent.getSerializableExtra("datelesson") as LessonChild?
    }

    /**
     * Called only from the TEST_11 reply, because the duration it shows is known only then. The
     * calculator popup is created on first tap and reused afterwards.
     */
    private fun initView() {
        calcul_btn.setOnClickListener(View.OnClickListener {
            if (mCalculatorPopNew == null) {
                mCalculatorPopNew = CalculatorPopNew(this@ACSMOnlineExam)
                mCalculatorPopNew!!.setMainView(coorlay_bottomsheet)
            }
            mCalculatorPopNew!!.showPopupWindow()
        })
        tv_per_time_total.text = "考试时长:" + mTestShow!!.getDuration() + "分钟"
    }

    private fun initExamAdapter() {
        initExamView()
        initExamFilterView()
        initExamNumView()
        initNextBtn()
    }

    private fun initExamView() {
        // Starts with no data. setNewData in refreshExamList fills it and the two index adapters.
        mExamAda = ACSMExamAda(null)
        recycle_test_content.setLayoutManager(RecyclerUtil.getLinHorMana())
        recycle_test_content.addItemDecoration(LineaItemDect(0))
        recycle_test_content.setAdapter(mExamAda)
        // The snap helper settles the pager on whole questions. This is why the first visible
        // position after scrolling stops is the question on screen.
        val mPage = PagerSnapHelper()
        mPage.attachToRecyclerView(recycle_test_content)
        // The typed text replaces the chosen option's name. The options are then serialised back
        // into sheffOptions and the same position is refreshed in all three adapters. For example,
        // answering question 3 redraws row 3 in the pager, the grid and the number strip, and
        // AbDaoUtil.saveAnswer stores it.
        mExamAda.setClickInput(object : NewExamAda.clickInput {
            override fun clickItem(exam: Exam, anList: List<CRModel>, position: Int, onContintPoi: Int, str: String) {
                val dia_input = Dia_Input(this@ACSMOnlineExam)
                dia_input.showDialog(exam.getContent(), str, View.OnClickListener {
                    val text = dia_input.getInputText()
                    anList[onContintPoi].setName(text)
                    exam.sheffOptions=(JSON.toJSONString(anList))
                    mExamAda.data[position] = exam
                    mExamAda.notifyItemChanged(position)
                    mExamFilterAda.notifyItemChanged(position)
                    mExamNumAda.notifyItemChanged(position)
                    AbDaoUtil.saveAnswer(exam, anList)
                    dia_input.dismissDia()
                })
            }
        })
        recycle_test_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger.e("getNumTo == " + getNumTo())
                Logger.e("newState == $newState")
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so a swipe syncs the selection only
                // once it settles. chooseExam ignores an index equal to lastPoi, so scrolls it
                // starts itself add no extra work.
                if (newState == 0) {
                    chooseExam(getNumTo())
                }
            }
        })
    }

    /**
     * Tapping a number in the strip jumps straight to that question.
     */
    private fun initExamNumView() {
        mExamNumAda = NewExamNumAda(mExamAda.data)
        mExamNumAda.setSelectExamNum(object : RcyItemClick {
            override fun onItemClick(position: Int) {
                chooseExam(position)
            }
        })
        recycle_test_num.setLayoutManager(RecyclerUtil.getLinHorMana())
        recycle_test_num.addItemDecoration(LineaItemDect(0))
        recycle_test_num.setAdapter(mExamNumAda)
    }

    private fun initExamFilterView() {
        mExamFilterAda = NewExamFilterAda(mExamAda.data)
        mExamFilterAda.setSelectExam(object : RcyItemClick {
            override fun onItemClick(position: Int) {
                chooseExam(position)
            }
        })
        // Five columns: for example, 23 questions fill four full rows and three cells of a fifth.
        RecyclerUtil.setGridLayoutManager(recycle_test_all, 5)
        recycle_test_all.setAdapter(mExamFilterAda)
    }

    /**
     * On the last question the button asks to submit instead of advancing. Elsewhere it moves to
     * lastPoi + 1, which is in range because lastPoi is not the last index.
     */
    private fun initNextBtn() {
        btn_next.setOnClickListener(View.OnClickListener {
            if (isLasteNum(lastPoi)) {
                val cancel = Dia_OKCancel(this@ACSMOnlineExam)
                cancel.setClkListener(View.OnClickListener { netCmtOnlieTests() })
                cancel.showDialog("您确定要提交试题了吗？")
                return@OnClickListener
            }
            chooseExam(lastPoi + 1)
        })
    }

    /**
     * Marks num as selected in both index adapters and scrolls the strip and the pager to it. It
     * then records lastPoi and relabels the next button. Callers pass adapter positions, or the
     * next index after a check with isLasteNum.
     */
    internal fun chooseExam(num: Int) {
        if (num == lastPoi) {
            return
        }
        mExamNumAda.setIsSelectedPos(num)
        mExamNumAda.notifyDataSetChanged()
        mExamFilterAda.setIsSelectedPos(num)
        mExamFilterAda.notifyDataSetChanged()
        recycle_test_num.layoutManager!!.scrollToPosition(num)
        recycle_test_content.layoutManager!!.scrollToPosition(num)
        lastPoi = num
        setCommitBtn(lastPoi)
    }

    /**
     * Needs the pager's manager to be a LinearLayoutManager, or this cast throws.
     */
    private fun getNumTo(): Int {
        val mManager = recycle_test_content.layoutManager as LinearLayoutManager
        return mManager.findFirstVisibleItemPosition()
    }

    /**
     * With 10 questions this is true only at index 9. With an empty list the last index is -1, so
     * it is never true for any index from 0 up.
     */
    internal fun isLasteNum(curPoi: Int): Boolean {
        return curPoi == mExamAda.data.size - 1
    }

    /**
     * The button reads as "submit paper" on the last question and "go to next question" elsewhere.
     */
    private fun setCommitBtn(curPoi: Int) {
        if (isLasteNum(curPoi)) {
            btn_next.text = "交卷"
        } else {
            btn_next.text = "转到下一题"
        }
    }

    /**
     * A slide offset of exactly 0 means the sheet is collapsed, which shows the number strip and
     * an up-arrow hint. Any other offset shows the full grid with a down-arrow hint.
     */
    private fun initBottomSheetView() {
        val bottomSheet = coorlay_bottomsheet.findViewById<NestedScrollView>(R.id.bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (0.0f == slideOffset) {
                    recycle_test_all.visibility = View.GONE
                    lay_test_num.visibility = View.VISIBLE
                    img_info_up.setImageResource(R.mipmap.ic_up)
                    tv_info_up.text = "上滑查看全部考题"
                } else {
                    recycle_test_all.visibility = View.VISIBLE
                    lay_test_num.visibility = View.GONE
                    img_info_up.setImageResource(R.mipmap.ic_down)
                    tv_info_up.text = "下滑开始做题"
                }
            }
        })
    }

    /**
     * When no questions are stored locally for the test number, they are fetched over the network.
     * Otherwise the exam resumes from the stored questions and their saved answers.
     */
    private fun getExamInfo() {
        mTestShow ?: return
        if (AbDaoUtil.findExamCount(mTestShow!!.getTestNo()) == 0L) {
            netGetOnlineExams()
        } else {
            refreshExamList()
        }
    }

    /**
     * Loads the stored questions into all three adapters, starts the countdown and labels the next
     * button for index 0, which matches lastPoi's starting value.
     */
    private fun refreshExamList() {
        val exs = AbDaoUtil.findExam(mTestShow!!.getTestNo())
        xL.e("exam is loading")
        xL.j(exs)
            mExamAda.setNewData(exs)
            mExamFilterAda.setNewData(exs)
            mExamNumAda.setNewData(exs)

        startCount()
        setCommitBtn(0)
    }

    /**
     * The end time is looked up by test number, and TestUtil.startTestTime records it when
     * questions are first stored. Timer(true) runs as a daemon thread. The first tick comes after
     * one second, then one every second, and each tick only posts message 1 to the handler.
     */
    private fun startCount() {
        mEndDate = TestUtil.getEndTime(mTestShow!!.getTestNo())
        mCttimer = Timer(true)
        this.mCtTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                mCtHdl.sendMessage(message)
            }
        }
        mCttimer!!.schedule(mCtTask!!, 1000L, 1000L)
    }

    /**
     * Sends a TEST_03 request with the user token, when one exists, and the test number. It then
     * shows the shared loading dialog, which is created on first use.
     */
    private fun netGetExams() {
        val q = TestQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken())
        }
        q.setTestNo(mTestShow!!.getTestNo())
        NetReq.getExams("TEST_03", NetUtils.gen2Str(q))

        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this@ACSMOnlineExam)
        }
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }

    /**
     * Identifies the exam by the lesson's content id and test stage. The reply comes back as a
     * TEST_11 event.
     */
    private fun netGetOnlineExams() {
        val q = OnlineQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken())
        }
        q.setOnlineCourseContentId(mLesson!!.getOnlineCourseContentId().toString())
        q.testStage=(mLesson!!.getTestStage())
        NetReq.getOnlineExams("TEST_11", NetUtils.gen2Str(q))
        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this@ACSMOnlineExam)
        }
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }

    /**
     * When the test's sign flag is "1", it clears IFSENDEXP and routes to the sign screen with the
     * test serialised as JSON, sending nothing. Otherwise it sends the answers and the first
     * submit time as TEST_04.
     */
    private fun netCmtTests() {
        if ("1" == mTestShow!!.getCmtSign()) {
            IFSENDEXP = false
            ARouter.getInstance()
                    .build("/test/sign")
                    .withString("INFO", JSON.toJSONString(mTestShow))
                    .navigation()
            return
        }
        val q = TestQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken())
        }
        q.setTestNo(mTestShow!!.getTestNo())
        q.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(mTestShow))
        q.setInfos(JSON.toJSONString(TestUtil.genExamResByTestNo(mTestShow!!.getTestNo())))
        NetReq.addTest("TEST_04", NetUtils.gen2Str(q))
        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this@ACSMOnlineExam)
        }
        mDiaLoading!!.showDialog("考试提交中，请等待...", false)
    }

    /**
     * Builds the answers from the stored records for the test number and sends them as TEST_04.
     * The loading dialog stays until that reply arrives.
     */
    internal fun netCmtOnlieTests() {
        val q = TestQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken())
        }
        q.setTestNo(mTestShow!!.getTestNo())
        q.setInfos(JSON.toJSONString(TestUtil.genExamResByTestNo(mTestShow!!.getTestNo())))
        NetReq.addOnlineTest("TEST_04", NetUtils.gen2Str(q))
        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this@ACSMOnlineExam)
        }
        mDiaLoading!!.showDialog("考试提交中，请等待...", false)
    }

    /**
     * Replies are handled on the main thread, sorted by their request key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) {
            return
        }
        when (rsp.getWhat()) {
            "TEST_11" ->{
                // The duration and test number are copied from the reply before initView reads the
                // duration. Without stored user info, handling stops there: nothing is saved and
                // no countdown starts.
                val r=JSON.parseObject<Result<OnlineExamBean>>(rsp.getMsg(), object : TypeReference<Result<OnlineExamBean>>() {})
                if(mDiaLoading!=null) mDiaLoading!!.dismissDia()
                if(NetUtils.isSuccess(r)){
                    var questions=r.getResult().getQuestions()
                    xL.e(questions)
                    mTestShow!!.setDuration(r.getResult().getDuration())
                    mTestShow!!.setTestNo(r.getResult().getTestNo().toString())
                    initView()
                    if(SpStrings.getUserInfo()==null) return
                    // Old questions for this test are deleted before the shuffled set is saved, so
                    // fetching again never leaves duplicates.
                    AbDaoUtil.deleteAllExam(mTestShow!!.getTestNo())
                    var exs=TestUtil.shuffleTestStr(questions,mTestShow!!.getTestNo())
                    xL.e("storing data")
                    xL.j(exs)
                    AbDaoUtil.saveAllExams(exs)
                    TestUtil.startTestTime(mTestShow!!.getTestNo(),mTestShow!!.getDuration())
                    refreshExamList()
                }
            }

            "TEST_04" -> {
                // Whether the submission succeeds or fails, the result screen opens with testRs,
                // the lesson and "isacsm" set to "1", and this screen finishes.
                if (mDiaLoading != null) mDiaLoading!!.dismissDia()
                val r_cmt = JSON.parseObject<Result<TestRsBean>>(rsp.getMsg(), object : TypeReference<Result<TestRsBean>>() {})
                if (NetUtils.isSuccess(r_cmt)) {
                    // On success, the stored answers and the test info are removed. On failure,
                    // cmtTestFailed records the test instead.
                    testRs=r_cmt.getResult()
                    AbDaoUtil.deleteAllExam(mTestShow!!.getTestNo())
                    mTestShow!!.buildOpStatus()
                    AbDaoUtil.delTestInfo(mTestShow)
                }else{
                    mTestShow!!.buildOpStatus()
                    AbDaoUtil.cmtTestFailed(mTestShow)
                }
                var intent=Intent(this,OnlineExamResultAct::class.java)
                intent.putExtra("testRs",testRs)
                intent.putExtra("lesson",mLesson)
                intent.putExtra("isacsm","1")
                startActivity(intent)
                finish()
            }

            "TEST_05" -> {
                // Shows a warning from the reply. Its button only closes the dialog when the code
                // is "0"; any other code submits the exam.
                val r_notice = JSON.parseObject<Result<Pair>>(rsp.getMsg(), object : TypeReference<Result<Pair>>() {})
                if (NetUtils.isSuccess(r_notice)) {
                    if (iscommt) {
                        iscommt = false
                        this.countException = 0
                    }
                    if (r_notice.getResult() == null) return
                    val noticeInfo = r_notice.getResult()
                    val dia_notice = Dia_Notice(this@ACSMOnlineExam)
                    dia_notice.setClkListener(View.OnClickListener {
                        if ("0" == noticeInfo.getCode()) {
                            dia_notice.dismissDia()
                        } else {
                            netCmtOnlieTests()
                        }
                    })
                    dia_notice.showDialog("警告", noticeInfo.getAddition(), noticeInfo.getName(), false)
                }
            }

            "TEST_07" -> {
                // Success is only logged.
                val rnt = JSON.parseObject<Result<Pair>>(rsp.getMsg(), object : TypeReference<Result<Pair>>() {})
                if (NetUtils.isSuccess(rnt)) {
                    xL.i("tink success")
                }
            }
            "TEST_12" -> {
                // Success is only logged.
                val r_cmt = JSON.parseObject<Result<Pair>>(rsp.getMsg(), object : TypeReference<Result<Pair>>() {})
                if (NetUtils.isSuccess(r_cmt)) {
                    xL.i("tink success")
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) {
            return
        }
        when (msg.getMsgWhat()) {
            WHAT_01 -> {//updata
                val chbStr = msg.getMsgStr()
                if (xStr.isNotEmpty(chbStr) && Integer.parseInt(chbStr) >= 0) {
                    mExamFilterAda.notifyItemChanged(Integer.parseInt(chbStr))
                    mExamNumAda.notifyItemChanged(Integer.parseInt(chbStr))
                }
            }
        }
    }


    /**
     * Sets the shared flag again each time the screen returns to the front. netCmtTests clears it
     * before routing to the sign screen.
     */
    override fun onResume() {
        super.onResume()
        IFSENDEXP = true
    }

    /**
     * Counts pauses during which the network check returns 1.
     */
    override fun onPause() {
        super.onPause()
        if (NetUtil.getNetWorkStart(this) == 1) {
            countException++
        }
        Log.e("无网络次数", countException.toString())
    }

    /**
     * Posts TEST_UPDATE_001 for other listeners, then cancels the timer so no further ticks reach
     * the handler.
     */
    override fun onDestroy() {
        xEbs.post(xAppMsg("TEST_UPDATE_001"))
        if (mCttimer != null) {
            mCttimer!!.cancel()
        }
        mCttimer = null
        mCtTask = null
        super.onDestroy()
    }

    /**
     * With no questions loaded, back exits at once. Otherwise a dialog asks the user to stay: the
     * left button closes it and the right button runs the default back action.
     */
    override fun onBackPressed() {
        if (xStr.isEmpty(mExamAda.data)) {
            super.onBackPressed()
        } else {
            val util = Dia2BtnUtil(this)
            val max = NewAlertMax()
            max.setBtn1(Btn("好的"))
            max.setBtn2(Btn("继续退出"))
            max.setLfClk(View.OnClickListener { util.dismissDia() })
            max.setRtbClk(View.OnClickListener { super@ACSMOnlineExam.onBackPressed() })
            max.setTitle("提示")
            max.setContent("为了考试纪律，请停留在当前页面")
            util.showDialog(max)
        }
    }

    /**
     * IFSENDEXP is a companion property, so every instance of this screen shares it.
     */
    companion object {
        const val WHAT_01 = "EXAM_UPDATE_01"
        var IFSENDEXP = true
        val mHandler = Handler()
    }
}
