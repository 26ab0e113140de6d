/*
 * Shows the launch screen, which either goes straight to the home page or shows a stored launch ad
 * with a countdown of about three seconds. initViewAd reads the ad from SpStrings; without one it
 * hides the ad layout and goes home. Otherwise it starts TimeCount, loads the image and sets up
 * clicks on the image and on the skip text. mTimer also works as a flag: once it is set to null,
 * the countdown's onFinish no longer goes home. An xAppMsg with LAUNCH_SUCCESS on the event bus
 * finishes the activity.
 */
package obrelia.com.views

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.garsazo.lib.app.x
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xSP
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.StringUtils
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.rsp.LaunchAdInfo
import obrelia.com.model.rsp.UserInfo
import obrelia.com.tool.ArouterUtil
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.Dia_noticeCenter
import obrelia.com.tool.util.SpStrings

/**
 * 启动页
 */

class LaunchAct : AppCompatActivity() {


    /**
     * Non-null while the countdown may still send the user home automatically.
     */
    private var mTimer: TimeCount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_launch)
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives messages
        // while the activity exists.
        xEbs.register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        initViewAd()
    }

    /**
     * Shows the agreement dialog unless the "isFist" key already holds "1". Agreeing stores "1" so
     * the dialog does not appear again, and refusing exits the app.
     */
    private fun initAgreement() {
        val isFirst = xSP.get("isFist", "") as String
        if (isFirst != "1") {
            var dia_noticeCenter = Dia_noticeCenter(this);
            dia_noticeCenter.setNoagree{
                exitAPP1();
            }
            dia_noticeCenter.setAgree{
                saveFirst();
            }
            dia_noticeCenter.showPopFirstLogin(false);
        }

    }

    private fun saveFirst() {
        xSP.put("isFist", "1")

    }

    /**
     * Stores the user info as JSON under SpStrings.USERINFO.
     */
    private fun saveFirst(userInfo: UserInfo) {
        xSP.put(SpStrings.USERINFO, JSON.toJSONString(userInfo))
    }

    /**
     * Finishes this activity, clears every tracked activity, and then ends the process.
     */
    private fun exitAPP1() {
        finish()
        x.Ext.clearAllActivity()
        System.exit(0)
    }


    private fun initViewAd() {
        ToolUtil.getScreenDimenAd(this, findViewById(R.id.img_ad))   //广告页碎片
        var launchAdInfo: LaunchAdInfo? = null
        launchAdInfo = SpStrings.getLaunchAdInfo()
        if (launchAdInfo == null) {
            findViewById<FrameLayout>(R.id.ad_layout).visibility = View.GONE
            ArouterUtil.toHome(this)

        } else {

            findViewById<FrameLayout>(R.id.ad_layout).visibility = View.VISIBLE
            // The ad is read a second time; if this read gives null, the method returns before the
            // timer and the click handlers are set.
            launchAdInfo = SpStrings.getLaunchAdInfo() ?: return
            if (mTimer == null)
                // Counts down 3000 ms with a tick every 1000 ms. The timer is created only if none
                // exists yet.
                mTimer = TimeCount(3000, 1000)
            mTimer!!.start()
            findViewById<ImageView>(R.id.img_ad).run {
                xTool.loadImageSDcard(this, launchAdInfo.infoImage)
                setOnClickListener {
                    // Parses the ad's action JSON into a PageAction. If loginKbn is "1" and no
                    // user is stored, the timer stays, so the countdown can still go home.
                    // Otherwise a non-empty pageType clears mTimer, so onFinish does not go home.
                    // rounterToFL is called in every case.
                    var parseObject: PageAction = JSON.parseObject(launchAdInfo.infoAction!!, PageAction::class.java)
                    if (parseObject != null) {
                        if ("1" == parseObject.loginKbn) {
                            if (SpStrings.getUserInfo() == null) {

                            } else {
                                //已登录

                                if (!StringUtils.isEmpty(parseObject.pageType))
                                    mTimer = null
                            }

                        } else {
                            if (!StringUtils.isEmpty(parseObject.pageType))
                                mTimer = null
                        }
                    }
                    ArouterUtil.rounterToFL(parseObject)
                }
            }
            findViewById<TextView>(R.id.tv_launchad).run {

                setOnClickListener {
                    // Skipping goes home at once. Clearing mTimer stops onFinish from going home a
                    // second time.
                    ArouterUtil.toHome(this@LaunchAct)

                    mTimer = null

                }
            }

        }

    }

    /**
     * Asks at runtime for the storage permission group.
     */
    private fun getPermission() {
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE).start()
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {


        /**
         * Goes home only if no click has cleared mTimer. It then clears mTimer itself.
         */
        override fun onFinish() {
            if (mTimer != null) {
                ArouterUtil.toHome(parent)
                mTimer = null
            }
        }

        override fun onTick(millisUntilFinished: Long) {


            // Integer division gives whole seconds left, so 2999 ms shows "2秒后关闭".
            val btn_get_phone_code = (millisUntilFinished / 1000).toString() + "秒后关闭"
            findViewById<TextView>(R.id.tv_launchad).text = btn_get_phone_code
        }
    }

    companion object {
        /**
         * Message tag that tells this screen to close.
         */
        const val LAUNCH_SUCCESS = "LAUNCH_SUCCESS"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        // Ignores null messages; any msgWhat other than LAUNCH_SUCCESS does nothing.
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            LAUNCH_SUCCESS -> {
                finish()
            }
        }
    }

    /**
     * Unregisters from the event bus and stops the countdown if mTimer still holds it.
     */
    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
        mTimer?.cancel()
    }
}
