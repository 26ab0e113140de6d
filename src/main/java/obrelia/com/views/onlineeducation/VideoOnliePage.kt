/*
 * Plays one online lesson video, reports how much of it was watched, and moves on to the next
 * lesson or to a test prompt. onCreate reads the LessonChild passed under "datelesson", shows its
 * title and description, starts playback through PolyNewUtil and seeks to the saved position.
 * Progress is posted with saveStudy under tag "TEST_14", either from onDestroy or when a PALY_NEXT
 * app message arrives. The reply decides whether to fetch the next video ("TEST_13") or to offer a
 * test. Both replies arrive as xNtRsp events on the main thread, so the page is registered with
 * xEbs between onCreate and onDestroy.
 */
package obrelia.com.views.onlineeducation

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.WindowManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xStr
import com.umeng.socialize.UMShareAPI

import java.io.Serializable

import kotlinx.android.synthetic.main.la_new_video.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.common.util.DensityUtil

import obrelia.com.R
import obrelia.com.adapter.EvaRecyAda
import obrelia.com.adapter.MixRecyAda
import obrelia.com.base.views.AbBackAct
import obrelia.com.model.compont.video.VdInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.Dia_noticeCenter
import obrelia.com.tool.util.SpStrings
import obrelia.com.util.PolyNewUtil
import obrelia.com.views.onlineeducation.bean.LessonChild
import obrelia.com.views.onlineeducation.bean.OnlineQ
import obrelia.com.views.onlineeducation.bean.ResulProgessBean

class VideoOnliePage : AbBackAct() {


    /**
     * Created on the first test reply and never recreated, so the test prompt is shown at most
     * once per page instance.
     */
    var dia_noticeCenter: Dia_noticeCenter? = null
    var i: Int = 0
    /**
     * Set by PALY_NEXT after progress was saved as finished, and cleared when that save leads to
     * loading another video; onDestroy saves the current position only while it is false.
     */
    var isturn = false
    var j: Int = 0
    var mVdInfo: VdInfo? = null
    var t: Long = 0

    private var mMixRecyAda = MixRecyAda(null)
    private var mEvaRecyAda = EvaRecyAda(null)

    /**
     * Owns the player; the lifecycle and key overrides below forward to it.
     */
    private val mPolyViewUtil = PolyNewUtil(this)

    private var mContentId: String = ""
    private var mEvaId: String = ""
    private var mAuthorId = ""


