/*
 * Settings screen, reached through ARouter at /home/appSetting, that shows the stored user's
 * profile and shows or hides its account rows depending on whether SpStrings.getUserInfo returns a
 * user. onCreate sets the view state through initView and setUserInfo and sends a test-group
 * request; onResume sends a change-mobile check. onMessageEvent picks out the xNtRsp events whose
 * what tag matches those requests' tags, parses them, and updates the QQ group row or the
 * change-mobile row. Logout asks for confirmation, removes USERINFO from xSP and redraws through
 * setUserInfo. The check-version row goes through VersionAlertPIImpl, and addNewAlertV2Res handles
 * the result.
 */
package obrelia.com.views.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.app.x
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xSP
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa
import com.garsazo.lib.util.xVersion
import com.blankj.utilcode.util.StringUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.ViewInject

import obrelia.com.R
import obrelia.com.base.AbActWthBar
import obrelia.com.ipersen.presenter.VersionAlertPIImpl
import obrelia.com.iview.view.VersionAlertVI
import obrelia.com.model.req.LrReq
import obrelia.com.model.req.VersionQ
import obrelia.com.model.rsp.NewAlert
import obrelia.com.model.rsp.Result
import obrelia.com.model.rsp.TestGroupInfo
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.AlertDiaUtil
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.home.xieyi.ActXieyiWeb

@Route(path = "/home/appSetting")
@ContentView(R.layout.act_setting)
class ActSetting : AbActWthBar(), VersionAlertVI {

    /**
     * Views filled by xUtils injection from act_setting; initView relies on them being set once
     * super.onCreate returns, otherwise every !! below throws.
     */
    @ViewInject(R.id.lay_feedback)
    private var mFeedBack: LinearLayout? = null
    @ViewInject(R.id.img_head)
    private var mHeadImg: ImageView? = null
    @ViewInject(R.id.lay_qqgroup)
    private var mLayQQGroup: LinearLayout? = null
    @ViewInject(R.id.btn_logout)
    private var mLogout: Button? = null
    @ViewInject(R.id.tv_nickname)
    private var mNickName: TextView? = null
    @ViewInject(R.id.lay_psw_change)
    private var mPswChange: LinearLayout? = null
    @ViewInject(R.id.safe_cardv)
    private var mSafeCard: CardView? = null
    @ViewInject(R.id.safe_tv)
    private var mSafeTv: TextView? = null
    @ViewInject(R.id.lay_phone_change)
    private var mSetChangeMobile: LinearLayout? = null
    @ViewInject(R.id.lay_check_version)
    private var mSetCheckVersion: LinearLayout? = null
    @ViewInject(R.id.tv_qq_set)
    private var mSetQQ: TextView? = null
    @ViewInject(R.id.lay_unbind)
    private var mSetUnbind: LinearLayout? = null
    @ViewInject(R.id.tv_user_name)
    private var mUserName: TextView? = null
    @ViewInject(R.id.tv_user_phone)
    private var mUserPhone: TextView? = null
    @ViewInject(R.id.tv_user_type)
    private var mUserType: TextView? = null
    @ViewInject(R.id.version_cur)
    private var mVersionInfo: TextView? = null
    @ViewInject(R.id.lay_xy)
    private var mXY: LinearLayout? = null

