/*
 * Runs an online course exam: it shows the questions, tracks the current one, counts down the exam
 * time and submits the answers. onCreate reads the lesson from the intent and builds three
 * adapters over one question list: a swipeable content pager, a number strip and a five-column
 * grid. It then loads questions from the local database, or requests them under tag TEST_11.
 * Network replies come back through EventBus into onMessageEvent, where TEST_11 saves the shuffled
 * questions and starts the timer, and TEST_04 handles the submission result and opens the result
 * screen. The field lastPoi holds the current index and is shared by chooseExam, the next button
 * and the button label.
 */
package obrelia.com.views.onlineeducation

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

import java.io.Serializable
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
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamAda
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamFilterAda
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamNumAda
import obrelia.com.views.list.clickinter.RcyItemClick
import obrelia.com.views.onlineeducation.bean.LessonChild
import obrelia.com.views.onlineeducation.bean.OnlineExamBean
import obrelia.com.views.onlineeducation.bean.OnlineQ
import obrelia.com.views.onlineeducation.bean.TestRsBean
import obrelia.com.xset.LineaItemDect

/**
 * 在线考试答题界面
 */
@ContentView(R.layout.la_exam_new)
class OnlineExam : AbActWthBar() {
    /**
     * Its testNo keys every database and timer call, and its duration feeds the time label.
     * TEST_11 handling overwrites both from the server reply.
     */
    private var mTestShow: TestModel = TestModel()
    /**
     * Replaced in initIntentValue by the "datelesson" extra. It supplies the title, the course
     * content id and the test stage for the request, and it is passed on to the result screen.
     */
    private var mLesson : LessonChild? = LessonChild()
    private var mSwipeBackLayout: SwipeBackLayout? = null

    /**
     * Its data list is handed to the filter and number adapters when they are built.
     * refreshExamList later gives all three the same database result.
     */
    var mExamAda: NewExamAda? = null
    private var mExamNumAda: NewExamNumAda? = null
    var mExamFilterAda: NewExamFilterAda? = null

    /**
     * Created lazily and reused for the question request, so that the TEST_11 handler can dismiss
     * it.
     */
    private var mDiaLoading: Dia_Loading? = null//全局加载Dia

    /**
     * Built on the first calculator tap and anchored to the bottom sheet layout; later taps reuse
     * it.
     */
    private var mCalculatorPopNew: CalculatorPopNew? = null//计算器弹窗

