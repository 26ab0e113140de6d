/*
 * Runs a timed exam screen that reads a test description passed as JSON in the launching intent.
 * It loads the questions from the local database, or from the server when none are stored for that
 * test number, and shows them in three lists that are all given the same question list. Swiping
 * the content pager, tapping the number strip or the grid, and pressing next all go through
 * chooseExam, which keeps lastPoi and the selection markers in step. A one-second timer counts
 * down to a stored end time. Replies to NetReq calls come back as xNtRsp events and are routed by
 * their request tag, while pausing and resuming the screen send exit and return reports.
 */
package obrelia.com.views.home.b_action.a_test.view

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
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamAda
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamFilterAda
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamNumAda
import obrelia.com.views.list.clickinter.RcyItemClick
import obrelia.com.views.questionnaire.QuestionnaireQuelistAct
import obrelia.com.xset.LineaItemDect

/*
* 考试界面
* */

@ContentView(R.layout.la_exam_new)
@Route(path = "/test/examnew")
class ActExamNew : AbActWthBar() {

    // ---------------------------------------------------------------------------------------------

    companion object {
        val mHandler = Handler()
        /**
         * Tag of app messages whose msgStr holds a question index; the matching grid and strip
         * cells are redrawn.
         */
        const val WHAT_01 = "EXAM_UPDATE_01"
        /**
         * Companion flag shared by every instance that gates exit reports. netCmtTests clears it
         * before opening the sign screen so that pause is not reported, and onResume sets it
         * again.
         */
        var IFSENDEXP = true
    }

    /**
     * The filter (grid) and number-strip adapters are built from this adapter's data, and
     * refreshExamList later gives all three the same new list.
     */
    var mExamAda: NewExamAda? = null
    var mExamFilterAda: NewExamFilterAda? = null
    var mExamNumAda: NewExamNumAda? = null

    var mCttimer: Timer? = null
    var mCtTask: TimerTask? = null
    var mEndDate: Date? = null

    /**
     * Index of the question now shown, starting at 0; chooseExam ignores a request for this same
     * index.
     */
    var lastPoi: Int = 0

    private var mTestShow: TestModel? = null

    /**
     * Number of pauses counted while reporting is on; it is sent as opCount with opcode "0".
     */
    private var countException = 0
    /**
     * When true, the next successful TEST_05 reply sends a return report and resets
     * countException.
     */
    private var iscommt = false

    /**
     * Created on the first calculator tap and reused afterwards.
     */
    private var mCalculatorPopNew: CalculatorPopNew? = null