    var mLesson: LessonChild? = LessonChild()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_new_video)
        // Callers must supply a LessonChild under "datelesson": the !! uses that follow throw if
        // it is missing.
        mLesson = intent.getSerializableExtra("datelesson") as LessonChild?


        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Registered before any request is sent, so the "TEST_13" and "TEST_14" replies reach
        // onMessageEvent.
        xEbs.register(this)
        injectBack(this, toolbar)

        setToolTitle(mLesson!!.videoName)
        tv_title11.text = mLesson!!.videoName + "-简介"
        tv_content.text = mLesson!!.des

        mPolyViewUtil.onCreate(toolbar)
        mPolyViewUtil.playVideo(mLesson!!.outId)

        // watchTimeStr holds seconds as text; "" or "0" means start from the beginning, and "12.5"
        // becomes seekTo(12500) milliseconds.
        if (!mLesson!!.watchTimeStr.equals("")) {
            if (!mLesson!!.watchTimeStr.equals("0"))
                mPolyViewUtil.videoView.seekTo(
                        (mLesson!!.watchTimeStr.toDouble() * 1000).toInt())
        }


    }

    /**
     * The ids come from the saveStudy reply, and the "TEST_13" tag routes the answer to the branch
     * that reloads this page with the next lesson.
     */
    private fun netOnlineNextVideo(videoId: Int, onlineCourseContentId: Int) {
        val q = OnlineQ()
        q.comBuild()
        // The token is attached only when one is stored, so requests without a login go out
        // without it.
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            q.token = SpStrings.getUserToken()
        q.onlineCourseContentId = "" + onlineCourseContentId
        q.videoId = videoId//第几节

        NetReq.getOnlineNextVideo("TEST_13", NetUtils.gen2Str(q));
    }

    /**
     * time is a player position in milliseconds, sent as seconds together with the current
     * lesson's ids; isover becomes isOver "1" or "0".
     */
    private fun addWachtime(time: Int, isover: Boolean) {
        val q = OnlineQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            q.token = SpStrings.getUserToken()
        q.onlineCourseContentId = "" + mLesson!!.onlineCourseContentId
        q.videoId = mLesson!!.videoId//第几节
        if (isover) {
            q.isOver = "1"
        } else {
            q.isOver = "0"
        }

        if (time == 0)
            q.studyTime = "0"

        else {
            // For example, 12500 ms becomes "12.5"; the zero case above sends "0" rather than
            // "0.0".
            q.studyTime = ((time.toDouble() / 1000).toString() + "")
        }
        NetReq.saveStudy("TEST_14", NetUtils.gen2Str(q));
    }

    /**
     * Dispatches network replies by their request tag; tags not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp))
            return
        when (rsp.what) {
            "TEST_13" -> {

                var res1 = JSON.parseObject<Result<LessonChild>>(rsp.msg,
                        object : TypeReference<Result<LessonChild>>() {})
                if (NetUtils.isSuccess(res1)) {

                    // Replacing mLesson makes later saves report the new lesson's ids, and the
                    // steps below repeat onCreate's setup to play it in this same page.
                    mLesson = res1.result
                    setToolTitle(mLesson!!.videoName)
                    tv_title11.text = mLesson!!.videoName + "-简介"
                    tv_content.text = mLesson!!.des

                    mPolyViewUtil.onCreate(toolbar)
                    mPolyViewUtil.playVideo(mLesson!!.outId)

                    if (!mLesson!!.watchTimeStr.equals("")) {
                        if (!mLesson!!.watchTimeStr.equals("0"))
                            mPolyViewUtil.videoView.seekTo(
                                    (mLesson!!.watchTimeStr.toDouble() * 1000).toInt())
                    }
                }
            }
            "TEST_14" -> {

                var res1 = JSON.parseObject<Result<ResulProgessBean>>(rsp.msg,
                        object : TypeReference<Result<ResulProgessBean>>() {})

                // Only an unfinished result (isDone "0") acts: type "1" loads the next video, and
                // type "2" offers a test; any other value does nothing.
                if (NetUtils.isSuccess(res1)) {
                    if (res1.result!=null){

                        // 课程完成情况,0为未完成，1为已完成
                        if (res1.result!!.isDone.equals("0")) {
                            // 类型,1为视频，2为试题
                            if (res1.result!!.type.equals("1")) {
                                // The next video has not been reported yet, so onDestroy must save
                                // its position again.
                                isturn = false
                                netOnlineNextVideo(res1.result!!.videoId, res1.result!!.onlineCourseContentId)

                            } else if (res1.result!!.type.equals("2")) {
                                if (dia_noticeCenter == null) {
                                    dia_noticeCenter = Dia_noticeCenter(this)
                                    dia_noticeCenter!!.setOnlineExam(object : Dia_noticeCenter.OnlineExam {
                                        override fun clickExam() {
                                            // The test screen gets a LessonChild carrying only
                                            // testStage, content id and type, read from the reply
                                            // captured in this closure; this page then closes.
                                            var child = LessonChild()
                                            child.testStage = res1.result!!.testStage
                                            child.onlineCourseContentId = res1.result!!.onlineCourseContentId
                                            child.type = res1.result!!.type

                                            var intent = Intent(this@VideoOnliePage, TipExamAct::class.java)
                                            intent.putExtra("datelesson", child as Serializable)
                                            startActivity(intent)
                                            dia_noticeCenter!!.dismissDia()
                                            finish()

                                        }
                                    })
                                    dia_noticeCenter!!.showOnlineDialog("您当前课程已学完，是否要进行测试？", "2", "进入测试", "下次再测")
                                }

                            }
                        }

                    }



                }
            }
        }
    }

    /**
     * Binds the mixed-content adapter to recomm_recy, with 16dp converted to pixels as the spacing
     * argument, and the evaluation adapter to evarecy.
     */
    fun initView() {
        ToolUtil.initVerDisableRecyTB(recomm_recy, DensityUtil.dip2px(16f))
        recomm_recy.adapter = mMixRecyAda
        ToolUtil.initVerDisableRecy(evarecy, 0)
        evarecy.adapter = mEvaRecyAda
    }

    override fun onResume() {
        super.onResume()
        mPolyViewUtil.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPolyViewUtil.onPause()
    }

    override fun onStop() {
        super.onStop()
        mPolyViewUtil.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The position is read from videoView before mPolyViewUtil.onDestory runs; it is skipped
        // after PALY_NEXT already reported the video as finished.
        if (!isturn) {
            addWachtime(mPolyViewUtil.videoView.currentPosition, false)
        }
        mPolyViewUtil.onDestory()
        xEbs.unRegister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The player sees key presses first; only keys it does not consume fall through to the
        // default handling.
        return mPolyViewUtil.onKeyDown(keyCode) || super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Message tag for xAppMsg events that mark the current video as finished.
         */
        const val PALY_NEXT = "PALY_NEXT"
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg))
            return
        when (msg.msgWhat) {
            PALY_NEXT -> {
                isturn = true
                addWachtime(0, true)
            }
            else -> {


            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to UMShareAPI so share flows started from this page can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reports the options menu as shown without adding any items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }


}
