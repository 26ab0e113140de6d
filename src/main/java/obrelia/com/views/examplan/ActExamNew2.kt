/*
 * Runs a timed exam screen. It loads a test's questions from the local database when rows are
 * already stored; otherwise it requests them over the network, saves the reply and reloads it. The
 * questions show in a one-per-page horizontal list, a number strip and a five-column grid in a
 * bottom sheet, while a one-second timer counts down to a stored end time. Network replies arrive
 * as xNtRsp events keyed by a request tag, and onMessageEvent branches on that tag. chooseExam
 * keeps lastPoi, both side lists' selection and both scroll positions in step. Submission goes
 * through netCmtTests, and onResume/onPause report each return to and departure from the screen.
 */
package obrelia.com.views.examplan

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.garsazo.lib.util.xToa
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
import obrelia.com.views.examcalculate.bean.ExamCTBean
import obrelia.com.views.examplan.utils.ExamPlanUtils
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamAda
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamFilterAda
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamNumAda
import obrelia.com.views.list.clickinter.RcyItemClick
import obrelia.com.views.questionnaire.QuestionnaireQuelistAct
import obrelia.com.xset.LineaItemDect

/**
 * Description: <考试>
 */
@Route(path = "/test/examnew2")
@ContentView(R.layout.la_exam_new)
class ActExamNew2 : AbActWthBar() {
    /**
     * Created on first use by netGetExams, netCmtTests or netGetNextExams and reused after that;
     * the TEST_03, TEST_04, GEL_1 and STEP24 replies dismiss it.
     */
    private var mDiaLoading: Dia_Loading? = null

    /**
     * The number strip and the grid are built from mExamAda's data, so initExamView must run
     * before initExamNumView and initExamFilterView.
     */
    private var mExamNumAda: NewExamNumAda? = null
    private var mExamFilterAda: NewExamFilterAda? = null
    private var mExamAda: NewExamAda? = null

    /**
     * Reset in onCreate and after a TEST_05 reply while iscommt is set; a pause report sends it as
     * the op count only when it is above zero.
     */
    private var countException = 0
    private var mSwipeBackLayout: SwipeBackLayout? = null

    /**
     * Parsed from the "INFO" extra. initView and most later methods read it with !!, so it must be
     * set by initIntentValue before they run.
     */
    private var mTestShow: TestModel? = null

    /**
     * Rewritten on every countdown tick from mEndDate, and passed as the "time" extra when another
     * exam screen is opened.
     */
    var timehas: String = ""
    /**
     * Optional "time" extra. When non-empty it replaces the test duration passed to startTestTime
     * once questions are fetched.
     */
    var timeget: String = ""
    /**
     * Optional "type" extra. Any non-empty value sends the submission under "GEL_1" instead of
     * "TEST_04".
     */
    var type: String = ""

    /**
     * Created on the thread that builds the activity, so the timer thread's ticks are handled on
     * the main thread, where views may be changed.
     */
    private val mCtHdl = object : Handler() {

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)

            if (msg == null) {
                return
            }