    private var mSwipeBackLayout: SwipeBackLayout? = null


    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countException = 0
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)//防截图

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)//长亮屏幕
        swipeBackLayout!!.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_BOTTOM)//下拉
        swipeBackLayout!!.setEnableGesture(false)//关闭滑动返回

        // 获取传值
        initIntentValue()
        setToolBarBack()
        setToolBarTitle("考试")
        setToolBarRight("交卷", 0)
        // The toolbar submit button asks for confirmation first; confirming goes to netCmtTests
        // and cancelling only closes the dialog.
        setToolBarRightListener(View.OnClickListener {
            val dioNoT = Dia_OKCancel(this@ActExamNew)
            dioNoT.setClkListener(View.OnClickListener {
                netCmtTests()
            })
            dioNoT.setCancle(View.OnClickListener {
                dioNoT.dismissDia()
            })
            dioNoT.showDialog2("您确定要提交试题了吗？")
        })

        // 初始化视图
        initView()
        initBottomSheetView()
        // The adapters must exist before getExamInfo, since refreshExamList fills all three of
        // them.
        initExamAdapter()
        // 获取信息
        getExamInfo()
    }

    /**
     * If INFO is absent or empty, mTestShow stays null and getExamInfo returns without loading
     * anything.
     */
    private fun initIntentValue() {
        val intent = intent
        if (intent != null) {
            val info = intent.getStringExtra("INFO")
            if (xStr.isEmpty(info)) {
                return
            }
            // 获取考试内容
            mTestShow = JSON.parseObject(info, TestModel::class.java)
            if (mTestShow == null) {
            }
        }
    }

    private fun initView() {
        calcul_btn.setOnClickListener {
            if (mCalculatorPopNew == null) {
                mCalculatorPopNew = CalculatorPopNew(this@ActExamNew)
                mCalculatorPopNew!!.setMainView(coorlay_bottomsheet)
            }
            mCalculatorPopNew!!.showPopupWindow()
        }
        tv_per_name.text = mTestShow!!.stuInfos

        tv_per_time_total.text = "考试时长:" + mTestShow!!.duration + "分钟"

    }

    private fun initExamAdapter() {
        initExamView()
        initExamFilterView()
        initExamNumView()
        initNextBtn()
    }

    /**
     * The content list scrolls horizontally and the PagerSnapHelper snaps it to one question per
     * page.
     */
    private fun initExamView() {
        mExamAda = NewExamAda(null)
        recycle_test_content.layoutManager = RecyclerUtil.getLinHorMana()
        recycle_test_content.addItemDecoration(LineaItemDect(0))
        recycle_test_content.adapter = mExamAda
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(recycle_test_content) //这里绑定你的recyclerview

        mExamAda!!.setClickInput(object : NewExamAda.clickInput {
            // For a fill-in option, the typed text replaces the name of option currentOpPos. The
            // whole option list is then re-serialized into sheffOptions, that row is redrawn in
            // all three lists, and the answer is saved through AbDaoUtil.saveAnswer.
            override fun clickItem(exam: Exam, list: MutableList<CRModel>, examPoi: Int, currentOpPos: Int, s: String) {
                var dia = Dia_Input(this@ActExamNew)
                dia.showDialog(exam.content, s, View.OnClickListener {
                    list[currentOpPos].name = dia.getInputText()
                    exam.sheffOptions = JSON.toJSONString(list)
                    mExamAda!!.data[examPoi] = exam
                    mExamAda!!.notifyItemChanged(examPoi)
                    mExamFilterAda!!.notifyItemChanged(examPoi)
                    mExamNumAda!!.notifyItemChanged(examPoi)
                    AbDaoUtil.saveAnswer(exam, list)
                    dia.dismissDia()
                })
            }
        })

        recycle_test_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger.e("getNumTo == " + getNumTo())
                Logger.e("newState == " + newState)
                // Only once a swipe settles does the first visible page become the current
                // question. Because chooseExam returns early for an unchanged index, its own
                // scrollToPosition does not start a loop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    chooseExam(getNumTo())
                }

            }
        })
    }

    private fun initExamNumView() {
        val data = mExamAda!!.data
        mExamNumAda = NewExamNumAda(data)
        mExamNumAda!!.setSelectExamNum(object : RcyItemClick {
            override fun onItemClick(postion: Int) {
                chooseExam(postion)
            }
        })
        recycle_test_num.layoutManager = RecyclerUtil.getLinHorMana()
        recycle_test_num.addItemDecoration(LineaItemDect(0))
        recycle_test_num.adapter = mExamNumAda
    }

    private fun initExamFilterView() {
        val data = mExamAda!!.data
        mExamFilterAda = NewExamFilterAda(data)
        mExamFilterAda!!.setSelectExam(object : RcyItemClick {
            override fun onItemClick(postion: Int) {
                chooseExam(postion)
            }
        })
        // The full question grid uses five columns.
        RecyclerUtil.setGridLayoutManager(recycle_test_all, 5)
        recycle_test_all.adapter = mExamFilterAda
    }

    private fun initNextBtn() {
        btn_next.setOnClickListener(View.OnClickListener {
            // On the last question this button submits after a confirmation; otherwise it moves to
            // lastPoi + 1, which is in range because the last index was ruled out.
            if (isLasteNum(lastPoi)) {
                val dioNoT = Dia_OKCancel(this@ActExamNew)
                dioNoT.setClkListener(View.OnClickListener {
                    netCmtTests()
                })
                dioNoT.showDialog("您确定要提交试题了吗？")
            } else {
                chooseExam(lastPoi + 1)
            }
        })
    }

    /**
     * Example: on question 3 of 10, tapping grid cell 7 marks 7 in both lists, jumps the strip and
     * the pager to 7, and sets lastPoi to 7. Choosing 9, the last index of 10, switches the button
     * text to submit.
     */
    fun chooseExam(num: Int) {
        if (num == lastPoi) {
            return
        }
        mExamNumAda!!.setIsSelectedPos(num)
        mExamNumAda!!.notifyDataSetChanged()

        mExamFilterAda!!.setIsSelectedPos(num)
        mExamFilterAda!!.notifyDataSetChanged()

        // scrollToPosition jumps straight to the item without animating.
        recycle_test_num.layoutManager!!.scrollToPosition(num)
        recycle_test_content.layoutManager!!.scrollToPosition(num)

        lastPoi = num
        setCommitBtn(lastPoi)
    }

    private fun getNumTo(): Int {
        return (recycle_test_content.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
    }

    fun isLasteNum(curPoi: Int): Boolean {
        // With an empty list the right side is -1, so no non-negative index counts as last.
        return curPoi == mExamAda!!.data.size - 1
    }

    private fun setCommitBtn(curPoi: Int) {
        if (isLasteNum(curPoi)) {
            btn_next.text = "交卷"
        } else {
            btn_next.text = "转到下一题"
        }
    }

    private fun initBottomSheetView() {
        val bottomSheetBehavior =
            BottomSheetBehavior.from(nest_bottomsheet.findViewById<NestedScrollView>(R.id.bottom_sheet))
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Only an offset of exactly 0, the collapsed position, brings back the number strip;
            // any other offset shows the full grid.
            override fun onSlide(p0: View, progress: Float) {
                if (0f == progress) {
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

            override fun onStateChanged(v: View, state: Int) {
            }
        })
    }

    /*
    * 获取信息，测试信息
    * */

    private fun getExamInfo() {
        if (null == mTestShow) {
            return
        }

        // Zero stored questions means a first entry, so they are fetched. Otherwise the exam
        // resumes from the stored rows, keeping the earlier answers.
        val count = AbDaoUtil.findExamCount(mTestShow!!.testNo)

        if (count == 0L) {
            netGetExams()
        } else {
            refreshExamList()
        }
    }

    /**
     * Also starts the countdown and sets the button text for index 0. It runs both for stored
     * questions and after a fresh fetch.
     */
    private fun refreshExamList() {
        val list = AbDaoUtil.findExam(mTestShow!!.testNo)
        xL.e("exam is loading")
        xL.j(list)
        mExamAda!!.setNewData(list)
        mExamFilterAda!!.setNewData(list)
        mExamNumAda!!.setNewData(list)
        startCount()
        setCommitBtn(0)
    }

    private fun startCount() {
        // The end time is read by test number. It is recorded only when the questions are first
        // fetched, so a resumed exam keeps its original deadline.
        mEndDate = TestUtil.getEndTime(mTestShow!!.testNo)
        // A daemon timer fires every second after a one-second delay. It runs off the main thread,
        // so each tick posts a message to mCtHdl instead of touching views.
        mCttimer = Timer(true)
        mCtTask = object : TimerTask() {
            override fun run() {
                var msg = Message()
                msg.what = 1
                mCtHdl.sendMessage(msg)
            }
        }
        mCttimer!!.schedule(mCtTask, 1000, 1000)
    }

    /**
     * A Handler built without a looper is bound to the thread creating the activity, so
     * handleMessage runs on the main thread where views can be updated.
     */
    private val mCtHdl = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) return
            if (msg.what == 1) {
                var tiemstr = TestUtil.getTimeCount(mEndDate)
                tv_per_time.text = "剩余" + tiemstr

                // The timer null check lets only the first tick that reads "0" cancel the timer
                // and show the submit notice, even if more tick messages are already queued.
                if (("0" == tiemstr) && mCttimer != null) {
                    mCttimer!!.cancel()

                    mCttimer = null
                    mCtTask = null

                    var dioNew = Dia_Notice(this@ActExamNew)
                    dioNew.setClkListener(View.OnClickListener {
                        dioNew.dismissDia()
                        netCmtTests()
                    })
                    dioNew.showDialog("提示", "答题时间已经结束,请确认提交试卷", "确认", false)
                }
            }
        }
    }

    /*
    * 网络请求
    * */

    private fun netGetExams() {
        // The token is added only when a non-empty one is stored. The tag "TEST_03" sends the
        // reply to the matching branch of onMessageEvent.
        val examq = TestQ()
        examq.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            examq.token = SpStrings.getUserToken()
        examq.testNo = mTestShow!!.testNo
        NetReq.getExams("TEST_03", NetUtils.gen2Str(examq))
        // One loading dialog is created on first use and reused for both the fetch and the
        // submission.
        if (mDiaLoading == null) mDiaLoading = Dia_Loading(this)
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }

    private var mDiaLoading: Dia_Loading? = null

    fun netCmtTests() {
        // When cmtSign is "1", nothing is uploaded here; the test is handed to the sign screen as
        // JSON, and reporting is switched off so that leaving is not counted.
        if ("1" == mTestShow!!.cmtSign) {
            IFSENDEXP = false
            ARouter.getInstance().build("/test/sign")
                    .withString("INFO", JSON.toJSONString(mTestShow))
                    .navigation()
        } else {
            val examr = TestQ()
            examr.comBuild()
            if (!xStr.isEmpty(SpStrings.getUserToken()))
                examr.token = SpStrings.getUserToken()
            examr.testNo = mTestShow!!.testNo
            // The request carries the first commit time and the answers that TestUtil builds from
            // the stored rows for this test number.
            examr.firstCmtDate = AbDaoUtil.selectTestCmtFirstTime(mTestShow)
            examr.infos = JSON.toJSONString(TestUtil.genExamResByTestNo(mTestShow!!.testNo))
            NetReq.addTest("TEST_04", NetUtils.gen2Str(examr))
            if (mDiaLoading == null) mDiaLoading = Dia_Loading(this)
            mDiaLoading!!.showDialog("考试提交中，请等待...", false)
        }
    }


    /*
    *判断防作弊是否按退出上传数据
    * */
    private fun uploadException(inout: String) {
        xL.e("uploadException IFSENDEXP:$IFSENDEXP")
        if (!IFSENDEXP) return
        // Leaving reports are skipped while no questions are loaded, but return reports still go
        // out.
        if ((xStr.isEmpty(mExamAda!!.data)) && ("1" != inout)) return
        var rsq = TestQ()
        rsq.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            rsq.token = SpStrings.getUserToken()
        rsq.opcode = inout
        rsq.testNo = mTestShow!!.testNo

        if (inout == "1") rsq.opCount = "0"
        if (inout == "0") {
            if (countException > 0) rsq.opCount = countException.toString()
        }

        NetReq.uploadTestException("TEST_05", NetUtils.gen2Str(rsq))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        // Receives the replies to every NetReq call and picks the branch by the request tag.
        if (xStr.isNull(rsp)) return
        when (rsp.what) {
            "TEST_03" -> {
                /*
                * 以字符接收数据
                * */
                var resrsp = JSON.parseObject(rsp.msg, object : TypeReference<Result<String>>() {})
                // The loading dialog is closed whether the fetch succeeded or not.
                if (null != mDiaLoading) mDiaLoading!!.dismissDia()
                if (NetUtils.isSuccess(resrsp)) {
                    val result = resrsp.getResult()
                    xL.e(result)
                    // On success, and only if user info is stored, old rows for this test are
                    // deleted. The shuffled questions are saved and the exam clock is started with
                    // the test duration before the lists are filled.
                    if (SpStrings.getUserInfo() != null) {
                        AbDaoUtil.deleteAllExam(mTestShow!!.testNo)
                        var exlist = TestUtil.shuffleTestStr(result, mTestShow!!.testNo)
                        xL.e("storing data")
                        xL.j(exlist)
                        AbDaoUtil.saveAllExams(exlist)
                        TestUtil.startTestTime(mTestShow!!.testNo, mTestShow!!.duration)
                        refreshExamList()
                    }
                }
            }
            "TEST_04" -> {
                /*
                * 考试成绩添加
                * */
                if (null != mDiaLoading) mDiaLoading!!.dismissDia()
                var iRsp = JSON.parseObject(rsp.msg, object : TypeReference<Result<String?>>() {})
                // On success, the server message is shown if present and the stored questions and
                // test info are removed. The app then opens the questionnaire for the course when
                // needSurvey is "1", or posts TEST_COMMIT_0. A failed commit is recorded and
                // TEST_COMMIT_1 is posted instead.
                if (NetUtils.isSuccess(iRsp)) {
                    if (!xStr.isEmpty(iRsp!!.getResult())) {
                        xToa.show(iRsp!!.getResult())
                    }
                    AbDaoUtil.deleteAllExam(mTestShow!!.testNo)
                    mTestShow!!.buildOpStatus()
                    AbDaoUtil.delTestInfo(mTestShow)
                    if (mTestShow!!.needSurvey.equals("1")) {
                        val intent03 = Intent(this, QuestionnaireQuelistAct::class.java)
                        val bgd = Bundle()
                        bgd.putString("id", mTestShow!!.courseNo)
                        bgd.putString("type", "01")
                        bgd.putString("employeeNo", "")
                        bgd.putString("configId", "")
                        intent03.putExtras(bgd)
                        startActivity(intent03)
                    } else {
                        xEbs.post(xAppMsg("TEST_COMMIT_0"))
                    }
                } else {
                    mTestShow!!.buildOpStatus()
                    AbDaoUtil.cmtTestFailed(mTestShow)
                    xEbs.post(xAppMsg("TEST_COMMIT_1"))
                }
                // The screen closes after a submission reply in both the success and the failure
                // case.
                finish()
            }
            "TEST_05" -> {
                /*
                * 作弊行为判定
                * */
                var resrsp = JSON.parseObject(rsp.msg, object : TypeReference<Result<Pair>>() {})
                // The server verdict on a reported exit is shown as a warning, using addition as
                // the text and name as the button label. Code "0" only closes the dialog; any
                // other code forces submission.
                if (NetUtils.isSuccess(resrsp)) {
                    if (iscommt) {
                        uploadException("1")
                        iscommt = false
                        countException = 0
                    }
                    if (resrsp!!.getResult() == null) return
                    var iRsp = resrsp!!.getResult()

                    var dialog = Dia_Notice(this)
                    dialog.setClkListener(View.OnClickListener {
                        if ("0" == iRsp!!.code) {
                            dialog.dismissDia()
                        } else {
                            netCmtTests()
                        }
                    })
                    dialog.showDialog("警告", iRsp!!.addition, iRsp!!.name, false)
                }
            }
            "TEST_07" -> {
                var resrsp = JSON.parseObject(rsp.msg, object : TypeReference<Result<Pair>>() {})

                // This reply is only logged.
                if (NetUtils.isSuccess(resrsp)) {
                    xL.i("tink success")
                }
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            WHAT_01 -> {
                if (xStr.isNotEmpty(msg.msgStr)) {
                    // A negative index is ignored; otherwise that cell is redrawn in the grid and
                    // the number strip.
                    if (Integer.parseInt(msg.msgStr) >= 0) {
                        mExamFilterAda!!.notifyItemChanged(Integer.parseInt(msg.msgStr))
                        mExamNumAda!!.notifyItemChanged(Integer.parseInt(msg.msgStr))
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reporting is switched back on and a return report is sent, on the first start as well as
        // after any pause.
        IFSENDEXP = true
        uploadException("1")
    }

    override fun onPause() {
        super.onPause()
        // A pause is counted and reported only while reporting is on, so opening the sign screen
        // does not count.
        if (IFSENDEXP) {
            countException++
            uploadException("0")
        }
        Log.e("无网络次数", countException.toString())
    }

    override fun onDestroy() {
        // The timer is stopped so that no more ticks reach the handler after the views are gone.
        xEbs.post(xAppMsg("TEST_UPDATE_001"))
        if (mCttimer != null) mCttimer!!.cancel()
        mCttimer = null
        mCtTask = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // With no questions loaded, back leaves at once. Otherwise the dialog's first button stays
        // on the screen and its second calls the default back handling to leave.
        if (xStr.isEmpty(mExamAda!!.data)) {
            super.onBackPressed()
            return
        }

        var dia = Dia2BtnUtil(this)
        var btm = NewAlertMax()
        btm.btn1 = Btn("好的")
        btm.btn2 = Btn("继续退出")
        btm.lfClk = View.OnClickListener {
            dia.dismissDia()
        }
        btm.rtbClk = View.OnClickListener {
            super@ActExamNew.onBackPressed()
        }
        btm.title = "提示"
        btm.content = "为了考试纪律，请停留在当前页面"
        dia.showDialog(btm)
    }
}
