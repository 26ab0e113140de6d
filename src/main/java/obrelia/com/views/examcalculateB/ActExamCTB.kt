/*
 * Runs a timed nutrition-calculation exam screen. It reads a TestModel from the "INFO" extra,
 * builds the answer form, and sends a "STEP2" request through NetReq. The reply comes back as an
 * xNtRsp EventBus event on the main thread; it fills in the case data, starts the test clock and
 * starts a one-second countdown. Submitting from the toolbar, the bottom button or the time-out
 * gathers 28 answers and sends "TEST_20", and that reply decides which screen opens next before
 * this one finishes. initIntentValue must run before initView, because initView and everything
 * after it read mTestShow with !!.
 */
package obrelia.com.views.examcalculateB

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.ToastUtils

import java.util.ArrayList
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
import obrelia.com.model.test.model.ExamRes
import obrelia.com.model.test.model.TestModel
import obrelia.com.model.test.model.TestUtil
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.BottomPop
import obrelia.com.tool.BottomPopSelect
import obrelia.com.tool.CalculatorPopNew
import obrelia.com.tool.util.Dia2BtnUtil
import obrelia.com.tool.util.Dia_Loading
import obrelia.com.tool.util.Dia_Notice
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.examcalculate.AnserUtils
import obrelia.com.views.examcalculate.bean.ExamCTBean
import obrelia.com.views.examplan.bean.Exam1Bean
import obrelia.com.views.examplan.utils.ExamPlanUtils
import obrelia.com.views.questionnaire.QuestionnaireQuelistAct

/**
 * The layout is injected through the xUtils ContentView annotation, and ARouter opens this screen
 * by the path "/test/examctb".
 */
@ContentView(R.layout.act_examctb)
@Route(path = "/test/examctb")
class ActExamCTB : AbActWthBar() {

    /**
     * Parsed from the "INFO" extra. Most methods dereference it with !!, so they need a value
     * parsed here before they run.
     */
    private var mTestShow: TestModel? = null
    var datalist: List<Exam1Bean> = ArrayList()
    /**
     * The countdown end time, set by startCount from TestUtil and read by every tick of mCtHdl.
     */
    internal var mEndDate: Date? = null
    /**
     * Created lazily on the first submit and reused afterwards; both network replies dismiss it
     * when it exists.
     */
    private var mDiaLoading: Dia_Loading? = null

    /**
     * Built on the first calculator tap, anchored to the cb333 view and reused for later taps.
     */
    private var mCalculatorPopNew: CalculatorPopNew? = null
    companion object {
        val mHandler = Handler()
        /**
         * A companion field, so one value is shared by every instance; onResume sets it back to
         * true.
         */
        var IFSENDEXP = true
        const val WHAT_01 = "EXAM_UPDATE_01"
    }

