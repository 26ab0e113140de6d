/*
 * Runs a timed nutrition-calculation exam screen: it reads the test from the launching intent,
 * asks the server for the trainee's profile, starts a countdown and later submits the entered
 * answers. Server replies come back through onMessageEvent, matched by the tag passed to NetReq:
 * "STEP2" fills the profile and starts the clock, and "GEL_1" handles the submission result.
 * Submission starts from the toolbar button, the bottom button or the timer running out, and all
 * three go through netCmtTests. A background TimerTask posts a message to mCtHdl once a second, so
 * the view updates happen on the main thread.
 */
package obrelia.com.views.examGeneral

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.view.WindowManager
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

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.act_examgel.*

import me.imid.swipebacklayout.lib.SwipeBackLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.view.annotation.ContentView

import obrelia.com.R
import obrelia.com.base.AbActWthBar
import obrelia.com.model.db.AbDaoUtil
import obrelia.com.model.req.TestQ
import obrelia.com.model.rsp.Btn
import obrelia.com.model.rsp.MasterData
import obrelia.com.model.rsp.NewAlertMax
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.Result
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
import obrelia.com.views.examGeneral.adpter.ExamGelFistAda
import obrelia.com.views.examcalculate.AnserUtils
import obrelia.com.views.examcalculate.bean.ExamCTBean
import obrelia.com.views.examplan.NoScorllListView
import obrelia.com.views.examplan.utils.ExamPlanUtils
import obrelia.com.views.questionnaire.QuestionnaireQuelistAct

@Route(path = "/test/examgel")
@ContentView(R.layout.act_examgel)
class ActExamGEL : AbActWthBar() {

    private var mDiaLoading: Dia_Loading? = null
    /**
     * Rows for the "ts" list adapter. setAs reads them at submission time and sends them as
     * carbohydrates.
     */
    var datalist1: List<GelViewBean> = arrayListOf()
    /**
     * Rows for the "dbz" list adapter, sent as protein by setAs.
     */
    var datalist2: List<GelViewBean> = arrayListOf()
    private var mDategel: ExamGelBean? = null
    /**
     * Set by startCount and cleared once time runs out or the activity is destroyed. mCtHdl checks
     * it for null so the expiry dialog is shown at most once.
     */
    private var mCttimer: Timer? = null
    //测试时间
    private var mCtTask: TimerTask? = null
    /**
     * Deadline from TestUtil.getEndTime, read by every tick to compute the remaining time.
     */
    private var mEndDate: Date? = null
    companion object {
        val mHandler = Handler()
        const val WHAT_01 = "EXAM_UPDATE_01"
        var IFSENDEXP = true
    }

    private var mSwipeBackLayout: SwipeBackLayout? = null

    private var mTestShow: TestModel? = null

    private var mExamCT: ExamCTBean? = null
    /**
     * Refreshed on every tick from TestUtil.getHasTimeCount and passed as the "time" extra when
     * routing to the next exam step.
     */
    var timehas: String = ""
    /**
     * The "time" extra from the launching intent. If it is empty, the clock starts from the test's
     * full duration.
     */
    var timeget: String = ""
    private var mFistAda: ExamGelFistAda? = null
    private var mSecondAda: ExamGelFistAda? = null
    private var mCalculatorPopNew: CalculatorPopNew? = null
    private var iscommt = false



