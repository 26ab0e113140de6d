/*
 * Runs a timed body-composition nutrition calculation exam: it loads a question from the server,
 * shows the subject's data, collects 25 answers from text fields and food pickers, and submits
 * them. Requests go out through NetReq, and their replies come back as xNtRsp events on the main
 * thread, tagged "STEP2" for loading and "TEST_20" for submission. A successful load starts a
 * one-second Timer whose ticks go to a main-thread Handler, which redraws the remaining time and
 * forces submission at zero. After a successful submit the screen opens the next exam step, a
 * questionnaire or a completion event, then closes.
 */
package obrelia.com.views.examcalculate

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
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
import com.garsazo.lib.util.xToa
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
import obrelia.com.views.examcalculate.bean.ExamCTBean
import obrelia.com.views.examplan.bean.Exam1Bean
import obrelia.com.views.examplan.utils.ExamPlanUtils
import obrelia.com.views.questionnaire.QuestionnaireQuelistAct

/**
 * 体成分营养计算
 */
@Route(path = "/test/examct")
@ContentView(R.layout.act_examct)
class ActExamCT : AbActWthBar() {
    private var countException = 0
    private var iscommt = false
    /**
     * Timer and task exist only while the countdown runs. Both are nulled when time runs out or
     * the screen is destroyed, and the handler uses the null timer to tell that the countdown has
     * already ended.
     */
    private var mCttimer: Timer? = null
    private var mCtTask: TimerTask? = null
    //计划执行的结束时间
    internal var mEndDate: Date? = null