            //倒计时开始运作
            if (msg.what == 1) {
                // A time string of "0" from getTimeCount is what ends the countdown below.
                val timeCount = TestUtil.getTimeCount(mEndDate)
                timehas=TestUtil.getHasTimeCount(mEndDate)
                findViewById<TextView>(R.id.tv_per_time).text = "剩余$timeCount"
                // Checking mCttimer means the dialog opens once: ticks already queued before
                // cancel find mCttimer null and skip this block.
                if ("0" == timeCount && mCttimer != null) {
                    //答题时间结束，停止计时并提示提交试卷
                    mCttimer!!.cancel()
                    mCttimer = null
                    mCtTask = null
                    val notice = Dia_Notice(this@ActExamNew2)
                    notice.setClkListener(object:View.OnClickListener{
                        override fun onClick(p0: View?) {
                            notice.dismissDia()
                            // Goes through netCmtTests, so when the test needs a signature, time
                            // running out also opens the signing screen.
                            netCmtTests()
                        }
                    })
                    notice.showDialog("提示","答题时间已经结束,请确认提交试卷","确认",false)
                }
            }
        }
    }
    /**
     * 倒计时相关
     */
    private var mCttimer: Timer? = null
    /**
     * Each run only posts message what=1 to mCtHdl. The views are changed there, not on the timer
     * thread.
     */
    private var mCtTask: TimerTask? = null
    /**
     * Read from TestUtil by test number in startCount; each tick measures the remaining time
     * against it.
     */
    private var mEndDate: Date? = null
    /**
     * Index of the question last chosen through chooseExam. It starts at 0 and decides whether the
     * bottom button moves on or submits.
     */
    private var lastPoi = 0

    companion object {
        /**
         * Message tag for a question whose answer changed; the message string carries that
         * question's position.
         */
        const val WHAT_01 = "EXAM_UPDATE_01"

        val mHandler = Handler()

        /**
         * Static, so its value outlives this activity. It is cleared before opening the signing
         * screen, so the pause on leaving sends no report, and onResume sets it back to true.
         */
        var IFSENDEXP = true
    }

    /**
     * Order matters: initIntentValue sets mTestShow before initView reads it, and the adapters
     * exist before getExamInfo may fill them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countException = 0

        // 禁止截屏，保持屏幕常亮，关闭滑动返回
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        swipeBackLayout!!.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_BOTTOM)
        // With the gesture disabled, a swipe cannot close the screen; leaving goes through
        // onBackPressed's dialog.
        swipeBackLayout!!.setEnableGesture(false)
        // 初始化
        initIntentValue()
        setToolBarBack()
        setToolBarTitle("考试")
        // The toolbar button asks for confirmation first; only the OK button calls netCmtTests,
        // and cancel just closes the dialog.
        setToolBarRight("交卷", 0)
        setToolBarRightListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val cancel = Dia_OKCancel(this@ActExamNew2)
                cancel.setClkListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        netCmtTests()
                    }
                })
                cancel.setCancle(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        cancel.dismissDia()
                    }
                })
                cancel.showDialog2("您确定要提交试题了吗？")
            }
        })
        initView()
        initBottomSheetView()
        initExamAdapter()
        getExamInfo()
    }

    /** 获取跳转过来时，intent的参数值*/
    private fun initIntentValue() {
        // Without a non-empty "INFO" extra the method returns before reading "time" and "type",
        // and mTestShow stays null.
        val intent = intent
        if (intent != null) {
            val info = intent.getStringExtra("INFO")
            if (xStr.isEmpty(info)) {
                return
            }
            if(intent.getStringExtra("time")!=null)
            {
                val time=intent.getStringExtra("time")
                timeget=time
            }
            if(intent.getStringExtra("type")!=null)
            {
                val typeA=intent.getStringExtra("type")
                type=typeA
            }
            mTestShow = JSON.parseObject(info, TestModel::class.java)
            if (mTestShow == null) {

            }
        }
    }

    /**
     * The calculator popup is built on the first tap, anchored to the bottom-sheet coordinator,
     * and reused on later taps.
     */
    private fun initView() {
        //计算器
        findViewById<ImageButton>(R.id.calcul_btn).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                if (null == mCalculatorPopNew)
                {
                    mCalculatorPopNew = CalculatorPopNew(this@ActExamNew2)
                    mCalculatorPopNew!!.setMainView(findViewById<CoordinatorLayout>(R.id.coorlay_bottomsheet))
                }

                mCalculatorPopNew!!.showPopupWindow()
            }
        })

        // 个人信息
        findViewById<TextView>(R.id.tv_per_name).setText(mTestShow!!.getStuInfos())
        findViewById<TextView>(R.id.tv_per_time_total).setText(
                "考试时长:" + mTestShow!!.duration + "分钟")
    }

    private var mCalculatorPopNew: CalculatorPopNew? = null
    /**
     * Read and reset only in the TEST_05 branch, where a true value triggers a further report with
     * opcode "1".
     */
    private var iscommt=false

    /** 初始化试题列表视图*/
    private fun initExamAdapter() {
        // 试题列表
        initExamView()
        // 过滤筛选列表
        initExamFilterView()
        // 试题数字列表
        initExamNumView()
        // 下一题/提交试题
        initNextBtn()

    }

    /** 初始化试题列表视图*/
    private fun initExamView() {
        // Starts with no data; refreshExamList fills it later.
        mExamAda = NewExamAda(null)

        findViewById<RecyclerView>(R.id.recycle_test_content).layoutManager = RecyclerUtil.getLinHorMana()
        findViewById<RecyclerView>(R.id.recycle_test_content).addItemDecoration(LineaItemDect(0))
        findViewById<RecyclerView>(R.id.recycle_test_content).adapter = mExamAda
        // 按页吸附滚动，每次显示一道题
        val pagerSnapHelper = PagerSnapHelper()
        // Snapping makes each scroll settle on one question, so getNumTo's first visible position
        // is the question on screen.
        pagerSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycle_test_content))

        mExamAda!!.setClickInput(object : NewExamAda.clickInput {
            // Handles a fill-in option. The typed text replaces option curpoi's name, and the
            // whole option list is serialized back into sheffOptions. Row exampoi is then redrawn
            // in all three lists, and saveAnswer stores the answer so a reload from the database
            // keeps it. For example, exampoi 3 with curpoi 0 edits the first option of the fourth
            // question.
            override fun clickItem(exam: Exam, cr: MutableList<CRModel>, exampoi: Int, curpoi: Int, str: String) {

                val input=Dia_Input(this@ActExamNew2)
                input.showDialog(exam.content,str,object:View.OnClickListener{
                    override fun onClick(p0: View?) {
                        val content=input.inputText
                        cr[curpoi].name=content
                        exam.sheffOptions=JSON.toJSONString(cr)
                        //更新答案
                        mExamAda!!.getData()[exampoi] = exam
                        //刷新列表
                        mExamAda!!.notifyItemChanged(exampoi)
                        mExamFilterAda!!.notifyItemChanged(exampoi)
                        mExamNumAda!!.notifyItemChanged(exampoi)
                        //保存
                        AbDaoUtil.saveAnswer(exam, cr)
                        input.dismissDia()
                    }
                })
            }
        })
        // When a swipe stops, the question on screen becomes the selection. chooseExam ignores an
        // index equal to lastPoi, so scrolls that chooseExam starts itself do no repeat work.
        findViewById<RecyclerView>(R.id.recycle_test_content).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger.e("getNumTo == " + getNumTo())
                Logger.e("newState == " + newState)

                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    chooseExam(getNumTo())
                }
            }
        })
    }

    /** 试题数字列表*/
    private fun initExamNumView() {
        // A tap on a number jumps to that question through chooseExam.
        mExamNumAda = NewExamNumAda(mExamAda!!.getData())
        mExamNumAda!!.setSelectExamNum(object : RcyItemClick {
            override fun onItemClick(position: Int) {
                chooseExam(position)
            }
        })

        findViewById<RecyclerView>(R.id.recycle_test_num).layoutManager = RecyclerUtil.getLinHorMana()
        findViewById<RecyclerView>(R.id.recycle_test_num).addItemDecoration(LineaItemDect(0))
        findViewById<RecyclerView>(R.id.recycle_test_num).adapter = mExamNumAda
    }

    /** 试题过滤筛选列表*/
    private fun initExamFilterView() {
        // A tap on a grid cell jumps to that question through chooseExam, the same path the number
        // strip uses.
        mExamFilterAda = NewExamFilterAda(mExamAda!!.getData())
        mExamFilterAda!!.setSelectExam(object : RcyItemClick {
            override fun onItemClick(position: Int) {
                chooseExam(position)
            }
        })

        RecyclerUtil.setGridLayoutManager(findViewById<RecyclerView>(R.id.recycle_test_all), 5)
        findViewById<RecyclerView>(R.id.recycle_test_all).adapter = mExamFilterAda
    }


    /** 下一题*/
    private fun initNextBtn() {
        findViewById<Button>(R.id.btn_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //最后一题时确认交卷，否则转到下一题
                if (isLasteNum(lastPoi)) {
                    val cancel = Dia_OKCancel(this@ActExamNew2)
                    cancel.setClkListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            netCmtTests()
                        }
                    })
                    cancel.showDialog("您确定要提交试题了吗？")
                } else {
                    chooseExam(lastPoi + 1)
                }
            }
        })
    }

    /** 选择某个题*/
    internal fun chooseExam(poi: Int) {
        // Skipping the current index keeps the scroll listener from redrawing both lists after
        // every scroll that chooseExam starts.
        if (poi == lastPoi) {
            return
        }

        //选择当前的题目编号
        mExamNumAda!!.setIsSelectedPos(poi)
        //刷新视图
        mExamNumAda!!.notifyDataSetChanged()

        //选择当前的题目
        mExamFilterAda!!.setIsSelectedPos(poi)
        //刷新视图
        mExamFilterAda!!.notifyDataSetChanged()

        //设置当前要显示的题目
        findViewById<RecyclerView>(R.id.recycle_test_num).layoutManager!!.scrollToPosition(poi)
        // The paged list scrolls too, so a tap in the strip or the grid brings that question on
        // screen.
        findViewById<RecyclerView>(R.id.recycle_test_content).layoutManager!!.scrollToPosition(poi)

        //记录最后选择的题目
        lastPoi = poi
        //设置按钮的显示
        setCommitBtn(lastPoi)
    }

    /** 获取试题展示的位置*/
    private fun getNumTo(): Int {
        // The cast needs getLinHorMana to supply a LinearLayoutManager. With nothing visible the
        // method returns RecyclerView.NO_POSITION (-1).
        return (findViewById<RecyclerView>(R.id.recycle_test_content).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }


    /** 是否为最后一题*/
    internal fun isLasteNum(curPoi: Int): Boolean {
        // With 10 questions only index 9 counts as last; with an empty list size - 1 is -1, so no
        // index does.
        return curPoi == mExamAda!!.getData().size - 1
    }

    /** 底部按钮：下一题/交卷*/
    private fun setCommitBtn(curPoi: Int) {

        if (isLasteNum(curPoi)) {
            findViewById<Button>(R.id.btn_next).setText("交卷")
        } else {
            findViewById<Button>(R.id.btn_next).setText("转到下一题")
        }
    }

    /** 初始化试题BottomSheet视图*/
    private fun initBottomSheetView() {
        // The sheet sits inside the coorlay_bottomsheet layout, which is also the calculator
        // popup's anchor.
        val bottomSheet = findViewById<View>(R.id.coorlay_bottomsheet).findViewById<NestedScrollView>(R.id.bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet)

        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // A slideOffset of 0 means collapsed, which shows the number strip and the "swipe
                // up" hint. Any other offset, while expanding or expanded, shows the full grid
                // instead.
                if (0f == slideOffset) {
                    findViewById<RecyclerView>(R.id.recycle_test_all).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.lay_test_num).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_info_up).setImageResource(R.mipmap.ic_up)
                    findViewById<TextView>(R.id.tv_info_up).text = "上滑查看全部考题"
                } else {
                    findViewById<RecyclerView>(R.id.recycle_test_all).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.lay_test_num).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_info_up).setImageResource(R.mipmap.ic_down)
                    findViewById<TextView>(R.id.tv_info_up).text = "下滑开始做题"
                }
            }
        })
    }

    /** 获取考试内容*/
    private fun getExamInfo() {
        // Without a parsed test there is nothing to load, and the lists stay empty.
        if (null == mTestShow) {
            return
        }

        // Zero stored rows for this test number means a network fetch, whose reply is the
        // "TEST_03" event. Otherwise the stored questions are reused, so reopening does not fetch
        // them again.
        if (0L == AbDaoUtil.findExamCount(mTestShow!!.getTestNo())) {
            netGetExams()
        } else {
            refreshExamList()
        }
    }

    /** 刷新考题列表*/
    private fun refreshExamList() {
        // All three adapters receive the same list from the database, so row positions match
        // across the paged list, strip and grid.
        val list = AbDaoUtil.findExam(mTestShow!!.getTestNo())
        xL.e("exam is loading")
        xL.j(list)
        mExamAda!!.setNewData(list)
        mExamFilterAda!!.setNewData(list)
        // startCount runs after the lists are filled, so ticks start only once questions are on
        // screen.
        mExamNumAda!!.setNewData(list)

        //重置倒计时
        startCount()

        //初始化提交按钮
        setCommitBtn(0)
    }

    /** 倒计时开始*/
    private fun startCount() {
        // In the TEST_03 branch, startTestTime runs with this same test number before this call.
        mEndDate = TestUtil.getEndTime(mTestShow!!.getTestNo())

        // Timer(true) runs on a daemon thread. The first tick comes after one second, then one
        // every second.
        mCttimer = Timer(true)
        mCtTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                mCtHdl.sendMessage(message)
            }
        }
        mCttimer!!.schedule(mCtTask, 1000, 1000)
    }

    /** 获取试题内容Api调用*/
    private fun netGetExams() {
        val ex = TestQ()
        ex.comBuild()
        // A token is attached only when a non-empty one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            ex.setToken(SpStrings.getUserToken())
        }
        ex.setTestNo(mTestShow!!.getTestNo())

        // The reply comes back as an xNtRsp event tagged "TEST_03", handled in onMessageEvent.
        NetReq.getTrainExamsStepThree("TEST_03", NetUtils.gen2Str(ex))

        if (null == mDiaLoading) {
            mDiaLoading = Dia_Loading(this@ActExamNew2)
        }
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }



    /** 交卷提交*/
    internal fun netCmtTests() {
        // When getCmtSign is "1", nothing is posted here: the signing screen opens with the test
        // as JSON. IFSENDEXP is cleared first, so the pause that follows sends no report.
        if("1"==mTestShow!!.getCmtSign())
        {
            IFSENDEXP=false
            ARouter.getInstance().build("/test/sign").withString("INFO",JSON.toJSONString(mTestShow)).navigation()
        }
        else
        {
            val com = TestQ()
            com.comBuild()
            if (!xStr.isEmpty(SpStrings.getUserToken())) {
                com.setToken(SpStrings.getUserToken())
            }
            com.testNo = mTestShow!!.getTestNo()
            com.typeKbn="03"
            // The request carries the first submit time stored for this test and, as infos, the
            // JSON of the answers TestUtil builds for this test number.
            com.firstCmtDate=AbDaoUtil.selectTestCmtFirstTime(mTestShow)
            com.infos = JSON.toJSONString(TestUtil.genExamResByTestNo(mTestShow!!.getTestNo()))
            // A non-empty type posts under "GEL_1", otherwise under "TEST_04"; each tag has its
            // own branch in onMessageEvent.
            if(type.length>0)
            {
                NetReq.addTrainPlanTestForCptPro("GEL_1",NetUtils.gen2Str(com))
            }
            else
            {
                NetReq.addTrainPlanTest("TEST_04", NetUtils.gen2Str(com))
            }

            if (null == mDiaLoading) {
                mDiaLoading = Dia_Loading(this@ActExamNew2)
            }
            mDiaLoading!!.showDialog("考试提交中，请等待...", false)

        }




    }


    /**
     * Sends opcode "1" from onResume and "0" from onPause, with the reply tagged "TEST_05".
     */
    private fun uploadException(inout: String) {
        xL.e("uploadException IFSENDEXP:" + IFSENDEXP)
        // Stays off while IFSENDEXP is false, which netCmtTests sets before opening the signing
        // screen.
        if (!IFSENDEXP) {
            return
        }

        // While no questions are loaded, only the "1" report is sent.
        if (xStr.isEmpty(mExamAda!!.getData()) && "1" != inout) {
            return
        }

        val tq = TestQ()
        tq.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            tq.setToken(SpStrings.getUserToken())
        }
        tq.setOpcode(inout)
        tq.setTestNo(mTestShow!!.getTestNo())
        if (inout.equals("1"))
            // A "1" report always sends an op count of "0". A "0" report sends countException only
            // when it is above zero and otherwise leaves the count unset.
            tq.setOpCount("0")
        if (inout.equals("0"))
            if (countException > 0) {
                tq.setOpCount(countException.toString())
            }

        NetReq.uploadTestException("TEST_05", NetUtils.gen2Str(tq))
    }


    /** 考试续考获取考试内容*/
    private fun netGetNextExams() {
        // Fetches the next part of the plan; the reply arrives tagged "STEP24".
        val ex = TestQ()
        ex.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            ex.setToken(SpStrings.getUserToken())
        }
        ex.setTestNo(mTestShow!!.getTestNo())

        NetReq.getTrainExamsStepTwo("STEP24", NetUtils.gen2Str(ex))

        if (null == mDiaLoading) {
            mDiaLoading = Dia_Loading(this@ActExamNew2)
        }
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }

    /** 接口消息主功能接收*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) {
            return
        }

        when (rsp.getWhat()) {
            "GEL_1" -> {

                if (mDiaLoading != null) {
                    mDiaLoading!!.dismissDia()
                }
                val result: Result<String> = JSON.parseObject<Result<String>>(rsp.getMsg(),
                        object : TypeReference<Result<String>>() {

                        })
                if (NetUtils.isSuccess(result)) {
                    if (!xStr.isEmpty(result.getResult())) {
                        xToa.show(result.getResult())
                    }

                    // 移除本地缓存的数据
                    AbDaoUtil.deleteAllExam(mTestShow!!.getTestNo())
                    mTestShow!!.buildOpStatus()
                    AbDaoUtil.delTestInfo(mTestShow) // 考试提交后，删除

                    if (ExamPlanUtils.isFinishExam(
                                    mTestShow!!.getTrainAllStep(), "2")) {
                        if(mTestShow!!.getNeedSurvey().equals("1"))
                        {
                            val intent=Intent(this,QuestionnaireQuelistAct::class.java)
                            val bundle= Bundle()
                            bundle.putString("id", mTestShow!!.getCourseNo())
                            bundle.putString("type", "01")
                            bundle.putString("employeeNo", "")
                            bundle.putString("configId", "")
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                        else
                        {
                            xEbs.post(xAppMsg("TEST_COMMIT_0"))

                        }
                    } else {
                        val isClass = ExamPlanUtils.getNextExamList(mTestShow!!.getTrainAllStep(), "2")
                        if (isClass.equals("0")) {
                            ARouter.getInstance().build("/test/examplan").withString("INFO", JSON.toJSONString(mTestShow)).withString("time",timehas).withString("type","pro").navigation()
                        } else if (isClass.equals("1")) {
                            ARouter.getInstance().build("/test/examgel").withString("INFO",JSON.toJSONString(mTestShow)).withString("time",timehas).navigation()
                        }
                    }

                    finish()
                } else {
                    // On failure the status is rebuilt, the test is marked failed and the user
                    // stays on the page to retry.
                    mTestShow!!.buildOpStatus()
                    AbDaoUtil.cmtTestFailed(mTestShow) // 考试提交失败
                    ToastUtils.showShort("考试提交失败，请重试")
                }
            }
            //考试：获取试题
            "STEP24" -> {
                val result: Result<ExamCTBean> = JSON.parseObject<Result<ExamCTBean>>(rsp.getMsg(),
                        object : TypeReference<Result<ExamCTBean>>() {

                        })

                if (mDiaLoading != null) {
                    mDiaLoading!!.dismissDia()
                }
                if (NetUtils.isSuccess(result)) {
                    val ctBean=result.result
                    if(ctBean.targetNo=="1")
                    {
                        ARouter.getInstance().build("/test/examctb").withString("INFO",JSON.toJSONString(mTestShow)).withString("time",timehas).navigation()
                    }
                    else if(ctBean.targetNo=="2")
                    {
                        ARouter.getInstance().build("/test/examct").withString("INFO",JSON.toJSONString(mTestShow)).withString("time",timehas).navigation()
                    }

                }
            }

            //获取考试内容
            "TEST_03" -> {
                val result = JSON.parseObject<Result<String>>(rsp.getMsg(),
                        object : TypeReference<Result<String>>() {

                        })

                if (mDiaLoading != null) {
                    mDiaLoading!!.dismissDia()
                }
                if (NetUtils.isSuccess(result)) {
                    val rstr = result.getResult()
                    xL.e(rstr)
                    if (null != SpStrings.getUserInfo()) {
                        //转换Exam格式，处理多选
                        AbDaoUtil.deleteAllExam(mTestShow!!.getTestNo())
                        val alle = TestUtil.shuffleTestStr(rstr, mTestShow!!.getTestNo())
                        xL.e("storing data")
                        xL.j(alle)
                        AbDaoUtil.saveAllExams(alle)

                        //开始考试
                        if(timeget.equals(""))
                        {
                            TestUtil.startTestTime(mTestShow!!.getTestNo(), mTestShow!!.getDuration())
                        }
                        else
                        {
                            TestUtil.startTestTime(mTestShow!!.getTestNo(),timeget)
                        }
                        //设置列表的值
                        refreshExamList()
                    }
                }
            }
            //提交考试结果
            "TEST_04" -> {
                if (mDiaLoading != null) {
                    mDiaLoading!!.dismissDia()
                }
                val result: Result<String> = JSON.parseObject<Result<String>>(rsp.getMsg(),
                        object : TypeReference<Result<String>>() {

                        })
                if (NetUtils.isSuccess(result)) {
                    if (!xStr.isEmpty(result.getResult())) {
                        xToa.show(result.getResult())
                    }

                    // 移除本地缓存的数据
                    AbDaoUtil.deleteAllExam(mTestShow!!.getTestNo())
                    mTestShow!!.buildOpStatus()
                    AbDaoUtil.delTestInfo(mTestShow) // 考试提交后，删除

                    if (ExamPlanUtils.isFinishExam(
                                    mTestShow!!.getTrainAllStep(), "2")) {
                        xEbs.post(xAppMsg("TEST_COMMIT_0"))
                    } else {
                        val isClass = ExamPlanUtils.getNextExamList(mTestShow!!.getTrainAllStep(), "2")
                        if (isClass.equals("0")) {
                            ARouter.getInstance().build("/test/examplan").withString("INFO", JSON.toJSONString(mTestShow)).withString("time",timehas).navigation()
                        } else if (isClass.equals("1")) {
                            netGetNextExams()
                        }
                    }

                    finish()
                } else {
                    mTestShow!!.buildOpStatus()
                    AbDaoUtil.cmtTestFailed(mTestShow) // 考试提交失败
                    ToastUtils.showShort("考试提交失败，请重试")
                }
            }

            "TEST_05" -> {
                val result: Result<Pair> = JSON.parseObject<Result<Pair>>(rsp.getMsg(),
                        object : TypeReference<Result<Pair>>() {

                        })
                if (NetUtils.isSuccess(result)) {
                    if(iscommt)
                    {
                        uploadException("1")
                        iscommt=false
                        countException=0
                    }
                    if(null==result.getResult())
                        return
                    val noticeInfo:Pair=result.getResult()
                    val diaNotice=Dia_Notice(this)
                    diaNotice.setClkListener(object :View.OnClickListener{
                        override fun onClick(p0: View?) {
                            if("0"==noticeInfo.code)
                            {
                                diaNotice.dismissDia()
                            }
                            else
                            {
                                netCmtTests()
                            }
                        }

                    })

                    diaNotice.showDialog("警告",noticeInfo.addition,noticeInfo.name,false)

                }
            }

            "TEST_07" -> {
                // Only logs a successful reply; nothing on screen changes.
                val result: Result<Pair> = JSON.parseObject<Result<Pair>>(rsp.getMsg(),
                        object : TypeReference<Result<Pair>>() {

                        })
                if (NetUtils.isSuccess(result)) {
                    xL.i("tink success")

                }
            }
        }
    }


    /** 主动推送消息接收*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) {
            return
        }

        when (msg.getMsgWhat()) {
            WHAT_01 -> {
                //更新某一题的答案情况
                val poi = msg.getMsgStr()
                // The message string must be a decimal integer. Only the strip and grid rows are
                // redrawn so their answer markers update, and the paged list is left as it is.
                if (xStr.isNotEmpty(poi) && poi.toInt() >= 0) {
                    //更新某一题答案状态
                    mExamFilterAda!!.notifyItemChanged(poi!!.toInt())
                    mExamNumAda!!.notifyItemChanged(poi!!.toInt())
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-enables reporting and then sends a "1" report on every return to the screen.
        IFSENDEXP = true
        uploadException("1")
    }

    override fun onPause() {
        super.onPause()
        // Every pause sends a "0" report, unless IFSENDEXP was cleared for the signing screen.
        uploadException("0")
        Log.e("无网络次数", countException.toString())
    }

    override fun onDestroy() {
        //回首页时，刷新班次状态
        xEbs.post(xAppMsg("TEST_UPDATE_001"))

        // Cancelling stops further ticks reaching mCtHdl after the activity is gone.
        if (null != mCttimer) {
            mCttimer!!.cancel()
        }
        mCttimer = null
        mCtTask = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // With no questions loaded, back works as usual. Otherwise "好的" keeps the user on the
        // page, and "继续退出" runs the activity's own back handling through super@ActExamNew2, since
        // plain super inside the listener would not name the activity.
        if (xStr.isEmpty(mExamAda!!.getData())) {
            super.onBackPressed()
        } else {
            val dia2BtnUtil = Dia2BtnUtil(this)
            val alert = NewAlertMax()
            alert.setBtn1(Btn("好的"))
            alert.setBtn2(Btn("继续退出"))
            alert.setLfClk(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dia2BtnUtil.dismissDia()
                }
            })
            alert.setRtbClk(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    super@ActExamNew2.onBackPressed()
                }
            })
            alert.setTitle("提示")
            alert.setContent("为了考试纪律，请停留在当前页面")
            dia2BtnUtil.showDialog(alert)
        }
    }

}
