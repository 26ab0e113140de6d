/*
 * Runs a timed exam screen. It takes the test description from the launching intent and requests
 * the questions over the network. It pages through them in a snap-to-page list kept in step with a
 * strip of question numbers, writes answers into the loaded data, and submits them. Each request
 * goes through NetReq with a string tag, and onMessageEvent has a branch for that same tag that
 * handles the reply. The countdown starts only once the questions arrive: a daemon Timer ticks
 * every second into a main-thread Handler, which refreshes the remaining time and forces
 * submission at zero.
 */
package obrelia.com.views.examplan

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xL
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger

import java.util.Date
import java.util.Timer
import java.util.TimerTask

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
import obrelia.com.model.test.model.TestModel
import obrelia.com.model.test.model.TestUtil
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.CalculatorPopNew
import obrelia.com.tool.util.Dia2BtnUtil
import obrelia.com.tool.util.Dia_Loading
import obrelia.com.tool.util.Dia_Notice
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.examcalculate.bean.ExamCTBean
import obrelia.com.views.examplan.adpter.ExamPlanAda
import obrelia.com.views.examplan.adpter.ExamPlanFirstAda
import obrelia.com.views.examplan.adpter.ExamPlanNumAda
import obrelia.com.views.examplan.bean.AllExamPlanBean
import obrelia.com.views.examplan.bean.Exam1Bean
import obrelia.com.views.examplan.bean.Exam2Bean
import obrelia.com.views.examplan.utils.ExamPlanUtils
import obrelia.com.views.list.clickinter.RcyItemClick
import obrelia.com.xset.LineaItemDect

/**
 * Layout comes from the xUtils ContentView annotation and the screen is reached through ARouter at
 * this path; callers pass the test as JSON under INFO, and may add "time" and "type" extras.
 */
@ContentView(R.layout.act_examplan)
@Route(path = "/test/examplan")
class ActExamPlan : AbActWthBar() {
    private var mExamPlanAda: ExamPlanAda? = null
    private var mExamNumAda: ExamPlanNumAda? = null
    private var mExamPlan: ExamPlanFirstAda? = null
    /**
     * Holds every page of the exam. It is replaced wholesale by the STEP1 reply, and the answer
     * callbacks look it up at call time, so their writes land in the current list.
     */
    var datalist: MutableList<Exam1Bean> = ArrayList()
    private var iscommt = false
    private var mSwipeBackLayout: SwipeBackLayout? = null
    //当前题目
    private var lastPoi: Int = 0
    private var mDiaLoading: Dia_Loading? = null
    private var mCalculatorPopNew: CalculatorPopNew? = null

    /**
     * Remaining time as formatted by TestUtil on each tick; it is handed on as the "time" extra
     * when routing to a later exam step.
     */
    var timehas: String = ""
    /**
     * Remaining time received from a previous step; when empty, the full duration from the test
     * model is used instead.
     */
    var timeget: String = ""
    /**
     * Any non-empty value sends submission to the GEL_1 endpoint instead of TEST_20.
     */
    var type: String = ""

    companion object {
        /**
         * Message key matched in the xAppMsg handler to refresh one question number.
         */
        const val WHAT_01 = "EXAM_UPDATE_01"
        val mHandler = Handler()

        /**
         * Companion-level flag, so it is shared by every instance of this screen; it is set back
         * to true on each resume.
         */
        var IFSENDEXP = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on every creation, because the companion fields and other instances do not reset
        // it.
        countException = 0
        // FLAG_SECURE keeps the exam content out of screenshots and non-secure displays;
        // KEEP_SCREEN_ON stops the device from sleeping mid-exam.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Edge tracking is set, but the gesture is then disabled, so a swipe cannot close the
        // exam.
        swipeBackLayout!!.setEdgeTrackingEnabled(SwipeBackLayout
                .EDGE_BOTTOM)
        swipeBackLayout!!.setEnableGesture(false)
        // Must run before initView and initExamAdapter, since both dereference mTestShow with !!.
        initIntentValue()
        setToolBarBack() //返回点击
        setToolBarRight("交卷", 0)
        setToolBarRightListener(View.OnClickListener {
            val mDiaOKCancel = Dia_OKCancel(this@ActExamPlan)
            mDiaOKCancel.setClkListener(View.OnClickListener { netCmtTests() })
            mDiaOKCancel.setCancle(View.OnClickListener { mDiaOKCancel.dismissDia() })
            mDiaOKCancel.showDialog2("您确定要提交试题了吗？")
        })
        // The STEP1 reply dereferences both adapters with !!, so initExamAdapter must have built
        // them before that reply is handled.
        initView()
        initBottomSheetView()
        initExamAdapter()
    }