    /**
     * Parsed from the INFO extra. Most methods dereference it with !!, so it must be set before
     * netGetExams and initView run.
     */
    private var mTestShow: TestModel? = null
    /**
     * Question data from the STEP2 reply; setDataView reads it only after a successful load.
     */
    private var mExamCT: ExamCTBean? = null
    private var mSwipeBackLayout: SwipeBackLayout? = null
    private var mDiaLoading: Dia_Loading? = null

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage may touch views; the TimerTask posts here because its timer thread
     * must not update the UI.
     */
    private val mCtHdl = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) return
            when (msg.what) {
                0x01 -> // 更新ui显示
                {
                    // One value is the remaining-time text for display; the other is kept in
                    // timehas so a following exam step can continue from it.
                    val vv = TestUtil.getTimeCount(mEndDate)
                    timehas=TestUtil.getHasTimeCount(mEndDate)
                    (findViewById(R.id.tv_per_time5) as TextView).text = "剩余" + vv
                    //如果等于0,弹出是否交卷
                    if ("0" == vv && mCttimer != null) {
                        // The mCttimer != null test above means only the first zero tick shows the
                        // dialog; ticks queued before the cancel find the timer null and skip this
                        // block.
                        mCttimer!!.cancel()
                        mCttimer = null
                        mCtTask = null
                        val notice = Dia_Notice(this@ActExamCT)
                        // The only action wired to the notice is confirming, which dismisses it
                        // and submits.
                        notice.setClkListener(View.OnClickListener {
                            notice.dismissDia()
                            netCmtTests()
                        })
                        notice.showDialog("提示", "答题时间已经结束,请确认提交试卷", "确认", false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countException = 0
        //设置不可以截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        //设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        swipeBackLayout!!.setEdgeTrackingEnabled(8) //设置手势滑动方向
        // Swipe-back is turned off so a swipe cannot close the exam page.
        swipeBackLayout!!.setEnableGesture(false)
        // Must run before netGetExams and initView, which both read mTestShow.
        initIntentValue()
        //初始化数据
        setToolBarBack()
        setToolBarTitle("营养计算")
        setToolBarRight("交卷", 0)
        // The toolbar submit asks for confirmation first. OK calls netCmtTests without dismissing
        // the dialog here, and cancel only dismisses it.
        setToolBarRightListener(View.OnClickListener {
            val cancel = Dia_OKCancel(this@ActExamCT)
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
        })
        // The request only goes out here; the question arrives later in onMessageEvent under
        // "STEP2", which fills the views and starts the timer.
        netGetExams()
        initView()
        initBottomSheetView()
        initNextBtn()
    }

    var datalist: List<Exam1Bean> = ArrayList()

    private fun initIntentValue() {
        val intent = intent
        if (intent != null) {
            // INFO carries the TestModel as JSON; when it is empty the method returns and
            // mTestShow stays null.
            val info = intent.getStringExtra("INFO")
            if (xStr.isEmpty(info)) {
                return
            }
            // Optional remaining time carried over from a previous step; when present it replaces
            // the full duration when the test time is started.
            if(intent.getStringExtra("time")!=null){
                timeget=intent.getStringExtra("time")
            }
            mTestShow = JSON.parseObject(info, TestModel::class.java!!)
            if (mTestShow == null) {
                return
            }
        }
    }

    private fun initView() {

        (findViewById(R.id.calcul_btn1) as ImageButton).setOnClickListener(View.OnClickListener {
            // The calculator popup is built on the first tap, anchored to the cb222 layout, and
            // reused afterwards.
            if (mCalculatorPopNew == null) {
                mCalculatorPopNew = CalculatorPopNew(this@ActExamCT)
                mCalculatorPopNew!!.setMainView(findViewById(R.id.cb222) as CoordinatorLayout)
            }
            mCalculatorPopNew!!.showPopupWindow()
        })

        (findViewById(R.id.tv_per_name5) as TextView).setText(mTestShow!!.getStuInfos())
        (findViewById(R.id.tv_per_time_total5) as TextView).setText("考试时长:" + mTestShow!!.getDuration() + "分钟")
        // Five food pickers. Each call passes the picker label, its option list number (1 to 5)
        // for AnserUtils.getSlist, and the unit label beside its amount field.
        initPop(findViewById(R.id.no15) as TextView,1,findViewById(R.id.tv15) as TextView)
        initPop(findViewById(R.id.no17) as TextView,2,findViewById(R.id.tv17) as TextView)
        initPop(findViewById(R.id.no19) as TextView,3,findViewById(R.id.tv19) as TextView)
        initPop(findViewById(R.id.no21) as TextView,4,findViewById(R.id.tv21) as TextView)
        initPop(findViewById(R.id.no23) as TextView,5,findViewById(R.id.tv23) as TextView)

        initEd()
    }

    private fun initEd() {
        // Fields no1 to no14 get mode 1; the amount fields paired with the pickers (no16 to no24,
        // even numbers) get mode 0.
        AnserUtils.setInputSize(findViewById(R.id.no1) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no2) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no3) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no4) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no5) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no6) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no7) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no8) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no9) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no10) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no11) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no12) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no13) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no14) as  EditText, 1)
        AnserUtils.setInputSize(findViewById(R.id.no16) as  EditText, 0)
        AnserUtils.setInputSize(findViewById(R.id.no18) as  EditText, 0)
        AnserUtils.setInputSize(findViewById(R.id.no20) as  EditText, 0)
        AnserUtils.setInputSize(findViewById(R.id.no22) as  EditText, 0)
        AnserUtils.setInputSize(findViewById(R.id.no24) as  EditText, 0)
    }

    private fun initPop(tv:TextView,ps:Int,tvcont:TextView) {
        // Options are fetched once when the listener is set; a new BottomPop is built on each tap
        // from that same list.
        val poplist=AnserUtils.getSlist(ps)
        tv.setOnClickListener { v ->
            //初始化,添加数据
            val bottomPop = BottomPop(this@ActExamCT, poplist, R.layout.tm_btmspinner)
            bottomPop.setMainView(findViewById(R.id.cb222) as CoordinatorLayout)
            bottomPop.setBottomPopSelect(object : BottomPopSelect {
                override fun itemSelect(pair: Pair) {
                    // The chosen food name goes into the label, which getAslist later reads back
                    // as the answer.
                    tv.setText(pair.getName())
                    //根不同的不同的值显示不同的单位
                    if ("玉米".equals(pair.getName())||"紫薯".equals(pair.getName())||
                            "橙子".equals(pair.getName())||"西瓜".equals(pair.getName())||
                            "鸡蛋".equals(pair.getName())||"脱脂奶".equals(pair.getName())){
                        // Corn, purple sweet potato, orange, watermelon, egg and skim milk are
                        // counted with 根; any other food is measured in 克 (grams).
                        tvcont.setText("根")
                    }else{
                        tvcont.setText("克")
                    }

                }
            })

            bottomPop.showPopupWindow()
        }
    }
    private fun initNextBtn() {
        (findViewById(R.id.btn_next1) as Button).setOnClickListener(View.OnClickListener {
            // Same confirm-then-submit flow as the toolbar button, but no cancel handler is set.
            val cancel = Dia_OKCancel(this@ActExamCT)
            cancel.setClkListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    netCmtTests()
                }
            })
            cancel.showDialog("您确定要提交试题了吗？")
        })

    }


    /**
     * Fills the question text from mExamCT. It must only run after STEP2 succeeded, because it
     * dereferences mExamCT with !!.
     */
    private fun setDataView() {
        (findViewById(R.id.targetStageName6) as TextView).setText("若" + mExamCT!!.getName() + "午餐按照每日热量35%安排")
        (findViewById(R.id.targetStageName3) as TextView).setText("请用以下食物帮" + mExamCT!!.getName() + "配午餐，要求丰富种类、合理")
        (findViewById(R.id.targetStageName4) as TextView).setText(mExamCT!!.getName() + "运动食谱(午餐)")
        (findViewById(R.id.name_text) as TextView).setText(mExamCT!!.getName())
        // Sex code 01 uses a 17% body-fat target and 02 uses 24%; any other code leaves the sex
        // label and that prompt as the layout set them.
        if (mExamCT!!.getSexual().equals("01")) {  // male
            (findViewById(R.id.sex_text) as TextView).setText("男")
            (findViewById(R.id.targetStageName2) as TextView).setText("若" + mExamCT!!.getName() + "瘦体重保持不变，只减少脂肪，当达到体脂率17%时")
        } else if (mExamCT!!.getSexual().equals("02")) { //female
            (findViewById(R.id.sex_text) as TextView).setText("女")
            (findViewById(R.id.targetStageName2) as TextView).setText("若" + mExamCT!!.getName() + "瘦体重保持不变，只减少脂肪，当达到体脂率24%时")
        }
        (findViewById(R.id.age_text) as TextView).setText(mExamCT!!.getAge().toString())
        (findViewById(R.id.high_text) as TextView).setText(mExamCT!!.getHeightStr())
        (findViewById(R.id.weight_text) as TextView).setText(mExamCT!!.getWeightStr())

        (findViewById(R.id.rate) as TextView).setText(mExamCT!!.getRateStr())
        (findViewById(R.id.t1) as TextView).setText(mExamCT!!.getName() + "的瘦体重是")
        (findViewById(R.id.t2) as TextView).setText(mExamCT!!.getName() + "的脂肪有")
        (findViewById(R.id.t3) as TextView).setText(mExamCT!!.getName() + "的BMI是")
        (findViewById(R.id.t4) as TextView).setText(mExamCT!!.getName() + "的体重到")
        (findViewById(R.id.t5) as TextView).setText(mExamCT!!.getName() + "的体重是")
        (findViewById(R.id.t6) as TextView).setText(mExamCT!!.getName() + "的基础代谢是")
        (findViewById(R.id.t7) as TextView).setText(mExamCT!!.getName() + "的减肥每日能量的摄入是")

    }

    private fun initBottomSheetView() {
        val view = findViewById(R.id.bottom_sheet) as View
        // Looking up the same id inside the view already found returns that view itself, so both
        // names refer to one NestedScrollView.
        val bottomS = view.findViewById(R.id.bottom_sheet) as NestedScrollView
        val behavior = BottomSheetBehavior.from<NestedScrollView>(bottomS)

        // Both callbacks are empty, so only the default drag behaviour applies.
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    /**
     * onMessageEvent calls TestUtil.startTestTime for the same test number just before this, and
     * the end time is read back by that number.
     */
    private fun startCount() {
        //开启倒计时
        mEndDate = TestUtil.getEndTime(mTestShow!!.getTestNo())
        // A daemon timer, so it does not keep the process alive.
        mCttimer = Timer(true)
        mCtTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 0x01
                mCtHdl.sendMessage(message)
            }
        }
        // The first tick fires after 1000 ms, then one fires every 1000 ms.
        mCttimer!!.schedule(mCtTask, 1000, 1000)

    }

    private fun netGetExams() {
        // The token is added only when one is saved; the test number selects which question the
        // server returns.
        val q = TestQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken())
        }
        q.setTestNo(mTestShow!!.getTestNo())
        NetReq.getTrainExamsStepTwo("STEP2", NetUtils.gen2Str(q))

        // One loading dialog is created and reused by both requests; each reply branch dismisses
        // it.
        if (mDiaLoading == null) mDiaLoading = Dia_Loading(this)
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }



    internal fun netCmtTests() {
        val q = TestQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken())
        }
        q.setTestNo(mTestShow!!.getTestNo())
        // Type code 02 and the first commit time from the local database are sent along with the
        // answers, which travel as a JSON array built by getAslist.
        q.setTypeKbn("02")
        q.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(mTestShow))
        q.setInfos(JSON.toJSONString(getAslist()))
        NetReq.addTrainPlanTest("TEST_20", NetUtils.gen2Str(q))
        if (mDiaLoading == null) mDiaLoading = Dia_Loading(this)
        mDiaLoading!!.showDialog("考试提交中，请等待...", false)
    }



    var timehas=""
    var timeget=""

    /**
     * Builds the 25 answer records in order, with index i taking its text from field no(i+1); for
     * example, index 14 comes from picker no15. Text fields are copied as typed, even when empty.
     */
    fun getAslist(): List<ExamRes> {
        val jsonArray = AnserUtils.getAsList(25)
        jsonArray.get(0).setQ_as("" + (findViewById(R.id.no1) as EditText).getText())
        jsonArray.get(1).setQ_as("" + (findViewById(R.id.no2) as EditText).getText())
        jsonArray.get(2).setQ_as("" + (findViewById(R.id.no3) as EditText).getText())
        jsonArray.get(3).setQ_as("" + (findViewById(R.id.no4) as EditText).getText())
        jsonArray.get(4).setQ_as("" + (findViewById(R.id.no5) as EditText).getText())
        jsonArray.get(5).setQ_as("" + (findViewById(R.id.no6) as EditText).getText())
        jsonArray.get(6).setQ_as("" + (findViewById(R.id.no7) as EditText).getText())
        jsonArray.get(7).setQ_as("" + (findViewById(R.id.no8) as EditText).getText())
        jsonArray.get(8).setQ_as("" + (findViewById(R.id.no9) as EditText).getText())
        jsonArray.get(9).setQ_as("" + (findViewById(R.id.no10) as EditText).getText())
        jsonArray.get(10).setQ_as("" + (findViewById(R.id.no11) as EditText).getText())
        jsonArray.get(11).setQ_as("" + (findViewById(R.id.no12) as EditText).getText())
        jsonArray.get(12).setQ_as("" + (findViewById(R.id.no13) as EditText).getText())
        jsonArray.get(13).setQ_as("" + (findViewById(R.id.no14) as EditText).getText())
        // A picker still showing the placeholder 请选择 sends an empty answer; otherwise the food
        // name is mapped through AnserUtils.setAnserSelect.
        if((findViewById(R.id.no15) as TextView).getText().equals("请选择")){
            jsonArray.get(14).setQ_as("")
        }else{
            jsonArray.get(14).setQ_as(AnserUtils.setAnserSelect((findViewById(R.id.no15) as TextView).getText().toString()))
        }
        jsonArray.get(15).setQ_as("" + (findViewById(R.id.no16) as EditText).getText())
        if((findViewById(R.id.no17) as TextView).getText().equals("请选择")){
            jsonArray.get(16).setQ_as("")
        }else{
            jsonArray.get(16).setQ_as(AnserUtils.setAnserSelect((findViewById(R.id.no17) as TextView).getText().toString()))
        }
        jsonArray.get(17).setQ_as("" + (findViewById(R.id.no18) as EditText).getText())
        if((findViewById(R.id.no19) as TextView).getText().equals("请选择")){
            jsonArray.get(18).setQ_as("")
        }else{
            jsonArray.get(18).setQ_as(AnserUtils.setAnserSelect((findViewById(R.id.no19) as TextView).getText().toString()))
        }
        jsonArray.get(19).setQ_as("" + (findViewById(R.id.no20) as EditText).getText())
        if((findViewById(R.id.no21) as TextView).getText().equals("请选择")){
            jsonArray.get(20).setQ_as("")
        }else{
            jsonArray.get(20).setQ_as(AnserUtils.setAnserSelect((findViewById(R.id.no21) as TextView).getText().toString()))
        }
        jsonArray.get(21).setQ_as("" + (findViewById(R.id.no22) as EditText).getText())
        if((findViewById(R.id.no23) as TextView).getText().equals("请选择")){
            jsonArray.get(22).setQ_as("")
        }else{
            jsonArray.get(22).setQ_as(AnserUtils.setAnserSelect((findViewById(R.id.no23) as TextView).getText().toString()))
        }
        jsonArray.get(23).setQ_as("" + (findViewById(R.id.no24) as EditText).getText())
        jsonArray.get(24).setQ_as("" + (findViewById(R.id.no25) as EditText).getText())
        return jsonArray
    }

    /**
     * Runs on the main thread for every xNtRsp. The what tag routes the reply, and tags other than
     * STEP2 and TEST_20 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) {
            return
        }
        when (rsp.getWhat()) {
            "STEP2" -> {
                val result = JSON.parseObject<Result<ExamCTBean>>(rsp.getMsg(), object : TypeReference<Result<ExamCTBean>>() {

                })

                // The loading dialog closes whether or not the load succeeded; on failure nothing
                // else happens and no timer starts.
                if (mDiaLoading != null) mDiaLoading!!.dismissDia()
                if (NetUtils.isSuccess(result)) {
                    mExamCT = result.getResult()
                    setDataView()

                    // An empty timeget means this screen opened without a carried-over time, so
                    // the full duration is used.
                    if(timeget.equals("")){
                        TestUtil.startTestTime(mTestShow!!.getTestNo(), mTestShow!!.getDuration())
                    }else{
                        TestUtil.startTestTime(mTestShow!!.getTestNo(), timeget)
                    }

                    startCount()
                }
            }
            "TEST_20" -> {  //考试提交

                if (mDiaLoading != null) mDiaLoading!!.dismissDia()


                val result = JSON.parseObject<Result<String>>(rsp.getMsg(), object : TypeReference<Result<String>>() {

                })

                if (NetUtils.isSuccess(result)) {
                    if (!xStr.isEmpty(result.getResult())) {
                        xToa.show(result.getResult())
                    }

                    // With steps left in stage 1, next type 2 opens examnew2 and type 0 opens
                    // examplan, each given the test JSON and the remaining time; any other type
                    // opens nothing.
                    if (!ExamPlanUtils.isFinishExam(mTestShow!!.getTrainAllStep(), "1")) {  // 未完成
                        val nextType = ExamPlanUtils.getNextExamList(mTestShow!!.getTrainAllStep(), "1")

                        if (nextType.equals("2")) {
                            ARouter.getInstance()
                                    .build("/test/examnew2")
                                    .withString("INFO", JSON.toJSONString(mTestShow))
                                    .withString("time",timehas)
                                    .navigation()
                        } else if (nextType.equals("0")) {
                            ARouter.getInstance()
                                    .build("/test/examplan")
                                    .withString("INFO", JSON.toJSONString(mTestShow))
                                    .withString("time",timehas)
                                    .navigation()
                        }

                    } else {
                        // When all steps are done, needSurvey of 1 opens the course questionnaire;
                        // otherwise TEST_COMMIT_0 is broadcast.
                        if (mTestShow!!.getNeedSurvey().equals("1")) {  // 测试结束后还有问卷
                            val intent = Intent(this@ActExamCT, QuestionnaireQuelistAct::class.java)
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
                    // Every successful submit closes this screen, whichever branch ran; a failed
                    // one keeps it open for a retry.
                    finish()
                } else {
                    ToastUtils.showShort("考试提交失败，请重试")
                }
            }
        }

    }

    private var mCalculatorPopNew: CalculatorPopNew? = null

    override fun onResume() {
        super.onResume()
        // Shared companion flag, set back to true each time the screen comes to the front.
        IFSENDEXP = true
    }

    override fun onDestroy() {
        //复位状态值
        xEbs.post(xAppMsg("TEST_UPDATE_001"))
        // Cancelling here stops ticks from reaching the handler after the activity is gone.
        if (mCttimer != null) mCttimer!!.cancel()
        mCttimer = null
        mCtTask = null
        super.onDestroy()
    }

    /**
     * Back press only opens a dialog: 好的 dismisses it and stays, while 继续退出 runs the normal back
     * handling and leaves the exam.
     */
    override fun onBackPressed() {
        val util = Dia2BtnUtil(this)
        val max = NewAlertMax()
        max.setBtn1(Btn("好的"))
        max.setBtn2(Btn("继续退出"))
        max.setLfClk(object : View.OnClickListener {
            override fun onClick(v: View) {
                util.dismissDia()
            }
        })
        max.setRtbClk(object : View.OnClickListener {
            override fun onClick(v: View) {
                super@ActExamCT.onBackPressed()
            }
        })
        max.setTitle("提示")
        max.setContent("为了考试纪律，请停留在当前页面")
        util.showDialog(max)
    }



    private fun initExamAdapter() {

    }

    companion object {
        const val WHAT_01 = "EXAM_UPDATE_01"

        val mHandler = Handler()
        var IFSENDEXP = true
    }


}