    private var iscommt = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countException = 0
        // FLAG_SECURE keeps the exam content out of screenshots and the recents preview, and
        // KEEP_SCREEN_ON stops the display from sleeping during the timed test.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Edge tracking is set first and then gesture handling is switched off, so a swipe cannot
        // close the exam.
        swipeBackLayout!!.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_BOTTOM)
        swipeBackLayout!!.setEnableGesture(false)

        // Must come before initView, which reads mTestShow and starts the exam request.
        initIntentValue()
        setToolBarBack()
        setToolBarTitle("营养计算")
        setToolBarRight("交卷", 0)
        // Confirming the dialog submits through netCmtTests; cancelling only closes the dialog.
        setToolBarRightListener(View.OnClickListener {
            val mDiaOKC = Dia_OKCancel(this)
            mDiaOKC.setClkListener(View.OnClickListener { netCmtTests() })
            mDiaOKC.setCancle(View.OnClickListener { mDiaOKC.dismissDia() })
            mDiaOKC.showDialog2("您确定要提交试题了吗？")
        })
        initView()
        initBottomSheetView()
        initNextBtn()
    }


    /**
     * Returns without setting anything when there is no intent or "INFO" is empty. A non-null
     * "time" extra replaces the empty default of timeget, and the STEP2 handler then starts the
     * clock from that carried-over time instead of the full duration.
     */
    private fun initIntentValue() {
        val mI = intent
        if (mI != null) {
            val info = mI.getStringExtra("INFO")
            if (xStr.isEmpty(info)) return
            if (mI.getStringExtra("time") != null) {
                timeget = mI.getStringExtra("time")
            }
            mTestShow = JSON.parseObject(info, TestModel::class.java)
            if (mTestShow == null) return
        }
    }

    /**
     * Wires the calculator button, the student header and the five food selectors, sets the input
     * sizes, and requests the exam content last, so that its reply fills views that are already
     * set up.
     */
    private fun initView() {
        findViewById<ImageButton>(R.id.calcul_btn1).setOnClickListener(View.OnClickListener {
            if (mCalculatorPopNew == null) {
                mCalculatorPopNew = CalculatorPopNew(this@ActExamCTB)
                mCalculatorPopNew!!.setMainView(findViewById(R.id.cb333))
            }
            mCalculatorPopNew!!.showPopupWindow()

        })
        findViewById<TextView>(R.id.tv_per_name2).setText(mTestShow!!.getStuInfos())
        findViewById<TextView>(R.id.tv_per_time_total2).setText("考试时长:" + mTestShow!!.getDuration() + "分钟")

        // Each selector pairs a clickable TextView with a unit label, and the second argument
        // chooses the option list from AnserUtils. no24 and no26 both draw on list 4.
        val slist1 = findViewById<TextView>(R.id.no18)
        val stvname1 = findViewById<TextView>(R.id.tv18)
        initPop(slist1, 1, stvname1)
        val slist2 = findViewById<TextView>(R.id.no20)
        val stvname2 = findViewById<TextView>(R.id.tv20)
        initPop(slist2, 2, stvname2)
        val slist3 = findViewById<TextView>(R.id.no22)
        val stvname3 = findViewById<TextView>(R.id.tv22)
        initPop(slist3, 3, stvname3)
        val slist4 = findViewById<TextView>(R.id.no24)
        val stvname4 = findViewById<TextView>(R.id.tv24)
        initPop(slist4, 4, stvname4)
        val slist5 = findViewById<TextView>(R.id.no26)
        val stvname5 = findViewById<TextView>(R.id.tv26)
        initPop(slist5, 4, stvname5)
        initEd()

        // The request is asynchronous; the reply is handled in onMessageEvent under the "STEP2"
        // tag.
        netGetExams()
    }

    /**
     * Passes a size to AnserUtils for each free-text field. no7 alone gets 2, and all the others
     * get 1.
     */
    private fun initEd() {
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no1), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no2), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no3), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no4), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no5), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no6), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no7), 2)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no8), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no9), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no10), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no11), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no12), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no13), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no14), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no15), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no16), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no17), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no19), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no21), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no23), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no25), 1)
        AnserUtils.setInputSize(findViewById<EditText>(R.id.no27), 1)
    }

    /**
     * The option list is fetched once per selector, but a new BottomPop is built on every tap.
     * Picking an item shows its name and sets the unit label: the six named foods get 份 and every
     * other choice gets 克. For example, 鸡蛋 shows 份 and a name not in that set shows 克.
     */
    private fun initPop(tv: TextView, ps: Int, tvcont: TextView) {
        val poplist = AnserUtils.getSlist(ps)
        tv.setOnClickListener(View.OnClickListener { v: View ->
            val mBottomPopSelect = BottomPop(this@ActExamCTB, poplist, R.layout.tm_btmspinner)
            mBottomPopSelect.setMainView(findViewById(R.id.cb333))
            mBottomPopSelect.setBottomPopSelect(object : BottomPopSelect {
                override fun itemSelect(pair: Pair) {
                    tv.setText(pair.getName())
                    if ("玉米" == (pair.getName()) || "紫薯" == (pair.getName()) || "橙子" == (pair.getName()) || "西瓜" == (pair.getName()) || "鸡蛋" == (pair.getName()) || "脱脂奶" == (pair.getName())) {
                        tvcont.setText("份")
                    } else {
                        tvcont.setText("克")
                    }
                }
            })
            mBottomPopSelect.showPopupWindow()
        })
    }

    /**
     * Opens the same submit confirmation as the toolbar, but uses showDialog and sets no cancel
     * listener here.
     */
    private fun initNextBtn() {
        val btn = findViewById<Button>(R.id.btn_next)
        btn.setOnClickListener(View.OnClickListener {
            val mDiaOKC = Dia_OKCancel(this)
            mDiaOKC.setClkListener(View.OnClickListener { netCmtTests() })
            mDiaOKC.showDialog("您确定要提交试题了吗？")
        })

    }

    /**
     * Needs mExamCT from a successful STEP2 reply. A sex code of "01" shows 男 and "02" shows 女;
     * any other code leaves sex_text as it was. The remaining lines build the question prompts
     * around the person's name.
     */
    private fun setDataView() {
        findViewById<TextView>(R.id.name_text).setText(mExamCT!!.getName())
        if (mExamCT!!.getSexual() == "01") {//男
            findViewById<TextView>(R.id.sex_text).setText("男")
        } else if (mExamCT!!.getSexual() == "02") {//女
            findViewById<TextView>(R.id.sex_text).setText("女")
        }
        findViewById<TextView>(R.id.age_text).setText(mExamCT!!.getAge().toString())
        findViewById<TextView>(R.id.high_text).setText(mExamCT!!.getHeightStr())
        findViewById<TextView>(R.id.weight_text).setText(mExamCT!!.getWeightStr())
        findViewById<TextView>(R.id.rate).setText(mExamCT!!.getRateStr())

        findViewById<TextView>(R.id.t1).setText(mExamCT!!.getName() + "的瘦体重是")
        findViewById<TextView>(R.id.t2).setText(mExamCT!!.getName() + "的脂肪有")
        findViewById<TextView>(R.id.t3).setText(mExamCT!!.getName() + "的BMI是")
        findViewById<TextView>(R.id.t4).setText(mExamCT!!.getName() + "的体脂率是")
        findViewById<TextView>(R.id.t5).setText(mExamCT!!.getName() + "的基础代谢率是")

        findViewById<TextView>(R.id.targetStageName2).setText("若" + mExamCT!!.getName() + "希望BMI达到至少21")
        findViewById<TextView>(R.id.tag1).setText("若" + mExamCT!!.getName() + "希望不增加脂肪的情况增加10KG肌肉，" + mExamCT!!.getName() + "达到目标时")
        findViewById<TextView>(R.id.tag2).setText("若" + mExamCT!!.getName() + "增肌每周训练4次以上，" + mExamCT!!.getName())
        findViewById<TextView>(R.id.tag3).setText("按增肌的速度计算，" + mExamCT!!.getName())

        findViewById<TextView>(R.id.targetStageName6).setText("若" + mExamCT!!.getName() + "午餐按照每日热量35%安排")
        findViewById<TextView>(R.id.targetStageName3).setText("请用以下食物帮" + mExamCT!!.getName() + "配午餐，要求丰富种类、合理")
    }

    private fun initBottomSheetView() {
        BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet_bbx).findViewById<NestedScrollView>(R.id.bottom_sheet))
                .setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {

                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })

    }

    /**
     * Blocks a plain back press with a two-button warning. The left button dismisses the dialog
     * and keeps the exam open. The right button calls super.onBackPressed and leaves without
     * submitting.
     */
    override fun onBackPressed() {
        val mDia2BtnUtil = Dia2BtnUtil(this)
        val mNewAlert = NewAlertMax()
        mNewAlert.setBtn1(Btn("好的"))
        mNewAlert.setBtn2(Btn("继续退出"))
        mNewAlert.setLfClk(View.OnClickListener {
            mDia2BtnUtil.dismissDia()
        })
        mNewAlert.setRtbClk(View.OnClickListener {
            super.onBackPressed()

        })
        mNewAlert.setTitle("提示")
        mNewAlert.setContent("为了考试纪律，请停留在当前页面")
        mDia2BtnUtil.showDialog(mNewAlert)
    }

    //    上一次保存的结束时间
    var timeget: String = ""
    /**
     * Updated on every countdown tick and passed on as the "time" extra when the next exam step
     * opens.
     */
    var timehas: String = ""

    /**
     * Reads the end time stored by TestUtil.startTestTime, so the STEP2 handler calls that first.
     * The timer runs as a daemon and first fires after 1000 ms, then every 1000 ms. Its background
     * task only posts what=1 to mCtHdl, so the view updates happen on the thread that owns the
     * handler.
     */
    private fun startCount() {
        // 获取一个倒计时的EndTime
        mEndDate = TestUtil.getEndTime(mTestShow!!.getTestNo())
        mCttimer = Timer(true)
        mCtTask = object : TimerTask() {
            override fun run() {
                val msg = Message()
                msg.what = 1
                mCtHdl.sendMessage(msg)
            }
        }
        mCttimer!!.schedule(mCtTask, 1000, 1000)
    }

    /**
     * Stays null until a STEP2 reply succeeds; setDataView reads it with !!.
     */
    private var mExamCT: ExamCTBean? = null
    private var mSwipeBackLayout: SwipeBackLayout? = null

    /**
     * Adds the token only when a stored token is non-empty. The "STEP2" tag is how onMessageEvent
     * finds the reply.
     */
    private fun netGetExams() {
        val mTrainPlanReq = TestQ()
        mTrainPlanReq.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) mTrainPlanReq.setToken(SpStrings.getUserToken())
        mTrainPlanReq.setTestNo(mTestShow!!.getTestNo())
        NetReq.getTrainExamsStepTwo("STEP2", NetUtils.gen2Str(mTrainPlanReq))
    }

    /**
     * Reachable from the toolbar, the bottom button and the time-out notice. It sends type "02",
     * the first-submit time read from the local database and the answers from getAslist as JSON,
     * all tagged "TEST_20". It then shows the loading dialog until the reply arrives.
     */
    internal fun netCmtTests() {
        val mTrainPlanReq = TestQ()
        mTrainPlanReq.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) mTrainPlanReq.setToken(SpStrings.getUserToken())
        mTrainPlanReq.setTestNo(mTestShow!!.getTestNo())
        mTrainPlanReq.setTypeKbn("02")
        mTrainPlanReq.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(mTestShow))
        mTrainPlanReq.setInfos(JSON.toJSONString(getAslist()))
        NetReq.addTrainPlanTest("TEST_20", NetUtils.gen2Str(mTrainPlanReq))
        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this)
        }
        mDiaLoading!!.showDialog("考试提交中，请等待...", false)
    }

    internal var mCttimer: Timer? = null
    internal var mCtTask: TimerTask? = null
    // 每秒刷新剩余时间，时间到时停止计时并提示交卷
    private val mCtHdl = object : Handler() {
        // Runs for each tick message. TestUtil supplies the remaining time as text for the label
        // and the elapsed value kept in timehas.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) return
            if (msg.what == 1) {
                val times = TestUtil.getTimeCount(mEndDate)
                timehas = TestUtil.getHasTimeCount(mEndDate)
                findViewById<TextView>(R.id.tv_per_time2).setText("剩余" + times)
                // The mCttimer null check, together with clearing it right after, lets the
                // time-out notice and its forced submit happen only once, even if more ticks are
                // already queued.
                if ("0" == times && mCttimer != null) {
                    mCttimer!!.cancel()
                    mCttimer = null
                    mCtTask = null
                    val mDiaOK = Dia_Notice(this@ActExamCTB)
                    mDiaOK.setClkListener(View.OnClickListener {
                        mDiaOK.dismissDia()
                        netCmtTests()
                    })
                    mDiaOK.showDialog("提示", "答题时间已经结束,请确认提交试卷", "确认", false)
                }
            }
        }
    }

    /**
     * AnserUtils.getAsList(28) supplies entries 0 to 27, and entry i takes its answer from field
     * no(i+1); for example, entry 17 reads no18. Text fields are copied as typed.
     */
    fun getAslist(): List<ExamRes> {
        val mList = AnserUtils.getAsList(28)
        mList[0].setQ_as("" + findViewById<EditText>(R.id.no1).getText())
        mList[1].setQ_as("" + findViewById<EditText>(R.id.no2).getText())
        mList[2].setQ_as("" + findViewById<EditText>(R.id.no3).getText())
        mList[3].setQ_as("" + findViewById<EditText>(R.id.no4).getText())
        mList[4].setQ_as("" + findViewById<EditText>(R.id.no5).getText())
        mList[5].setQ_as("" + findViewById<EditText>(R.id.no6).getText())
        mList[6].setQ_as("" + findViewById<EditText>(R.id.no7).getText())
        mList[7].setQ_as("" + findViewById<EditText>(R.id.no8).getText())
        mList[8].setQ_as("" + findViewById<EditText>(R.id.no9).getText())
        mList[9].setQ_as("" + findViewById<EditText>(R.id.no10).getText())
        mList[10].setQ_as("" + findViewById<EditText>(R.id.no11).getText())
        mList[11].setQ_as("" + findViewById<EditText>(R.id.no12).getText())
        mList[12].setQ_as("" + findViewById<EditText>(R.id.no13).getText())
        mList[13].setQ_as("" + findViewById<EditText>(R.id.no14).getText())
        mList[14].setQ_as("" + findViewById<EditText>(R.id.no15).getText())
        mList[15].setQ_as("" + findViewById<EditText>(R.id.no16).getText())
        mList[16].setQ_as("" + findViewById<EditText>(R.id.no17).getText())
        // A selector still showing 请选择 gives an empty answer. Otherwise the chosen name is
        // converted by AnserUtils.setAnserSelect; the same pattern repeats for no20, no22, no24
        // and no26.
        if (findViewById<TextView>(R.id.no18).getText() == "请选择") {
            mList[17].setQ_as("")
        } else {
            mList[17].setQ_as(AnserUtils.setAnserSelect(findViewById<TextView>(R.id.no18).getText().toString()))
        }

        mList[18].setQ_as("" + findViewById<EditText>(R.id.no19).getText())

        if (findViewById<TextView>(R.id.no20).getText() == "请选择") {
            mList[19].setQ_as("")
        } else {
            mList[19].setQ_as(AnserUtils.setAnserSelect(findViewById<TextView>(R.id.no20).getText().toString()))
        }

        mList[20].setQ_as("" + findViewById<EditText>(R.id.no21).getText())

        if (findViewById<TextView>(R.id.no22).getText() == "请选择") {
            mList[21].setQ_as("")
        } else {
            mList[21].setQ_as(AnserUtils.setAnserSelect(findViewById<TextView>(R.id.no22).getText().toString()))
        }

        mList[22].setQ_as("" + findViewById<EditText>(R.id.no23).getText())

        if (findViewById<TextView>(R.id.no24).getText() == "请选择") {
            mList[23].setQ_as("")
        } else {
            mList[23].setQ_as(AnserUtils.setAnserSelect(findViewById<TextView>(R.id.no24).getText().toString()))
        }

        mList[24].setQ_as("" + findViewById<EditText>(R.id.no25).getText())
        if (findViewById<TextView>(R.id.no26).getText() == "请选择") {
            mList[25].setQ_as("")
        } else {
            mList[25].setQ_as(AnserUtils.setAnserSelect(findViewById<TextView>(R.id.no26).getText().toString()))
        }

        mList[26].setQ_as("" + findViewById<EditText>(R.id.no27).getText())

        mList[27].setQ_as("" + findViewById<EditText>(R.id.no28).getText())

        return mList

    }

    private fun initExamAdapter() {
    }

    /**
     * Delivered on the main thread and dispatched by the request tag. Tags other than "STEP2" and
     * "TEST_20" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) return
        when (rsp.getWhat()) {
            "STEP2" -> {
                // On success it stores the case, fills the views and starts the test clock, using
                // the full duration when timeget is empty and the carried-over time otherwise,
                // then begins the countdown. On failure it only closes the loading dialog.
                val rst: Result<ExamCTBean> = JSON.parseObject(rsp.getMsg(), object : TypeReference<Result<ExamCTBean>>() {

                })
                if (mDiaLoading != null) mDiaLoading!!.dismissDia()
                if (NetUtils.isSuccess(rst)) {
                    mExamCT = rst.getResult()
                    setDataView()
                    if (timeget == "")TestUtil.startTestTime(mTestShow!!.getTestNo(), mTestShow!!.getDuration())
                    else TestUtil.startTestTime(mTestShow!!.getTestNo(), timeget)
                    startCount()
                }
            }
            "TEST_20" -> {
                if (mDiaLoading != null) mDiaLoading!!.dismissDia()
                val rst: Result<String> = JSON.parseObject(rsp.getMsg(), object : TypeReference<Result<String>>() {

                })
                if (NetUtils.isSuccess(rst)) {
                    // While step "1" is unfinished, the next-list code picks the screen to open:
                    // "2" opens examnew2 and "0" opens examplan, both with timehas as "time". Any
                    // other code opens nothing, but the screen still finishes.
                    if (!ExamPlanUtils.isFinishExam(mTestShow!!.getTrainAllStep(), "1")) {
                        val mResNum = ExamPlanUtils.getNextExamList(mTestShow!!.getTrainAllStep(), "1")
                        if (mResNum == "2") {
                            ARouter.getInstance().build("/test/examnew2")
                                    .withString("INFO", JSON.toJSONString(mTestShow)).withString("time", timehas)
                                    .navigation()
                        } else if (mResNum == "0") {
                            ARouter.getInstance().build("/test/examplan")
                                    .withString("INFO", JSON.toJSONString(mTestShow))
                                    .withString("time", timehas).navigation()
                        }

                    } else {
                        // When every step is done, a survey flag of "1" opens the questionnaire
                        // with the course number and type "01". Otherwise a TEST_COMMIT_0 app
                        // message is posted.
                        if (mTestShow!!.getNeedSurvey() == "1") {
                            val intent = Intent(this, QuestionnaireQuelistAct::class.java)
                            val bundle = Bundle()
                            bundle.putString("id", mTestShow!!.getCourseNo())
                            bundle.putString("type", "01")
                            bundle.putString("employeeNo", "")
                            bundle.putString("configId", "")
                            intent.putExtras(bundle)
                            startActivity(intent)
                        } else {
                            xEbs.post(xAppMsg("TEST_COMMIT_0"))
                        }
                    }
                    // Runs on every successful submit. A failed submit shows a toast and keeps the
                    // screen open so the user can retry.
                    finish()
                } else {
                    ToastUtils.showShort("考试提交失败，请重试")

                }


            }
        }
    }

    override fun onResume() {
        super.onResume()
        IFSENDEXP = true
    }

    override fun onDestroy() {
        // Posts TEST_UPDATE_001 on every destroy, whether or not anything was submitted. It then
        // cancels the timer so no further ticks are scheduled.
        xEbs.post(xAppMsg("TEST_UPDATE_001"))
        if (mCttimer != null) mCttimer!!.cancel()
        mCttimer = null
        mCtTask = null
        super.onDestroy()
    }

    private var countException = 0

}
