/*
 * Shows a stored launch ad image with a five-second countdown on a skip label, then routes to the
 * home screen when the countdown ends. Tapping the image routes to the ad's stored action, and
 * tapping the skip label goes home. Both taps cancel and clear mTimer, which onFinish checks, so
 * only one navigation fires. The activity registers with xEbs in onCreate and unregisters in
 * onDestroy, and a "LAUNCH_SUCCESS" message closes it.
 */
package obrelia.com.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xStr
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import obrelia.com.R
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.rsp.LaunchAdInfo
import obrelia.com.tool.ArouterUtil
import obrelia.com.tool.util.SpStrings

@Route(path = "/function/launchAd")
class LaunchAdAct : AppCompatActivity() {

    private var mlaunchAdInfo: LaunchAdInfo? = null
    private var mTimer: TimeCount? = null
    private var mContext: Context?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_launch_ad)
        xEbs.register(this)
        mContext = this
        initView()
        if(mTimer == null){
            // TimeCount(5000,1000) ticks about once a second for five seconds. It starts even when
            // no ad info is stored, so the screen still leaves after the countdown.
            mTimer = TimeCount(5000,1000)
        }
        mTimer!!.start()
    }

    private fun initView(){
        mlaunchAdInfo = SpStrings.getLaunchAdInfo()
        // With no stored ad info, neither click listener is attached, so only the countdown can
        // leave this screen.
        if(mlaunchAdInfo == null){
            return
        }

        val image_ad: ImageView = findViewById(R.id.img_ad)

        var image = mlaunchAdInfo!!.infoImage
        xTool.loadImageSDcard(image_ad,image)

        image_ad.setOnClickListener({

            val infoAction = mlaunchAdInfo!!.infoAction

            // The stored action string is parsed as JSON into a PageAction, which is passed to
            // ArouterUtil.rounterTo.
            var action = JSON.parseObject(infoAction!!, PageAction::class.java)

            ArouterUtil.rounterTo(action)

            // Cancelling and clearing mTimer stops the countdown, so onFinish skips its own
            // navigation.
            mTimer?.cancel()
            mTimer = null

        })

        val tv_ad: TextView = findViewById(R.id.tv_launchad)
        tv_ad.setOnClickListener {
            // mContext holds this activity, so the cast to Activity succeeds.
            ArouterUtil.toHome(mContext as Activity)
            mTimer?.cancel()
            mTimer = null
        }

    }


    /**
     * The class is inner so its callbacks can read and clear the activity's mTimer and look up its
     * views.
     */
    inner class TimeCount(millisInFuture:Long,countDownInterval:Long):CountDownTimer(millisInFuture,countDownInterval){
        override fun onFinish() {
            // mTimer is cleared once the user has already left via the ad or the skip button
            if(null != mTimer){
                ArouterUtil.toHome(mContext as Activity)
                mTimer = null
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // For example, with 3500 ms left, integer division gives 3, so the label shows 3
            // seconds.
            val string = "跳过(" + millisUntilFinished / 1000 + "秒)"
            (findViewById<TextView>(R.id.tv_launchad)).text = string
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) {
            return
        }
        // Only "LAUNCH_SUCCESS" has an effect, and every other message code is ignored.
        when (msg.msgWhat) {
            "LAUNCH_SUCCESS" ->
                    finish()
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
        // Cancelling here keeps onTick and onFinish from running against a destroyed activity.
        if(mTimer != null){
            mTimer!!.cancel()
            mTimer = null
        }
    }

}