    private fun initIntentValue() {
        val intent = intent
        if (intent == null) return
        val json = intent!!.getStringExtra("INFO")
        if (intent!!.getStringExtra("time") != null) {
            timeget = intent!!.getStringExtra("time")
        }
        if (intent!!.getStringExtra("type") != null) {
            type = intent!!.getStringExtra("type")
        }
        if (xStr.isEmpty(json)) return
        // A missing or unparsable INFO leaves mTestShow null, and initView then throws on its !!
        // access, so this screen requires INFO.
        mTestShow = JSON.parseObject(json, TestModel::class.java)
        if (mTestShow == null) return
    }

    private var mTestShow: TestModel? = null

    private fun initView() {
        var textView = findViewById<TextView>(R.id.tv_per_name4)
        textView.text = mTestShow!!.stuInfos
        textView = findViewById<TextView>(R.id.tv_per_time_total4)
        textView.text = "考试时长:" + mTestShow!!.duration + "分钟"
    }

    private var mCttimer: Timer? = null

    private var mCtTask: TimerTask? = null

    private var mEndDate: Date? = null

    /**
     * Created on the main thread, so handleMessage runs there and may touch views even though the
     * Timer fires on its own thread.
     */
    private val mCtHdl = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) return
            if (msg.what == 1) {
                // Both strings are derived from the same end date on each tick; s is the shown
                // remaining time and is compared with "0" to detect expiry.
                val s = TestUtil.getTimeCount(mEndDate)
                timehas = TestUtil.getHasTimeCount(mEndDate)
                (findViewById<TextView>(obrelia.com.R.id.tv_per_time4) as TextView).text = "剩余$s"

                // The mCttimer null check makes the expiry dialog appear once, even if another
                // tick message was already queued when the timer was cancelled.
                if ("0" == s && mCttimer != null) {
                    mCttimer!!.cancel()
                    mCttimer = null
                    mCtTask = null
                    val notice = Dia_Notice(this@ActExamPlan)
                    // Confirming the expiry notice both closes it and submits; there is no cancel
                    // path.
                    notice.setClkListener(View.OnClickListener {  notice.dismissDia()
                        netCmtTests()
                    })
                    notice.showDialog("提示","答题时间已经结束,请确认提交试卷","确认",false)

                }
            }
        }
    }

    private fun initExamAdapter() {
        // Only sends the request; the questions arrive later through the STEP1 branch of
        // onMessageEvent.
        netGetExams()
        initExamView()
        initExamNumView()
        initNextBtn()
    }

    //答题布局
    private fun initExamView() {

        // Starts on the still-empty datalist; the STEP1 reply swaps in the real pages with
        // setNewData.
        mExamPlanAda = ExamPlanAda(datalist, mTestShow!!.trainKbn)
        findViewById<RecyclerView>(R.id.recycle_test_content1).layoutManager = RecyclerUtil.getLinHorMana2()
        findViewById<RecyclerView>(R.id.recycle_test_content1).addItemDecoration(LineaItemDect(0))
        findViewById<RecyclerView>(R.id.recycle_test_content1).adapter = mExamPlanAda
        // The callback arguments locate the answer: any4 picks the page, any3 the entry in that
        // page, and any2 the card stage. For example, (2, 1, 0) writes to
        // datalist[2].list[1].cardInfo.cardStageList[0].questionList[0]. That entry must be an
        // Exam2Bean or the cast throws. This input callback writes even an empty selection, while
        // the four below keep the previous answer when the list is empty.
        mExamPlanAda!!.setClickInput { list, any, any2, any3, any4 ->
            val ansLt = ExamPlanUtils.setMyAns(list)
            (datalist[any4].list[any3] as Exam2Bean).cardInfo.cardStageList[any2].questionList[0].myAnswer = ansLt
        }
        //group
        mExamPlanAda!!.setClickgroup { list, any, any2, any3, any4 ->
            if (list.size > 0) {
                val ansLt = ExamPlanUtils.setMyAns(list)
                (datalist[any4].list[any3] as Exam2Bean).cardInfo.cardStageList[any2].questionList[0].myGroupNumberAnswer = ansLt
            }
        }
        //count
        mExamPlanAda!!.setClickcount { list, any, any2, any3, any4 ->
            if (list.size > 0) {
                val ansLt = ExamPlanUtils.setMyAns(list)
                (datalist[any4].list[any3] as Exam2Bean).cardInfo.cardStageList[any2].questionList[0].myCountNumberAnswer = ansLt
            }
        }
        //keep
        mExamPlanAda!!.setClickkeepTime { list, any, any2, any3, any4 ->
            if (list.size > 0) {
                val ansLt = ExamPlanUtils.setMyAns(list)
                (datalist[any4].list[any3] as Exam2Bean).cardInfo.cardStageList[any2].questionList[0].myKeepTimeAnswer = ansLt
            }
        }
        //rest
        mExamPlanAda!!.setClickrestLength { list, any, any2, any3, any4 ->
            if (list.size > 0) {
                val ansLt = ExamPlanUtils.setMyAns(list)
                (datalist[any4].list[any3] as Exam2Bean).cardInfo.cardStageList[any2].questionList[0].myRestLengthAnswer = ansLt
            }
        }
        // The snap helper settles the list on exactly one page per swipe, so the first visible
        // item is the shown question.
        val mPagerSnapHelper = PagerSnapHelper()
        mPagerSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycle_test_content1))
        // A finger swipe changes the page without going through chooseExam, so the idle state is
        // where the number strip, title and button label catch up.
        findViewById<RecyclerView>(R.id.recycle_test_content1).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger.e("getNumTo == " + numTo)
                Logger.e("newState == " + newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    chooseExam(numTo)
                }
            }
        })
    }

    //题号列表布局
    private fun initExamNumView() {
        // Fed the same data as the content adapter, so number positions and page positions line up
        // one to one.
        mExamNumAda = ExamPlanNumAda(mExamPlanAda!!.data)
        mExamNumAda!!.setSelectExamNum(object : RcyItemClick {
            override fun onItemClick(position: Int) {
                chooseExam(position)
            }
        })
        findViewById<RecyclerView>(R.id.recycle_test_num1).layoutManager = RecyclerUtil.getLinHorMana2()
        findViewById<RecyclerView>(R.id.recycle_test_num1).addItemDecoration(LineaItemDect(0))
        findViewById<RecyclerView>(R.id.recycle_test_num1).adapter = mExamNumAda
    }

    private fun initNextBtn() {
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // On the last page the button submits after confirmation; otherwise it moves one page
            // on, for example from 2 to 3 in a five-question exam.
            if (isLasteNum(lastPoi)) {
                val diaOk = Dia_OKCancel(this@ActExamPlan)
                diaOk.setClkListener(View.OnClickListener { netCmtTests() })
                diaOk.showDialog("您确定要提交试题了吗？")
            } else {
                chooseExam(lastPoi + 1)
            }
        }
    }

    //选择题号
    private fun chooseExam(num: Int) {
        // Prevents redundant refreshes when the idle-scroll callback reports the page that is
        // already selected. It also means selecting page 0 at start does nothing.
        if (num == lastPoi) {
            return
        }
        //更改数字列表布局并滑动到指定位置
        mExamNumAda!!.setIsSelectedPos(num)
        mExamNumAda!!.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recycle_test_num1).layoutManager!!.scrollToPosition(num)
        //更改显示内容并显示到指定位置

        findViewById<RecyclerView>(R.id.recycle_test_content1).layoutManager!!.scrollToPosition(num)
        lastPoi = num
        setCommitBtn(lastPoi)
        // Each page carries its own test name, which becomes the toolbar title.
        setToolBarTitle(datalist[num].title.testName)
    }

    //得到滑动到的题目位置
    private val numTo: Int
        get() {
            // Relies on the snap helper having settled the content list, so the first visible
            // position equals the shown page.
            var firstVisiblePosition = (findViewById<RecyclerView>(R.id.recycle_test_content1).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            return firstVisiblePosition
        }

    private fun isLasteNum(curPoi: Int): Boolean {
        // With five questions only position 4 counts as last; with no data the target is -1, so no
        // position matches.
        return curPoi == mExamPlanAda!!.data.size - 1
    }

    /**
     * 最后一题显示交卷，其余显示下一题
     */
    private fun setCommitBtn(curPoi: Int) {
        if (isLasteNum(curPoi)) {
            (findViewById<View>(R.id.btn_next) as Button).text = "交卷"
        } else {
            (findViewById<View>(R.id.btn_next) as Button).text = "转到下一题"
        }
    }

    /**
     * 底部弹出框初始化相关
     */
    private fun initBottomSheetView() {
        // The sheet is nested in an included layout, so it is looked up inside the bottomsheet
        // container first.
        val llBottomSheet = findViewById<View>(R.id.bottomsheet).findViewById<NestedScrollView>(R.id.bottom_sheet)
        BottomSheetBehavior
                .from(llBottomSheet)
                .setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

    }

    private fun getExamInfo() {
        if (mTestShow == null) return
        // A zero count of locally stored questions for this test number triggers a network fetch;
        // otherwise the stored list is loaded.
        if (AbDaoUtil.findExamCount(mTestShow!!.testNo) == 0L) {
            netGetExams()
        } else {
            refreshExamList()
        }
    }

    /**
     * Only logs the stored list; the countdown then starts and the button label is set for the
     * first page.
     */
    private fun refreshExamList() {
        val examList = AbDaoUtil.findExam(mTestShow!!.testNo)
        xL.e("exam is loading")
        xL.j(examList)
        // 考试开始计时
        startCount()
        setCommitBtn(0)
    }


    //开始计时
    private fun startCount() {
        // The end date comes from TestUtil, which the STEP1 branch primes with startTestTime
        // before this runs.
        mEndDate = TestUtil.getEndTime(mTestShow!!.testNo)
        // A daemon timer does not keep the process alive on its own; onDestroy cancels it.
        mCttimer = Timer(true)
        mCtTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                // Timer tasks run off the main thread, so they only post what 1 and leave the view
                // update to the handler.
                mCtHdl.sendMessage(message)
            }
        }
        // The first tick comes one second after start, then one every second.
        mCttimer!!.schedule(mCtTask, 1000L, 1000L)
    }

    private fun netGetExams() {
        val onetestq = TestQ()
        onetestq.comBuild()
        // The token is attached only when one is stored; otherwise the request goes without it.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            onetestq.token = SpStrings.getUserToken()
        }
        onetestq.testNo = mTestShow!!.testNo
        // The tag STEP1 is the case that handles this reply.
        NetReq.getTrainExamsStepOne("STEP1", NetUtils.gen2Str(onetestq))
        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this@ActExamPlan)
        }
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }

    private fun netCmtTests() {
        val twotestq = TestQ()
        twotestq.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            twotestq.token = SpStrings.getUserToken()
        }
        twotestq.testNo = mTestShow!!.testNo
        twotestq.typeKbn = "01"
        // The first-submit time is read from the local database for this test.
        twotestq.firstCmtDate = AbDaoUtil.selectTestCmtFirstTime(mTestShow)
        // The answers are gathered from datalist, which the adapter callbacks have been updating
        // in place.
        twotestq.infos = JSON.toJSONString(ExamPlanUtils.getAnsLt(datalist))
        // A non-empty type, from the intent extra, selects the GEL_1 submission whose reply routes
        // to the examgel screen.
        if (type.length > 0) {
            NetReq.addTrainPlanTestForCptPro("GEL_1", NetUtils.gen2Str(twotestq))
        } else {
            NetReq.addTrainPlanTest("TEST_20", NetUtils.gen2Str(twotestq))
        }

        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this@ActExamPlan)
        }
        mDiaLoading!!.showDialog("考试提交中，请等待...", false)
    }

    // 接收网络消息

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xNtRsp) {
        // Ignores null events before reading the what field.
        if (xStr.isNull(msg)) return
        when (msg.what) {
            "STEP1" -> {
                // An empty or missing list keeps the user here with a retry toast, and no
                // countdown starts.
                val result = JSON.parseObject(msg.msg, object : TypeReference<AllExamPlanBean>() {})
                mDiaLoading?.dismissDia()
                if (result?.list == null || result.list.isEmpty()) {
                    ToastUtils.showShort("获取试题失败，请重试")
                    return
                }
                datalist = result.list
                mExamPlanAda!!.setNewData(datalist)
                mExamNumAda!!.setNewData(mExamPlanAda!!.data)
                setToolBarTitle(datalist[0].title.testName)
                // Without a carried-over time the full test duration starts the clock; otherwise
                // the remaining time from the previous step continues.
                if (timeget == "") {
                    TestUtil.startTestTime(mTestShow!!.testNo, mTestShow!!.duration)
                } else {
                    TestUtil.startTestTime(mTestShow!!.testNo, timeget)
                }
                // 考试开始计时
                startCount()

            }
            "TEST_20" -> {
                mDiaLoading?.dismissDia()
                val result = JSON.parseObject(msg.msg, object : TypeReference<Result<String>>() {})
                if (NetUtils.isSuccess(result)) {
                    // A finished exam is announced with TEST_COMMIT_0 and the screen closes.
                    // Otherwise result "2" opens examnew2 carrying the remaining time, and "1"
                    // requests step two and stays open until STEP23 answers.
                    if (ExamPlanUtils.isFinishExam(mTestShow!!.trainAllStep, "0")) {
                        xEbs.post(xAppMsg("TEST_COMMIT_0"))
                    } else {
                        val jump_reault = ExamPlanUtils.getNextExamList(mTestShow!!.trainAllStep, "0")
                        if (jump_reault == "2") {
                            ARouter.getInstance()
                                    .build("/test/examnew2")
                                    .withString("INFO", JSON.toJSONString(mTestShow))
                                    .withString("time", timehas)
                                    .navigation()
                        } else if (jump_reault == "1") {
                            netGetNextExams()
                            return
                        }

                    }
                    finish()
                } else {
                    ToastUtils.showShort("考试提交失败，请重试")
                }
            }
            "TEST_05" -> {
                // The notice's button either just closes it, when the code is "0", or forces a
                // submission.
                val result = JSON.parseObject(msg.msg, object : TypeReference<Result<Pair>>() {})
                if (NetUtils.isSuccess(result)) {
                    if (result.result == null) return
                    val pair = result.result
                    val notic = Dia_Notice(this@ActExamPlan)
                    notic.setClkListener(View.OnClickListener {  if ("0" == pair.code) {
                        notic.dismissDia()
                    } else {
                        netCmtTests() }
                    })
                    notic.showDialog("警告", pair.addition, pair.name, false)

                }
            }
            "TEST_07" -> {
                val result = JSON.parseObject(msg.msg, object : TypeReference<Result<Pair>>() {})
                if (NetUtils.isSuccess(result)) {
                    xL.i("tink success")
                }
            }
            "STEP23" -> {
                val result = JSON.parseObject(msg.msg, object : TypeReference<Result<ExamCTBean>>() {})
                mDiaLoading?.dismissDia()
                if (NetUtils.isSuccess(result)) {
                    val target = result.result
                    // Target "1" opens examctb and "2" opens examct; the screen closes after any
                    // successful reply, even with another target.
                    if (target.getTargetNo() == "1") {
                        ARouter.getInstance()
                                .build("/test/examctb")
                                .withString("INFO", JSON.toJSONString(mTestShow))
                                .withString("time", timehas)
                                .navigation()
                    } else if (target.getTargetNo() == "2") {
                        ARouter.getInstance()
                                .build("/test/examct")
                                .withString("INFO", JSON.toJSONString(mTestShow))
                                .withString("time", timehas)
                                .navigation()
                    }
                    finish()

                }
            }

            "GEL_1" -> {
                mDiaLoading?.dismissDia()
                val result = JSON.parseObject(msg.msg, object : TypeReference<Result<String>>() {})
                if (NetUtils.isSuccess(result)) {
                    // Mirrors TEST_20, but adds type "pro" when routing to examnew2, and opens
                    // examgel directly instead of requesting step two.
                    if (ExamPlanUtils.isFinishExam(mTestShow!!.trainAllStep, "0")) {
                        xEbs.post(xAppMsg("TEST_COMMIT_0"))
                    } else {
                        val jump_reault = ExamPlanUtils.getNextExamList(mTestShow!!.trainAllStep, "0")
                        if (jump_reault == "2") {
                            ARouter.getInstance()
                                    .build("/test/examnew2")
                                    .withString("INFO", JSON.toJSONString(mTestShow))
                                    .withString("time", timehas)
                                    .withString("type","pro")
                                    .navigation()
                        } else if (jump_reault == "1") {
                            ARouter.getInstance()
                                    .build("/test/examgel")
                                    .withString("INFO", JSON.toJSONString(mTestShow))
                                    .withString("time", timehas)
                                    .navigation()
                        }

                    }
                    finish()
                } else {
                    ToastUtils.showShort("考试提交失败，请重试")
                }
            }


        }
    }

    private fun netGetNextExams() {
        val onetestq = TestQ()
        onetestq.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            onetestq.token = SpStrings.getUserToken()
        }
        onetestq.testNo = mTestShow!!.testNo
        // Its reply is handled by the STEP23 branch.
        NetReq.getTrainExamsStepTwo("STEP23", NetUtils.gen2Str(onetestq))
        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this@ActExamPlan)
        }
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            WHAT_01 -> {
                val `val` = msg.msgStr
                // Only non-negative numeric positions are refreshed in the number strip, for
                // example "3" redraws the fourth number.
                if (xStr.isNotEmpty(`val`) && Integer.parseInt(`val`) >= 0) {
                    //更新题号
                    mExamNumAda!!.notifyItemChanged(Integer.parseInt(`val`))
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        IFSENDEXP = true
    }

    override fun onDestroy() {

        // Announces the exit with TEST_UPDATE_001 and stops the countdown, so no more ticks are
        // produced after destruction.
        xEbs.post(xAppMsg("TEST_UPDATE_001"))

        mCttimer?.cancel()
        mCttimer = null
        mCtTask = null
        super.onDestroy()
    }

    private var countException = 0

    override fun onBackPressed() {

        // With no questions loaded the back key leaves at once. Otherwise a dialog asks the user
        // to stay, and its second button calls the superclass directly to skip this check.
        if(xStr.isEmpty(mExamPlanAda!!.data)){
            super.onBackPressed()
        }else{

                val testingDialog = Dia2BtnUtil(this@ActExamPlan)
                val bt = NewAlertMax()
                bt.btn1 = Btn("好的")
                bt.btn2 = Btn("继续退出")
                bt.setLfClk { v -> testingDialog.dismissDia() }
                bt.setRtbClk { v -> super@ActExamPlan.onBackPressed() }
                bt.title = "提示"
                bt.content = "为了考试纪律，请停留在当前页面"
                testingDialog.showDialog(bt)

        }


    }
}