    /**
     * Created while the activity is being built, so it handles messages on the main thread that
     * owns the views. The timer thread can therefore drive tv_per_time2 safely through it.
     */
    private val mCtHdl = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) {
                return
            }
            if (msg.what == 1) {
                // 显示计时文本
                val timeCount = TestUtil.getTimeCount(mEndDate)
                timehas = TestUtil.getHasTimeCount(mEndDate)
                tv_per_time2.text = "剩余$timeCount"

                // 时间到的话关闭计时器提示交卷,如果没有计时，就永远不提示交卷
                if ("0" == timeCount) {
                    // cancel() returns Unit, so the elvis operator returns only when the timer is
                    // already null. This keeps a late queued tick from opening a second expiry
                    // dialog.
                    mCttimer?.cancel() ?: return
                    mCttimer = null
                    mCtTask = null

                    // When time runs out, the only action offered is to confirm, which dismisses
                    // the notice and submits.
                    var dialog = Dia_Notice(this@ActExamGEL)
                    dialog.setClkListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            dialog!!.dismissDia()
                            netCmtTests()
                        }
                    })
                    dialog.showDialog("提示", "答题时间已经结束,请确认提交试卷", "确认", false)
                    return
                }
            }
        }
    }

    /******************************************************
     * Super Methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        countException = 0
        // FLAG_SECURE blocks screenshots and screen recording of the exam. The second flag keeps
        // the display on during the test.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 8: bottom edge
        swipeBackLayout!!.setEdgeTrackingEnabled(8)
        // Swipe-back is turned off, so leaving the screen has to go through onBackPressed.
        swipeBackLayout!!.setEnableGesture(false)

        // Must run before initView, because initView and the network calls dereference mTestShow.
        initIntentValue()

        setToolBarBack()
        setToolBarTitle("营养计算")
        setToolBarRight("交卷",0)
        setToolBarRightListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var dialog = Dia_OKCancel(this@ActExamGEL)
                dialog.setClkListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        netCmtTests()
                    }
                })
                dialog.setCancle(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dialog!!.dismissDia()
                    }
                })
                dialog.showDialog2("您确定要提交试题了吗？")
            }
        })

        // initView also sends the STEP2 request, so the clock starts only after that reply
        // arrives.
        initView()

        initBottomSheetView()

        initNextBtn()
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the companion object, so every instance of this activity shares it.
        IFSENDEXP = true
    }

    override fun onDestroy() {
        // Posted on every destroy, whether or not the exam was submitted.
        xEbs.post(xAppMsg("TEST_UPDATE_001"))
        // Cancelling here stops ticks that would otherwise touch views after destruction.
        if (mCttimer != null) {
            mCttimer!!.cancel()
        }
        mCttimer = null
        mCtTask = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The left button only closes the dialog. The right button calls the base onBackPressed,
        // which actually leaves the screen.
        val dialog2Btn = Dia2BtnUtil(this@ActExamGEL)
        val dialog = NewAlertMax()
        dialog.btn1 = Btn("好的")
        dialog.btn2 = Btn("继续退出")
        dialog.lfClk = object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog2Btn.dismissDia()
            }
        }
        dialog.rtbClk = object : View.OnClickListener{
            override fun onClick(v: View?) {
                super@ActExamGEL.onBackPressed()
            }

        }
        dialog.title = "提示"
        dialog.content = "为了考试纪律，请停留在当前页面"
        // 显示
        dialog2Btn.showDialog(dialog)
    }

    /******************************************************
     * Utils
     */
    private fun initIntentValue() {
        val intent = intent
        if (intent != null) {
            val intex = intent.getStringExtra("INFO")
            if (xStr.isEmpty(intex)) {
                return
            } else {
                // A non-null "time" carries a clock value forward from an earlier exam step.
                if (intent.getStringExtra("time") != null) {
                    timeget = intent.getStringExtra("time")
                }
                /** 通过INFO来获取数据状态等 */
                mTestShow = JSON.parseObject<TestModel>(intex,
                        TestModel::class.java)
                // If INFO is empty or fails to parse, mTestShow stays null.
                if (mTestShow == null) {
                    return
                }
            }
        }
    }

    /**
     * Empty until a vegetable weight is picked in the bottom popup. After that it holds the chosen
     * Pair's code.
     */
    var vgcode: String = ""
    /**
     * Builds the submission body from the two text fields, the chosen vegetable code and both row
     * lists. It runs first in netCmtTests, so it reflects whatever is on screen at the moment of
     * submission.
     */
    private fun setAs(){
        mDategel = ExamGelBean()
        mDategel!!.total_daily_carbon_water_intake = ed_1.text.toString() + ""
        mDategel!!.total_daily_protein_intake = ed_2.text.toString() + ""
        mDategel!!.vegetable = vgcode
        mDategel!!.carbohydrates = GelUtils.setMyAs(datalist1)
        mDategel!!.protein = GelUtils.setMyAs(datalist2)
    }

    /**
     * init Views
     */
    private fun initView() {

        // Each list is filled by its own initViewGel call and given to its own adapter.
        datalist1 = GelUtils.initViewGel()
        datalist2 = GelUtils.initViewGel()
            mFistAda = ExamGelFistAda(datalist1, this,"ts")
            mSecondAda = ExamGelFistAda(datalist2, this,"dbz")
        list_water.adapter = mFistAda
        list_dbz.adapter = mSecondAda

        findViewById<ImageButton>(R.id.calcul_btn1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The calculator popup is created once and anchored to cb333, then reused on later
                // clicks.
                if(mCalculatorPopNew == null){
                    mCalculatorPopNew = CalculatorPopNew(this@ActExamGEL)
                    mCalculatorPopNew!!.setMainView(findViewById<CoordinatorLayout>(R.id.cb333))
                }
                mCalculatorPopNew!!.showPopupWindow()
            }
        })
        AnserUtils.setInputSize(ed_1,1)
        AnserUtils.setInputSize(ed_2,1)

        var bottomPop:BottomPop? = null
        var poplist: List<Pair>? = null
        // The vegetable options come from the master data cached in SpStrings.
        val masterData: MasterData = SpStrings.getMasterData()
        poplist = masterData.vegetable_weight
        findViewById<TextView>(R.id.tv_choice).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new popup is built on each click. Picking an item updates both the label and
                // vgcode.
                bottomPop = BottomPop(this@ActExamGEL, poplist, R.layout.tm_btmspinner)
                bottomPop!!.setMainView(findViewById<CoordinatorLayout>(R.id.cb333))
                bottomPop!!.setBottomPopSelect(object: BottomPopSelect {
                    override fun itemSelect(pair: Pair?) {
                        findViewById<TextView>(R.id.tv_choice).text = pair!!.getName()
                        vgcode = pair!!.getCode()
                    }
                })
                bottomPop!!.showPopupWindow()
            }

        })

        // Requires mTestShow to be set, which means the INFO extra must have parsed.
        tv_per_name2.text = mTestShow!!.stuInfos
        tv_per_time_total2.text = "考试时长:${mTestShow!!.duration}分钟"

        netGetExams()

    }

    /**
     * init NextBtn
     */
    private fun initNextBtn() {
        btn_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialog = Dia_OKCancel(this@ActExamGEL)
                dialog.setClkListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        netCmtTests()
                    }
                })
                dialog.showDialog("您确定要提交试题了吗？")
            }
        })
    }

    /**
     * init BottomSheet Views
     */
    private fun initBottomSheetView() {

        // ns_sheetview is searched first so that the bottom_sheet inside it is the one found.
        val bottom_sheet = findViewById<View>(R.id.ns_sheetview)
                .findViewById<NestedScrollView>(R.id.bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottom_sheet)
        // 注册BottomSheet的状态变化的Callback
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, i: Int) {
            }

            override fun onSlide(view: View, v: Float) {
            }
        })
    }



    /******************************************************
     * Net
     */
    private var countException = 0

    /**
     * 启动计时
     */
    private fun startCount() {
        // Reads the deadline that TestUtil.startTestTime stored for this test number, so the
        // caller has to start the test time first.
        mEndDate = TestUtil.getEndTime(mTestShow!!.testNo)
        // The daemon timer thread will not keep the process alive.
        mCttimer = Timer(true)
        mCtTask = object : TimerTask() {
            override fun run() {
                val msg = Message()
                msg.what = 1
                mCtHdl.sendMessage(msg)
            }
        }

        // The first tick comes after 1000 ms and the rest every 1000 ms. So the label shows its
        // first countdown value one second after the STEP2 reply.
        mCttimer!!.schedule(mCtTask, 1000, 1000)
    }


    /**
     * 获取试题集合
     */
    private fun netGetExams() {
        val q = TestQ()
        q.comBuild()
        // The token is added only when one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken())) q.token = SpStrings.getUserToken()
        q.testNo = mTestShow!!.testNo

        NetReq.getTrainExamsStepTwo("STEP2", NetUtils.gen2Str(q))

    }


    /**
     * Sends the answers tagged "GEL_1" and then shows a loading dialog that the reply handler
     * closes. The dialog is created lazily and reused on repeated submissions.
     */
    fun netCmtTests() {
        setAs()
        val q = TestQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) q.token = SpStrings.getUserToken()
        q.testNo = mTestShow!!.testNo
        q.typeKbn = "02"
        // The first submission time is read from the local database for this test.
        q.firstCmtDate = AbDaoUtil.selectTestCmtFirstTime(mTestShow)
        q.infos = JSON.toJSONString(mDategel)
        NetReq.addTrainPlanTestForCptPro("GEL_1", NetUtils.gen2Str(q))

        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this)
        }
        mDiaLoading!!.showDialog("考试提交中，请等待...", false)
    }

    private fun setDataView() {

        // Only "7" and "8" change the target label. Any other targetNo leaves the layout's text
        // unchanged.
        if (mExamCT!!.targetNo.equals("7")) {
            targetStageName1.setText("训练目标：增肌")
        } else if (mExamCT!!.targetNo.equals("8")) {
            targetStageName1.setText("训练目标：减脂")
        }

        name_text.text = mExamCT!!.name
        // Sex is shown only for "01" or "02". Other codes leave the field unchanged.
        if (mExamCT!!.sexual.equals("01")) {
            sex_text.setText("男")
        } else if (mExamCT!!.sexual.equals("02")) {
            sex_text.setText("女")
        }
        age_text.text = mExamCT!!.age.toString()

        high_text.text = mExamCT!!.heightStr
        weight_text.text = mExamCT!!.weightStr

    }


    /******************************************************
     * 监听
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        // Replies that are null are ignored. Any other tag falls through the when without any
        // effect.
        if (xStr.isNull(rsp))
            return

        when (rsp.what) {
            "STEP2" -> {
                val result = JSON.parseObject<Result<ExamCTBean>>(rsp.msg, object : TypeReference<Result<ExamCTBean>>() {

                })
                // The loading dialog is closed whether or not the request succeeded.
                if (mDiaLoading != null) {
                    mDiaLoading!!.dismissDia()
                }
                if (NetUtils.isSuccess(result)) {

                    mExamCT = result.result
                    setDataView()
                    // An empty timeget starts the clock from the full duration. Otherwise it
                    // starts from the carried value. For example, a "time" extra of "25" would be
                    // passed to startTestTime in place of mTestShow.duration.
                    if(timeget.equals("")){
                        TestUtil.startTestTime(mTestShow!!.testNo, mTestShow!!.duration)
                    }else{
                        TestUtil.startTestTime(mTestShow!!.testNo, timeget)
                    }
                    // The countdown starts only after a successful STEP2 reply. A failed reply
                    // leaves the timer label unchanged.
                    startCount()
                }
            }

            "GEL_1" -> {



                if (mDiaLoading != null) {
                    mDiaLoading!!.dismissDia()
                }
                val result = JSON.parseObject<Result<String>>(rsp.msg,
                        object : TypeReference<Result<String>>() {

                        })

                // On a successful reply the screen always finishes, whatever route is taken. A
                // failed reply shows a toast and leaves the screen open, so the user can submit
                // again.
                if (NetUtils.isSuccess(result)) {

                    // If trainAllStep still has steps left after step "1", the reply moves to the
                    // next exam. Type "2" opens examnew2 and "0" opens examplan. Any other type
                    // navigates nowhere but still finishes.
                    if (!ExamPlanUtils.isFinishExam(mTestShow!!.trainAllStep, "1")) {
                        var type = ExamPlanUtils.getNextExamList(mTestShow!!.trainAllStep, "1")
                        if (type.equals("2")) {
                            ARouter.getInstance().build("/test/examnew2").withString("INFO", JSON.toJSONString(mTestShow)).withString("time", timehas).withString("type", "pro").navigation()
                        } else if (type.equals("0")) {
                            ARouter.getInstance().build("/test/examplan").withString("INFO", JSON.toJSONString(mTestShow)).withString("time", timehas).withString("type", "pro").navigation()
                        }
                    } else {
                        // When all steps are done, a survey is opened if needSurvey is "1".
                        // Otherwise TEST_COMMIT_0 is posted.
                        if (mTestShow!!.needSurvey.equals("1")) {

                            var intent = Intent(this, QuestionnaireQuelistAct::class.java)
                            val bd = Bundle()
                            bd.putString("id", mTestShow!!.courseNo)
                            bd.putString("type", "01")
                            bd.putString("employeeNo", "")
                            bd.putString("configId", "")
                            intent.putExtras(bd)
                            startActivity(intent)
                        } else {
                            xEbs.post(xAppMsg("TEST_COMMIT_0"))
                        }
                    }
                    finish()
                } else {
                    ToastUtils.showShort("考试提交失败，请重试")
                }
            }
        }
    }


}