    /**
     * mCttimer, mCtTask and mEndDate exist only while the countdown runs. The handler and
     * onDestroy cancel the timer and null all three.
     */
    var mCttimer: Timer? = null
    var mCtTask: TimerTask? = null
    var mEndDate: Date? = null
    private var iscommt = false
    /**
     * Incremented in onPause whenever NetUtil.getNetWorkStart returns 1, and logged there. It is
     * reset in onCreate and in the TEST_05 branch when iscommt is set.
     */
    private var countException:Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countException = 0
        // FLAG_SECURE also blanks the window in the recent-apps preview, not only in screenshots.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        //禁止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //保持常亮
        //设置侧滑关闭
        swipeBackLayout!!.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_BOTTOM)
        // Gestures are disabled, so the swipe-back layout can never close the exam; leaving is
        // handled by onBackPressed instead.
        swipeBackLayout!!.setEnableGesture(false)

        // This must run before setToolBarTitle, because the title reads mLesson.
        initIntentValue()
        setToolBarBack()
        setToolBarTitle(mLesson!!.testName)
        setToolBarRight("交卷", 0)
        // Confirming sends the answers straight away. The TEST_04 reply later finishes this
        // activity, so the dialog needs no dismissal on confirm.
        setToolBarRightListener(View.OnClickListener {
            val diaOKCancel = Dia_OKCancel(this@OnlineExam)
            diaOKCancel.setClkListener(View.OnClickListener {
                netCmtOnlieTests()
            })
            diaOKCancel.setCancle(View.OnClickListener {
                diaOKCancel.dismissDia()
            })
            diaOKCancel.showDialog2("您确定要提交试题了吗？")
        })
        // The adapters must exist before getExamInfo, because on a cache hit refreshExamList calls
        // setNewData on all three at once.
        initBottomSheetView()
        initExamAdapter()

        getExamInfo()
    }

    private fun initIntentValue() {
        mLesson = intent.getSerializableExtra("datelesson") as LessonChild?
    }

    /**
     * Called only from the TEST_11 branch, after the duration has been set from the server reply,
     * so the label shows the real length.
     */
    private fun initView() {
        calcul_btn.setOnClickListener {
            if (mCalculatorPopNew == null) {
                mCalculatorPopNew = CalculatorPopNew(this)
                mCalculatorPopNew!!.setMainView(coorlay_bottomsheet)
            }
            mCalculatorPopNew!!.showPopupWindow()
        }
        tv_per_time_total.text = "考试时长:${mTestShow.duration}分钟"


    }

    /**
     * initExamView must come first, since the filter and number adapters are built from mExamAda's
     * data list.
     */
    private fun initExamAdapter() {
        initExamView()
        initExamFilterView()
        initExamNumView()
        initNextBtn()
    }

    private fun initExamView() {
        mExamAda = NewExamAda(null)
        recycle_test_content.layoutManager = RecyclerUtil.getLinHorMana()
        recycle_test_content.addItemDecoration(LineaItemDect(0))
        recycle_test_content.adapter = mExamAda
        // Snapping makes each fling settle on exactly one question page.
        PagerSnapHelper().attachToRecyclerView(recycle_test_content)//每次滑动对齐一道题

        // For typed answers, the text goes into the chosen option and the whole option list is
        // re-serialised into sheffOptions. Position i is then refreshed in all three adapters so
        // the answered state shows everywhere, and the answer is saved to the database.
        mExamAda!!.setClickInput(object : NewExamAda.clickInput {
            override fun clickItem(exam: Exam, list: MutableList<CRModel>, i: Int, poi: Int, str: String) {
                val diaInput = Dia_Input(this@OnlineExam)
                diaInput.showDialog(exam.content, str, View.OnClickListener {
                    val inputStr = diaInput.inputText
                    list[poi].name = inputStr//修改list中的数据
                    exam.sheffOptions = JSON.toJSONString(list)
                    mExamAda!!.data[i] = exam
                    mExamAda!!.notifyItemChanged(i)
                    mExamFilterAda!!.notifyItemChanged(i)
                    mExamNumAda!!.notifyItemChanged(i)
                    AbDaoUtil.saveAnswer(exam, list)
                    diaInput.dismissDia()
                })
            }
        })
        // When a swipe settles (SCROLL_STATE_IDLE), the first visible question is passed to
        // chooseExam. This keeps the number strip, the grid and the button label in step with
        // manual swipes.
        recycle_test_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {//监听滚动状态
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger.e("getNumTo == ${getNumTo()}")
                Logger.e("newState == $newState")
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    chooseExam(getNumTo())
                }
            }
        }
        )

    }

    /**
     * Taps in the number strip go through chooseExam, the same path the pager and the grid use.
     */
    private fun initExamNumView() {
        mExamNumAda = NewExamNumAda(mExamAda!!.data)
        mExamNumAda!!.setSelectExamNum(object : RcyItemClick {
            override fun onItemClick(poi: Int) {
                chooseExam(poi)
            }
        })
        recycle_test_num.layoutManager = RecyclerUtil.getLinHorMana()
        recycle_test_num.addItemDecoration(LineaItemDect(0))
        recycle_test_num.adapter = mExamNumAda
    }

    /**
     * The same question list is shown as a 5-column grid inside the bottom sheet, and a tap jumps
     * to that question.
     */
    private fun initExamFilterView() {
        mExamFilterAda = NewExamFilterAda(mExamAda!!.data)
        mExamFilterAda!!.setSelectExam(object : RcyItemClick {
            override fun onItemClick(poi: Int) {
                chooseExam(poi)
            }
        })
        RecyclerUtil.setGridLayoutManager(recycle_test_all, 5)
        recycle_test_all.adapter = mExamFilterAda
    }

    /**
     * With 10 questions and lastPoi 9, isLasteNum is true, so the button asks for confirmation and
     * submits. With lastPoi 3 it moves to question 4.
     */
    private fun initNextBtn() {
        btn_next.setOnClickListener {
            if (isLasteNum(lastPoi)) {
                val diaOKCancel = Dia_OKCancel(this@OnlineExam)
                diaOKCancel.setClkListener(View.OnClickListener {
                    netCmtOnlieTests()
                })

                diaOKCancel.showDialog("您确定要提交试题了吗？")
            } else {
                chooseExam(lastPoi + 1)
            }
        }
    }

    /**
     * @param num 选中的题目位置
     */
    fun chooseExam(num: Int) {
        // Returns early when num is already current. This also stops the idle-scroll callback from
        // re-running the update after chooseExam itself scrolled the pager.
        if (num == lastPoi) {
            return
        }
        // Both adapters receive the selected index and redraw fully, so the old highlight is
        // cleared as well.
        mExamNumAda!!.setIsSelectedPos(num)
        mExamNumAda!!.notifyDataSetChanged()
        mExamFilterAda!!.setIsSelectedPos(num)
        mExamFilterAda!!.notifyDataSetChanged()
        val managenum: RecyclerView.LayoutManager? = recycle_test_num.layoutManager
        managenum!!.scrollToPosition(num)
        val manager = recycle_test_content.layoutManager
        manager!!.scrollToPosition(num)
        // lastPoi is updated only after scrolling. setCommitBtn then reads the new index to choose
        // the button label.
        lastPoi = num
        setCommitBtn(lastPoi)
    }

    // 当前显示的第一道题位置
    private fun getNumTo(): Int {
        val layoutManager = recycle_test_content.layoutManager as LinearLayoutManager

        // Returns RecyclerView.NO_POSITION (-1) when no item is laid out.
        return layoutManager.findFirstVisibleItemPosition()
    }

    /**
     * 是否是最后一道题
     */
    fun isLasteNum(curPoi: Int): Boolean {
        // For an empty list size - 1 is -1, so index 0 is not treated as the last question.
        return curPoi == mExamAda!!.data!!.size - 1
    }

    private fun setCommitBtn(curPoi: Int) {
        if (isLasteNum(curPoi)) {
            btn_next.text = "交卷"
        } else {
            btn_next.text = "转到下一题"
        }
    }

    /**
     * Starts at 0, which matches the pager's first page and setCommitBtn(0) in refreshExamList.
     */
    var lastPoi = 0 // 上次被移动到的素引
    private fun initBottomSheetView() {
        // The bottom sheet is the NestedScrollView bottom_sheet inside the showbootm view.
        val mUpBtn = findViewById<View>(R.id.showbootm).findViewById<NestedScrollView>(R.id.bottom_sheet)
        BottomSheetBehavior.from<View>(mUpBtn).setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // An offset of exactly 0 means fully collapsed, which shows the compact number
                // strip. Any other offset, including mid-drag, shows the full grid and the "slide
                // down" hint.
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

    private fun getExamInfo() {
        if (mTestShow == null) {
            return
        }
        // The cached question count for the current testNo decides the source: 0 goes to the
        // network, and anything else reloads the stored questions.
        val count = AbDaoUtil.findExamCount(mTestShow!!.testNo)
        if (count == 0L) {//缓存没有 请求网络
            netGetOnlineExams()
        } else {
            refreshExamList()
        }
    }

    private fun refreshExamList() {
        // Loads the stored questions for testNo, gives the same list to all three adapters, starts
        // the countdown, and sets the button label for index 0.
        val findMainTest = AbDaoUtil.findExam(mTestShow!!.testNo)
        xL.e("exam is loading")
        xL.j(findMainTest)
        mExamAda!!.setNewData(findMainTest)
        mExamFilterAda!!.setNewData(findMainTest)
        mExamNumAda!!.setNewData(findMainTest)
        startCount()
        setCommitBtn(0)
    }

    /**
     * 开始答题计时
     */
    private fun startCount() {
        // The end time comes from TestUtil by testNo, so it stays fixed across reloads and is not
        // counted from this moment.
        mEndDate = TestUtil.getEndTime(mTestShow!!.testNo)
        // The daemon timer ticks once per second after a one-second delay. Each tick only posts
        // what = 1 to mCtHdl, so the views are touched on the handler's thread rather than the
        // timer thread.
        mCttimer = Timer(true)
        mCtTask = object : TimerTask() {
            override fun run() {
                val mesage = Message()
                mesage.what = 1
                mCtHdl.sendMessage(mesage)
            }
        }
        mCttimer!!.schedule(mCtTask, 1000L, 1000L)
    }

    /**
     * 请求考试题目通过testNo
     */
    private fun netGetExams() {
        val q = TestQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.token = SpStrings.getUserToken()
        }
        q.testNo = mTestShow.testNo
        NetReq.getExams("TEST_03", NetUtils.gen2Str(q))
        //提示正在获取题目，请稍等
        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this)
        }
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }
    /**
     * 请求在线课程对应的考试题目
     */
    private fun netGetOnlineExams() {
        // Sends the token when one is stored, plus the course content id and the test stage. The
        // reply is handled by the TEST_11 branch, which also closes the loading dialog.
        val q = OnlineQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.token = SpStrings.getUserToken()
        }
        q.onlineCourseContentId = mLesson!!.onlineCourseContentId.toString()
        q.testStage = mLesson!!.testStage
        NetReq.getOnlineExams("TEST_11", NetUtils.gen2Str(q))
        //提示正在获取题目，请稍等
        if (mDiaLoading == null) {
            mDiaLoading = Dia_Loading(this)
        }
        mDiaLoading!!.showDialog("获取试题中，请等待...", true)
    }

    /**
     * Overwritten only by a successful TEST_04 reply. Otherwise the result screen receives this
     * default bean.
     */
    var testRs: TestRsBean = TestRsBean()//服务端提交返回的考试结果
    /**
     * 请求提交试卷结果
     */
    private fun netCmtTests() {
        if ("1" == mTestShow.cmtSign) {
            IFSENDEXP = false
            ARouter.getInstance().build("/test/sign").withString("INFO", JSON.toJSONString(mTestShow)).navigation()
        } else {

            val q = TestQ()
            q.comBuild()
            if (!xStr.isEmpty(SpStrings.getUserToken())) {
                q.token = SpStrings.getUserToken()
            }
            q.testNo = mTestShow.testNo
            q.firstCmtDate = AbDaoUtil.selectTestCmtFirstTime(mTestShow)

            q.infos = JSON.toJSONString(TestUtil.genExamResByTestNo(mTestShow.testNo))

            NetReq.addTest("TEST_04", NetUtils.gen2Str(q))
            //提示正在获提交试卷，请稍等
            if (mDiaLoading == null) {
                mDiaLoading = Dia_Loading(this)
            }
            mDiaLoading!!.showDialog("考试提交中，请等待...", false)
        }
    }
    //在线测试的交卷
    fun netCmtOnlieTests() {
        // Sends every stored answer for testNo as JSON under tag TEST_04, so the reply goes to the
        // same branch as a normal submission. No loading dialog is shown here. It is called from
        // the toolbar, the next button, the TEST_05 notice and timer expiry.
        var q = TestQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.token = SpStrings.getUserToken()
        }
        q.testNo = mTestShow.testNo
        q.infos = JSON.toJSONString(TestUtil.genExamResByTestNo(mTestShow.testNo))
        NetReq.addOnlineTest("TEST_04", NetUtils.gen2Str(q))
    }

    /**
     * Runs on the main thread, so the branches can touch views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) {
            return
        }
        when (rsp.what) {
            "TEST_04" -> {//考试提交申请
                //隐藏提示正在获提交试卷，请稍等
                if (mDiaLoading != null) {
                    mDiaLoading!!.dismissDia()
                }
                // The anonymous TypeReference subclass keeps the generic Result<TestRsBean> type
                // for fastjson to use.
                val beanResult = JSON.parseObject<Result<TestRsBean>>(rsp.msg,
                        object : TypeReference<Result<TestRsBean>>() {

                        })
                // On success the cached questions and test info are deleted, so the next visit
                // finds count 0 and fetches again. On failure the test is marked as failed in the
                // database. Either way the result screen opens and this activity finishes.
                if (NetUtils.isSuccess(beanResult)) {
                    testRs = beanResult.result
                    AbDaoUtil.deleteAllExam(mTestShow.testNo)
                    mTestShow.buildOpStatus()
                    AbDaoUtil.delTestInfo(mTestShow)
                    //服务端数据成功入库了  清除本地数据
                } else {
                    //服务端数据入库失败 将未提交标志位更新
                    mTestShow.buildOpStatus()
                    AbDaoUtil.cmtTestFailed(mTestShow)
                }
                //跳转到成绩展示
                val intent:Intent = Intent(this,OnlineExamResultAct::class.java)
                intent.putExtra("testRs",testRs as Serializable)
                intent.putExtra("lesson",mLesson as Serializable?)
                startActivity(intent)
                finish()
            }
            "TEST_05" -> {
                // The server's notice is shown in a dialog. Code "0" only dismisses it, any other
                // code submits the answers. A null result shows nothing.
                val respons=JSON.parseObject<Result<Pair>>(rsp.msg,object:TypeReference<Result<Pair>>(){})
                if(NetUtils.isSuccess(respons)){
                    if(iscommt){
                        iscommt=false
                        countException=0
                    }
                    if(respons.result==null)
                        return
                    val notice=respons.result
                    val dia_notice=Dia_Notice(this)
                    dia_notice.setClkListener(View.OnClickListener {
                        if( "0" == notice!!.code ){
                            dia_notice.dismissDia()
                        }else{
                            netCmtOnlieTests()
                        }
                    })
                    dia_notice.showDialog("警告",notice!!.addition,notice.name,false)

                }
            }
            "TEST_07" -> {
                // TEST_07, like TEST_12 below, only logs on success.
                val respons=JSON.parseObject<Result<Pair>>(rsp.msg,object:TypeReference<Result<Pair>>(){})
                if(NetUtils.isSuccess(respons)){
                    xL.i("tink success")
                }
            }
            "TEST_11" -> {
                // The loading dialog is dismissed whether or not the request succeeded.
                val beanResult = JSON.parseObject<Result<OnlineExamBean>>(rsp.msg,
                        object : TypeReference<Result<OnlineExamBean>>() {

                        })
                if (mDiaLoading != null) {
                    mDiaLoading!!.dismissDia()
                }
                if (NetUtils.isSuccess(beanResult)) {
                    val questionsJA = beanResult.result!!.questions
                    xL.e(questionsJA)
                    // duration and testNo must be set before initView and the database calls,
                    // since both read them.
                    mTestShow.duration = beanResult.result!!.duration
                    mTestShow.testNo = beanResult.result!!.testNo.toString()
                    initView()
                    // Questions are replaced, timed and shown only when stored user info exists;
                    // otherwise the screen stays empty.
                    if (SpStrings.getUserInfo() != null) {
                        // 清除本地旧题后重新保存打乱后的试题
                        AbDaoUtil.deleteAllExam(mTestShow.testNo)
                        val result1 = TestUtil.shuffleTestStr(questionsJA, mTestShow.testNo)
                        xL.e("storing data")
                        xL.j(result1)
                        AbDaoUtil.saveAllExams(result1)
                        // The start time is recorded before refreshExamList, whose startCount
                        // reads the end time through TestUtil.
                        TestUtil.startTestTime(mTestShow.testNo, mTestShow.duration)
                        refreshExamList()
                    }
                }
            }
            "TEST_12" -> {
                val respons=JSON.parseObject<Result<Pair>>(rsp.msg,object:TypeReference<Result<Pair>>(){})
                if(NetUtils.isSuccess(respons)){
                    xL.i("tink success")
                }
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) {
            return
        }
        when (msg.msgWhat) {
            //更新考试内容
            WHAT_01 -> {
                if (xStr.isNotEmpty(msg.msgStr) &&
                        msg.msgStr.toInt() >= 0) {
                    mExamFilterAda!!.notifyItemChanged(msg.msgStr.toInt())
                    mExamNumAda!!.notifyItemChanged(msg.msgStr.toInt())
                }
            }
            else -> {
            }
        }
    }

    /**
     * 考试计时 handler
     */
    private val mCtHdl = object : Handler() {
        // Each tick reformats the remaining time. When TestUtil returns "0" and the timer still
        // exists, the timer is cancelled and nulled so that expiry fires once. The notice's button
        // then dismisses it and submits.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) {
                return
            }
            if (msg!!.what === 1) {
                val timeCountLs = TestUtil.getTimeCount(mEndDate)
                tv_per_time.text = "剩余$timeCountLs"
                if ("0" == timeCountLs && mCttimer != null) {
                    mCttimer!!.cancel()
                    mCttimer = null
                    mCtTask = null
                    val dia_notice = Dia_Notice(this@OnlineExam)
                    dia_notice.setClkListener(View.OnClickListener {
                        dia_notice.dismissDia()
                        netCmtOnlieTests()
                    })
                    dia_notice.showDialog("提示", "答题时间已经结束,请确认提交试卷", "确认", false)
                }
            }
        }
    }

    /**
     * Sets the shared flag back to true after it may have been cleared.
     */
    override fun onResume() {
        super.onResume()
        IFSENDEXP = true

    }
    /**
     * Counted on every pause, including an ordinary backgrounding.
     */
    override fun onPause() {
        super.onPause()
        if (NetUtil.getNetWorkStart(this@OnlineExam) == 1) {
            countException++
        }
        Log.e("无网络次数",countException.toString())
    }
    /**
     * Posts TEST_UPDATE_001 for other listeners and cancels the timer, so no more ticks reach the
     * handler after destroy.
     */
    override fun onDestroy() {
        xEbs.post(xAppMsg("TEST_UPDATE_001"))
        if (mCttimer != null)
            mCttimer!!.cancel()
        mCttimer = null
        mCtTask = null
        super.onDestroy()
    }

    /**
     * With no questions loaded, back works normally. Otherwise a dialog asks the user to stay:
     * "好的" dismisses it and "继续退出" calls the superclass directly to bypass this override.
     */
    override fun onBackPressed() {

        if (xStr.isEmpty(mExamAda!!.data)) {
            super.onBackPressed()
        } else {
            val max = Dia2BtnUtil(this)
            val noticeMax = NewAlertMax()
            noticeMax.btn1 = Btn("好的")
            noticeMax.btn2 = Btn("继续退出")
            noticeMax.lfClk = View.OnClickListener { max.dismissDia() }
            noticeMax.rtbClk = object : View.OnClickListener {
                override fun onClick(v: View) {
                    super@OnlineExam.onBackPressed()
                }
            }
            noticeMax.title = "提示"
            noticeMax.content = "为了考试纪律，请停留在当前页面"
            max.showDialog(noticeMax)
        }
    }

    companion object {

        val mHandler = Handler()

        /**
         * A static flag, so it is shared by every instance of the screen.
         */
        var IFSENDEXP:Boolean = true//当前是否在执行EXP

        /**
         * The msgWhat value that onMessageEvent(xAppMsg) matches to refresh one question's
         * markers.
         */
        const val WHAT_01 = "EXAM_UPDATE_01"//更新考试内容
    }

}