    /**
     * One presenter kept for the activity's lifetime; addNewAlertV2 calls init(this) on it again
     * before every request.
     */
    private val versionAlertPIImpl = VersionAlertPIImpl()
    /**
     * Key from the last successful WHT_TEST_GROUP reply; it stays empty until then, and the QQ
     * group row ignores clicks while it is empty.
     */
    private var mQQGroupKey = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarBack()
        setToolBarTitle("应用设置")
        initView()
        // Runs once per creation, while the change-mobile check repeats on every resume; on first
        // start that check goes out twice, once from setUserInfo inside initView and once from
        // onResume.
        NetTestGroupInfo()
    }

    override fun onResume() {
        super.onResume()
        NetCanChangeMobile()
    }

    private fun initView() {
        setUserInfo()

        mPswChange!!.setOnClickListener {
            ARouter.getInstance().build("/setting/changepsw").navigation()
        }
        mSetUnbind!!.visibility = if (SpStrings.getUserInfo() == null) View.GONE else View.VISIBLE
        mSetUnbind!!.setOnClickListener {
            // User info is read again at click time, so if no user is stored any more the click
            // does nothing.
            val info = SpStrings.getUserInfo()
            info?.let {
                ARouter.getInstance().build("/access/unbind")
                        .withString("INFO", info.phonenum)
                        .navigation()
            }
        }
        mSetChangeMobile!!.visibility = if (SpStrings.getUserInfo() == null) View.GONE else View.VISIBLE
        mSafeTv!!.visibility = if (SpStrings.getUserInfo() == null) View.GONE else View.VISIBLE
        mSafeCard!!.visibility = if (SpStrings.getUserInfo() == null) View.GONE else View.VISIBLE

        // Prefixes the version name, e.g. a name of 2.3.1 is shown as v2.3.1.
        val vname = "v${xVersion.getAppVersionName(x.ctx())}"
        mVersionInfo!!.text = vname

        mSetCheckVersion!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addNewAlertV2()
            }
        })

        mFeedBack!!.setOnClickListener {
            ARouter.getInstance().build("/setting/feedback").navigation()
        }

        mXY!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(this@ActSetting, ActXieyiWeb::class.java))
            }
        })

        mSetChangeMobile!!.setOnClickListener {
            ARouter.getInstance().build("/setting/changemobile").navigation()
        }

        mLogout!!.visibility = if (SpStrings.getUserInfo() == null) View.GONE else View.VISIBLE
        mLogout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                xEbs.post(xAppMsg("ACTION_UPDATE_01"))
                logout()
            }
        })

        mLayQQGroup!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Guards against clicks before the group reply has arrived or when it carried no
                // key.
                if (!StringUtils.isEmpty(mQQGroupKey)) {
                    ToolUtil.joinQQGroup(mQQGroupKey, this@ActSetting)
                }
            }
        })
        // Only roles "03" and "04" see the QQ group row and its divider lay_line; any other role,
        // or no stored user, hides both.
        val info = SpStrings.getUserInfo()
        if (info != null) {
            if (info.u_Role != "03" && info.u_Role != "04") {
                mLayQQGroup!!.visibility = View.GONE
                findViewById<View>(R.id.lay_line)!!.visibility = View.GONE
            } else {
                mLayQQGroup!!.visibility = View.VISIBLE
                findViewById<View>(R.id.lay_line)!!.visibility = View.VISIBLE
            }
        } else {
            mLayQQGroup!!.visibility = View.GONE
            findViewById<View>(R.id.lay_line)!!.visibility = View.GONE
        }
    }


    private fun setTestGroupInfo(info: TestGroupInfo?) {
        // A null result leaves the QQ number text and mQQGroupKey as they were.
        info?.let {
            val qq = it.qqGroupNo
            mSetQQ!!.text = qq
            mQQGroupKey = it.qqGroupKey
        }
    }

    private fun NetTestGroupInfo() {
        val q = VersionQ()
        q.comBuild()
        NetReq.NetTestGroupInfo("WHT_TEST_GROUP", NetUtils.gen2Str(q))
    }

    /**
     * The request is only sent when a token is stored; without one the change-mobile row keeps
     * whatever visibility setUserInfo gave it.
     */
    private fun NetCanChangeMobile() {
        val q = LrReq()
        q.comBuild()
        q.token = SpStrings.getUserToken()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            NetReq.canChangeMobile("WHT_CAN_CHANGE_MOBILE", NetUtils.gen2Str(q))
        }
    }

    /**
     * Runs on the main thread, so it can change views directly; a null event is dropped, as is any
     * what tag other than the two handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) return
        when (rsp.what) {
            "WHT_TEST_GROUP" -> {
                // The anonymous TypeReference subclass keeps the generic type
                // Result<TestGroupInfo>, so fastjson builds the nested result as a TestGroupInfo
                // rather than a plain map.
                val rspBean = JSON.parseObject<Result<TestGroupInfo>>(
                        rsp.msg, object : TypeReference<Result<TestGroupInfo>>() {

                })
                if (NetUtils.isSuccess(rspBean)) {
                    val result = rspBean.result
                    setTestGroupInfo(result)
                }
            }
            "WHT_CAN_CHANGE_MOBILE" -> {
                val rspBean = JSON.parseObject<Result<String>>(
                        rsp.msg, object : TypeReference<Result<String>>() {

                })
                // Failed replies change nothing, so the row keeps the visibility setUserInfo gave
                // it.
                if (NetUtils.isSuccess(rspBean)) {
                    val result = rspBean.result
                    // Only the exact string "1" shows the row; "0", any other text or a null
                    // result hides it.
                    mSetChangeMobile!!.visibility = if ("1" != result) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private fun logout() {
        val okCancelUtil = Dia_OKCancel(this)
        // Nothing is cleared until the user confirms; cancelling leaves the stored user and the
        // screen unchanged.
        okCancelUtil.setClkListener(View.OnClickListener {
            xSP.remove(SpStrings.USERINFO)
            okCancelUtil.dismissDia()
            // Redraws the header and account rows from whatever SpStrings.getUserInfo returns
            // after the removal, then posts USER_UPDATE_01 through xEbs.
            setUserInfo()
            xEbs.post(xAppMsg("USER_UPDATE_01"))
        })
        okCancelUtil.showDialog("您确定要退出当前账号？")
    }

    /**
     * 删除授权
     */
    private fun deleteOauth() {

        val authorize = UMShareAPI.get(this@ActSetting).isAuthorize(this@ActSetting, SHARE_MEDIA.WEIXIN)
        val authListener = object : UMAuthListener {
            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                xToa.show("删除授权 - complete")
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                xToa.show("删除授权-error")
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                xToa.show("删除授权 - cancel")
            }

            override fun onStart(share_media: SHARE_MEDIA) {

            }
        }
        if (authorize) {
            UMShareAPI.get(this@ActSetting).deleteOauth(this@ActSetting, SHARE_MEDIA.WEIXIN, authListener)
        } else {
            UMShareAPI.get(this@ActSetting).doOauthVerify(this@ActSetting, SHARE_MEDIA.WEIXIN, authListener)
        }

    }

    private fun setUserInfo() {
        val info = SpStrings.getUserInfo()
        if (!xStr.isNull(info)) {
            // The stored headImg is turned into a full image path by NetUtils.getImgPath before
            // loading it as a circle.
            xTool.loadCircleImage(mHeadImg!!, NetUtils.getImgPath(info!!.headImg))
            mNickName!!.text = info.nickName
            mUserType!!.text = SpStrings.getUserTypeName(info.u_Role)
            // A missing real name shows as empty text rather than the string "null".
            mUserName!!.text = if (info.trueName != null) info.trueName else ""
            mUserPhone!!.text = info.phonenum
            mSetUnbind!!.visibility = View.VISIBLE
            mSetChangeMobile!!.visibility = View.VISIBLE
            mLogout!!.visibility = View.VISIBLE
            mSafeTv!!.visibility = View.VISIBLE
            mSafeCard!!.visibility = View.VISIBLE
            if (info.u_Role != "03" && info.u_Role != "04") {
                mLayQQGroup!!.visibility = View.GONE
                findViewById<View>(R.id.lay_line)!!.visibility = View.GONE
            } else {
                mLayQQGroup!!.visibility = View.VISIBLE
                findViewById<View>(R.id.lay_line)!!.visibility = View.VISIBLE
            }
        } else {
            // With no user, the avatar is loaded from an empty path and every account row, the QQ
            // group row and its divider are hidden.
            xTool.loadCircleImage(mHeadImg!!, "")
            mNickName!!.text = ""
            mUserType!!.text = ""
            mUserName!!.text = ""
            mUserPhone!!.text = ""
            mSetUnbind!!.visibility = View.GONE
            mSetChangeMobile!!.visibility = View.GONE
            mLogout!!.visibility = View.GONE
            mSafeTv!!.visibility = View.GONE
            mSafeCard!!.visibility = View.GONE
            mLayQQGroup!!.visibility = View.GONE
            findViewById<View>(R.id.lay_line)!!.visibility = View.GONE
        }
        // Ends with the change-mobile check, so a later reply can hide the change-mobile row that
        // was just made visible.
        NetCanChangeMobile()
    }

    /**
     * 用户检查更新 用户手动检查更新 addNewAlertV2
     */
    private fun addNewAlertV2() {
        // init(this) hands the presenter this activity, which implements VersionAlertVI, before
        // the request is built and sent.
        versionAlertPIImpl.init(this)
        versionAlertPIImpl.addNewAlertV2(genAddNewAlertV2ReqParam())
    }

    /**
     * 生成请求参数
     */
    private fun genAddNewAlertV2ReqParam(): NetSet {
        // The request posts the installed version code as the id field, e.g. code 45 is sent as
        // "45".
        val url = NetStrs.REQ.ADDNEWALERTV2
        val netSet = NetSet(url)
        netSet.defaultSet(this)
        val param = netSet.postParam
        val versioncode = xVersion.getAppVersionCode().toString()
        // Assumes defaultSet has left postParam non-null; otherwise this throws.
        param!!.add(PostParam("id", versioncode))
        return netSet
    }

    /**
     * A null alert means no newer version, so only a toast is shown; otherwise AlertDiaUtil shows
     * the alert's details in a dialog.
     */
    override fun addNewAlertV2Res(newAlert: NewAlert?) {
        if (newAlert == null) {
            xToa.show("您当前使用的是最新版本")
        } else {
            val alertDiaUtil = AlertDiaUtil(this)
            alertDiaUtil.showDialog(newAlert)
        }
    }


}
