/*
 * Runs the login screen: password login, SMS-code login, registration, password reset, and WeChat
 * or QQ sign-in followed by binding a phone number. Clicks validate the input and pass a request
 * either to LoginPIImpl, which is initialised with this activity as its LoginVI view, or to NetReq
 * with a string tag (REG_01 to REG_04, LON_01) that onMessageEvent later matches on replies
 * delivered through the event bus. mRegMode is the shared state that picks the opCode of a code
 * request, the request NetSysRegiste builds and the analytics tag a back press reports, so it is
 * set before each of those calls. Successful login, registration and bind paths store a UserInfo
 * holding only the token, post USER_UPDATE_01 and finish.
 */
package obrelia.com.views.access

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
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
import com.garsazo.lib.net.model.OsInfo
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xCxt
import com.garsazo.lib.util.xKeyB
import com.garsazo.lib.util.xSP
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.utils.SocializeUtils
import com.yanzhenjie.permission.AndPermission

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.SaipuApp
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.LoginPIImpl
import obrelia.com.iview.view.LoginVI
import obrelia.com.model.req.CustomUser
import obrelia.com.model.req.LrReq
import obrelia.com.model.req.getVFCodeQ
import obrelia.com.model.rsp.Btn
import obrelia.com.model.rsp.CustomRes
import obrelia.com.model.rsp.NewAlertMax
import obrelia.com.model.rsp.Result
import obrelia.com.model.rsp.UserInfo
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.Dia2BtnUtil
import obrelia.com.tool.util.Dia_Loading
import obrelia.com.tool.util.SpStrings
import obrelia.com.tool.util.UmTagUtils
import obrelia.com.views.custom.DialogUtil
import obrelia.com.views.custom.ImpactTxView
import obrelia.com.views.home.xieyi.ActXieyiWeb

/**
 * Registers this activity with ARouter so it can be opened by the path /account/login; it also
 * acts as the DialogUtil.IReg callback for the register, reset and bind dialogs.
 */
@Route(path = "/account/login")
class ActLogin : AbBackAct(), DialogUtil.IReg,LoginVI {

    /**
     * Phone field of the SMS-code form, read by LoginByPhoneCodeReqParam and by the login page's
     * send-code button.
     */
    private var etPhoneNumber: EditText? = null
    /**
     * Code field of the SMS-code form, checked for emptiness before a code login.
     */
    private var etUserVfcode: EditText? = null
    /**
     * Send-code label that TimeCount disables and relabels with the remaining seconds during the
     * countdown.
     */
    private var tvSendCode: TextView? = null
    private var loginPswBack: Button? = null
    //bid 授权绑定
    //bak 找回密码
    private val R_REG = 0
    /**
     * Password-reset mode: NetSysRegiste sends only the new password and the code, with tag
     * REG_04.
     */
    private val R_BAK = 1
    /**
     * Bind mode, used after a third-party sign-in and by the login page's send-code button; its
     * requests carry UID as the token.
     */
    private val R_BID = 2
    /**
     * Written by every dialog opener and IReg callback; it must hold the right value before
     * NetGetVacode or NetSysRegiste runs, because both branch on it.
     */
    private var mRegMode = R_REG //0 注册   1 找回密码   2 qq 微信登陆绑定手机号

    /**
     * Token returned by upLoadCustomRes after a WeChat or QQ sign-in; it stays empty until then
     * and is sent as the token of a bind request.
     */
    private var UID = ""        // 微信 qq login
    private var mLoginPIImpl: LoginPIImpl? = null


    /**
     * Progress dialog for the third-party authorization, created once on the first customLogin
     * call and reused afterwards.
     */
    private var mDiaLog: AlertDialog? = null
    private var mETPhone: EditText? = null
    private var mETPassword: EditText? = null
    /**
     * Non-null exactly while a loading dialog opened by showLoading is showing; dismissLoading
     * clears it.
     */
    private var mDiaLoading: Dia_Loading? = null

    private var mImg_wechat: ImageView? = null
    private var mImg_qq: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_login)
        x.Ext.addExtAct(this)
        val tb = findViewById<Toolbar>(R.id.toolbar)
        injectBack(this, tb)
        setSwipeBackEnable(false)
        setToolTitle("")
        initView()
        xEbs.post(xAppMsg("CLEAR_UN_EXT"))


        // Underlines from index 9 to the end, which covers the 用户协议和隐私政策 part of the text; tapping
        // the label opens ActXieyiWeb.
        val msp = SpannableString("注册表已阅读并接受用户协议和隐私政策")
        msp.setSpan(UnderlineSpan(), //下划线，可选
                9,
                msp.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_xy).text = msp

        findViewById<TextView>(R.id.tv_xy).setOnClickListener { view ->
            startActivity(Intent(this, ActXieyiWeb::class.java));
        }
    }

    /**
     * Wires every button on the screen. The form starts in password mode, and the toggle button's
     * label names the mode the user can switch to, not the current one.
     */
    fun initView()
    {
        ToolUtil.setImpactFont(findViewById<ImpactTxView>(R.id.login_wel_info))
        findViewById<Button>(R.id.login_psw_back).setOnClickListener {

            mRegMode = R_BAK
            DialogUtil.showRegDialog(this, "忘记密码", "取消", "提交", this,R_BAK)
        }

        findViewById<Button>(R.id.to_registe).setOnClickListener {

            mRegMode = R_REG
            DialogUtil.showRegDialog(this, "用户注册", "取消", "提交", this,R_REG)
        }


        mETPhone = findViewById<EditText>(R.id.phone_number)
        mETPassword = findViewById<EditText>(R.id.password)

        mImg_wechat = findViewById<ImageView>(R.id.img_wechat)
        mImg_qq = findViewById<ImageView>(R.id.img_qq)

        etPhoneNumber = findViewById<EditText>(R.id.et_phone_number)
        etUserVfcode = findViewById<EditText>(R.id.et_user_vfcode)
        tvSendCode = findViewById<View>(R.id.tv_send_code)as TextView
        loginPswBack = findViewById<View>(R.id.login_psw_back)as Button
        // The presenter gets this activity as its view before any login or upload call is made
        // through it.
        mLoginPIImpl = LoginPIImpl()
        mLoginPIImpl!!.init(this)
        // Whatever the code-form phone field holds at start-up is trimmed and written into the
        // phone and account fields by resetEt.
        var teplephone:String = etPhoneNumber!!.text.toString()

        resetEt(teplephone.trim())

        // Initial state: password fields and the forgot-password button are shown, the code fields
        // and the send-code label are hidden, and the toggle offers code login.
        findViewById<Button>(R.id.to_login_way)!!.setText("使用验证码登录")
        findViewById<TextInputLayout>(R.id.til_phone_number).visibility = View.GONE
        findViewById<TextInputLayout>(R.id.til_user_vfcode).visibility = View.GONE
        findViewById<TextInputLayout>(R.id.til_user_account).visibility = View.VISIBLE
        findViewById<TextInputLayout>(R.id.til_user_password).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_send_code).visibility = View.GONE
        findViewById<Button>(R.id.login_psw_back).visibility = View.VISIBLE

        //使用验证码跟密码登录切换
        findViewById<Button>(R.id.to_login_way).setOnClickListener {
            // The label text is the only record of the current mode. The label 使用验证码登录 means the
            // password form is visible, so a tap switches to the code form. The forgot-password
            // button is made INVISIBLE rather than GONE, so it keeps its space in the layout.
            if(findViewById<Button>(R.id.to_login_way)?.text.toString() == "使用验证码登录")
            {
                // Passes the trimmed password-form phone to resetEt, which writes it into
                // phone_number and user_account and clears both the code and the password.
                this.resetEt(mETPhone!!.text.toString().trim())

                 findViewById<Button>(R.id.to_login_way)!!.setText("使用账号密码登录")
                findViewById<TextInputLayout>(R.id.til_phone_number).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.til_user_vfcode).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.til_user_account).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.til_user_password).visibility = View.GONE
                findViewById<TextView>(R.id.tv_send_code).visibility = View.VISIBLE

                findViewById<Button>(R.id.login_psw_back).visibility = View.INVISIBLE


            }else if (findViewById<Button>(R.id.to_login_way)?.text.toString() == "使用账号密码登录")
            {
                // Switching back passes the code-form phone through resetEt in the same way.
                this.resetEt(etPhoneNumber!!.text.toString().trim())

                 findViewById<Button>(R.id.to_login_way)!!.setText("使用验证码登录")
                findViewById<TextInputLayout>(R.id.til_phone_number).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.til_user_vfcode).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.til_user_account).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.til_user_password).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_send_code).visibility = View.GONE

                findViewById<Button>(R.id.login_psw_back).visibility = View.VISIBLE

            }
        }

        //登录
        findViewById<Button>(R.id.btn_login).setOnClickListener {
            // The label 使用验证码登录 means the password form is showing, so this branch logs in with
            // phone and password. The other label means the code form is showing and uses
            // LoginByPhoneCodeReqParam.
            if(findViewById<Button>(R.id.to_login_way)?.text.toString() == "使用验证码登录") {

                // The first call only validates input: it shows a toast and returns null on an
                // empty field. The login then uses a second, freshly built NetSet. showLoading
                // ignores the second call because a dialog is already showing.
                if( genLoginReqParam() == null )
                    return@setOnClickListener

                // When readPhoneState is "1" the runtime permission prompt is skipped. Only a
                // denial stores "1", so a user who granted it goes through AndPermission again on
                // each login. Both outcomes go on to log in.
                val permStr = xSP.get("readPhoneState","") as String
                if( permStr == "1" ) {
                    mLoginPIImpl!!.login(genLoginReqParam()!!)
                }
                else {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.READ_PHONE_STATE)
                            .onGranted { permissions ->
                                mLoginPIImpl!!.login(genLoginReqParam()!!)
                            }
                            .onDenied {
                                xSP.put("readPhoneState","1")
                                mLoginPIImpl!!.login(genLoginReqParam()!!)
                            }
                            .start()
                }

            }
            else if(findViewById<Button>(R.id.to_login_way)?.text.toString() == "使用账号密码登录") {

                 // Validates the code form once; the login call below rebuilds the request in the
                 // same way.
                 val param:NetSet? =  LoginByPhoneCodeReqParam()
                if(param==null)
                    return@setOnClickListener


                val permStr = xSP.get("readPhoneState","") as String
                if( permStr == "1" ) {
                    mLoginPIImpl!!.login(LoginByPhoneCodeReqParam()!!)
                }
                else {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.READ_PHONE_STATE)
                            .onGranted { permissions ->
                                mLoginPIImpl!!.login(LoginByPhoneCodeReqParam()!!)

                            }
                            .onDenied {
                                xSP.put("readPhoneState","1")
                                mLoginPIImpl!!.login(LoginByPhoneCodeReqParam()!!)
                            }
                            .start()
                }

            }
        }

        //发送验证码
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener {
            // Marks the login page as the sender, so the REG_01 reply starts this activity's
            // countdown and not the dialog's.
            xSP.put(SpStrings.isSendCodeByAc,"0") //0 登录页发送验证码 1 弹窗发送验证码
            // Bind mode makes NetGetVacode send opCode "2" for a code requested from the login
            // page.
            mRegMode = R_BID
            NetGetVacode(etPhoneNumber!!.text.toString())

        }


        //微信登陆
        mImg_wechat!!.setOnClickListener(View.OnClickListener {
            // Reports an analytics tag before starting WeChat authorization; the QQ button below
            // does the same with its own tag.
            UmTagUtils.actionReg(this,"IN_003_UT",false)
            customLogin(SHARE_MEDIA.WEIXIN)
        })

        mImg_qq!!.setOnClickListener(View.OnClickListener {
            UmTagUtils.actionReg(this,"IN_004_UT",false)
            customLogin(SHARE_MEDIA.QQ)
        })



    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The WeChat and QQ authorization result comes back as an activity result, and only
        // UMShareAPI passes it on to the UMAuthListener set up in customLogin.
        super.onActivityResult(requestCode, resultCode, data)
        //交给友盟处理授权回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Fills the trimmed phone into both phone_number and user_account with the cursor at the end,
     * and clears et_user_vfcode and password. For example, "138..." typed in one form appears in
     * both phone fields, with no code or password left over.
     */
    private fun resetEt(text: String) {

        findViewById<EditText>(R.id.phone_number)!!.setText(text)
        findViewById<EditText>(R.id.phone_number).setSelection(text.length)

        findViewById<EditText>(R.id.et_user_vfcode)!!.setText("")

        findViewById<EditText>(R.id.user_account)!!.setText(text)
        findViewById<EditText>(R.id.user_account).setSelection(text.length)

        findViewById<EditText>(R.id.password)!!.setText("")

    }

    //第三方登陆
    private fun customLogin( customType: SHARE_MEDIA ) {

        // Asks UMShare to authorize before fetching user info on every sign-in, so getPlatformInfo
        // below goes through the platform's authorization step.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(config)

        xKeyB.closeKeybord(mETPhone)
        if( mDiaLog == null )
            mDiaLog = DialogUtil.getDialog("" , true)

        val umAuthListener = object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                SocializeUtils.safeShowDialog(mDiaLog);
            }

            // On success the platform profile map is turned into an upload request; the reply
            // reaches upLoadCustomRes, which either logs in or opens the bind dialog.
            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                SocializeUtils.safeCloseDialog(mDiaLog);

                mLoginPIImpl!!.upLoadCustom(genUploadCustomReqParam(platform,data)!!)

            }

            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {

                // A WeChat error shows a toast only when WeChat is not installed. Any error on
                // another platform shows the generic authorization-error toast.
                if( platform== SHARE_MEDIA.WEIXIN ) {
                    if( ! isWeixinAvilible )
                        xToa.show("没有安装微信")
                }
                else {
                    xToa.show("授权过程出现错误")
                }
                SocializeUtils.safeCloseDialog(mDiaLog);
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                xToa.show("取消授权")
                SocializeUtils.safeCloseDialog(mDiaLog);
            }
        }

        // Starts the third-party flow; exactly one of onComplete, onError or onCancel ends it and
        // closes mDiaLog.
        UMShareAPI.get(this).getPlatformInfo(this, customType, umAuthListener)


    }

    override fun regist(userName: String, password: String, varCode: String, confPsw: String, inviCode: String) {
        // mRegMode is set before NetSysRegiste because that method picks its request by mRegMode.
        mRegMode = R_REG
        NetSysRegiste(userName, password, varCode, confPsw, inviCode)
    }

    /**
     * Called by the bind-phone dialog; bind mode makes NetSysRegiste send UID as the token with
     * tag REG_03.
     */
    override fun bind(userName: String, password: String, varCode: String, confPsw: String, inviCode: String) {
        mRegMode = R_BID
        NetSysRegiste(userName, password, varCode, confPsw, inviCode)
    }

    /**
     * Called by the forgot-password dialog; the confirm password is passed along, NetSysRegiste
     * does not read it, and no invite code is sent.
     */
    override fun pswBack(userName: String, password: String, varCode: String, confPsw: String) {
        mRegMode = R_BAK
        NetSysRegiste(userName, password, varCode, confPsw, "")
    }

    /**
     * Uses whatever mRegMode the dialog opener set, so the code request carries that dialog's
     * opCode.
     */
    override fun getVarCode(userName: String) {

        NetGetVacode(userName)
    }


    override fun doExitApp() { }



    /**
     * Builds the password-login request, or returns null after a toast if the phone or password is
     * empty. A non-null result has already hidden the keyboard and shown the loading dialog.
     * Besides the credentials it sends device OS, model, serial number and an OsInfo JSON, encoded
     * by NetUtils.gen2Str into the single reqStr post parameter.
     */
    fun genLoginReqParam(): NetSet?
    {
        val phone = mETPhone!!.text.toString()
        val psw = mETPassword!!.text.toString()
        if (xStr.isEmpty(phone))
        {
            xToa.show("请输入手机号")
            return null
        }
        if (xStr.isEmpty(psw))
        {
            xToa.show("请输入密码")
            return null
        }

        xKeyB.closeKeybord(mETPhone)
        showLoading("登录中，请稍后")

        val req = LrReq()
        req.comBuild()
        req.setRegisterNo(phone)
        req.setPassword(psw)
        req.setPhone_os(xCxt.getPhoneOs())
        req.setPhone_model(xCxt.getPhoneModel())
        req.setPhone_serial_no(xCxt.getPhoneSerialNo())
        req.setOsInfo(JSON.toJSONString(OsInfo()))

        val url = NetStrs.REQ.LOGIN
        val netSet = NetSet(url)
        netSet.defaultSet(this)
        netSet.postParam!!.add(PostParam("reqStr", NetUtils.gen2Str(req)))
        return  netSet
    }

    /**
     * Same as genLoginReqParam but for the code form: it sends the code instead of a password and
     * adds only OsInfo, not OS, model or serial.
     */
    fun LoginByPhoneCodeReqParam(): NetSet?
    {
        val phone = etPhoneNumber!!.text.toString()
        val psw = etUserVfcode!!.text.toString()
        if (xStr.isEmpty(phone))
        {
            xToa.show("请输入手机号")
            return null
        }
        if (xStr.isEmpty(psw))
        {
            xToa.show("请输入验证码")
            return null
        }

        xKeyB.closeKeybord(etPhoneNumber)
        showLoading("登录中，请稍后")

        val req = LrReq()
        req.comBuild()
        req.setRegisterNo(phone)
        req.setVfCode(psw)
        req.setOsInfo(JSON.toJSONString(OsInfo()))


        val url = NetStrs.REQ.LOGIN
        val netSet = NetSet(url)
        netSet.defaultSet(this)
        netSet.postParam!!.add(PostParam("reqStr", NetUtils.gen2Str(req)))
        return  netSet
    }

    /**
     * Maps a UMShare profile map to a CustomUser upload. Gender 女 becomes "0"; anything else,
     * including a missing key, becomes "1". QQ becomes "QQ", SINA becomes "SINA", and any other
     * platform becomes "WECHAT". Missing iconurl, uid or name keys give null values.
     */
    fun genUploadCustomReqParam(share_media: SHARE_MEDIA, data: Map<String, String> ): NetSet?
    {
        val iconurl = data["iconurl"]
        val uid = data["uid"]
        val name = data["name"]
        val gd = if( "女" == data["gender"] ) "0" else "1"
        val custType  = if( share_media == SHARE_MEDIA.QQ ) "QQ" else if ( share_media == SHARE_MEDIA.SINA ) "SINA" else "WECHAT"

        val custom = CustomUser()
        custom.comBuild()
        custom.setHeadImg(iconurl)
        custom.setNickName(name)
        custom.setOpenId(uid)
        custom.setSex(gd)
        custom.setuType(custType)


        val url = NetStrs.REQ.UPTHRPINFO
        val netSet = NetSet(url)
        netSet.defaultSet(this)
        netSet.postParam!!.add(PostParam("reqStr", NetUtils.gen2Str(custom)))
        return  netSet
    }


    /**
     * Password login sent straight through NetReq with tag LON_01, whose reply onMessageEvent
     * handles in its LON_01 branch. Validation and loading behave as in genLoginReqParam, but no
     * OsInfo is sent.
     */
    fun NetLogin()
    {
        val phone = mETPhone!!.text.toString()
        val psw = mETPassword!!.text.toString()
        if (xStr.isEmpty(phone))
        {
            xToa.show("请输入手机号")
            return
        }
        if (xStr.isEmpty(psw))
        {
            xToa.show("请输入密码")
            return
        }

        xKeyB.closeKeybord(mETPhone)
        showLoading("登录中，请稍后")
        val req = LrReq()
        req.comBuild()
        req.setRegisterNo(phone)
        req.setPassword(psw)
        req.setPhone_os(xCxt.getPhoneOs())
        req.setPhone_model(xCxt.getPhoneModel())
        req.setPhone_serial_no(xCxt.getPhoneSerialNo())
        NetReq.sysLogin("LON_01", NetUtils.gen2Str(req))
    }



    /**
     * Builds one request shape for three operations chosen by mRegMode: reset sends only the new
     * password (REG_04); register and bind also send trimmed device info, the password and the
     * invite code, and bind adds UID as the token (REG_03). Only registration shows a loading
     * dialog.
     */
    fun NetSysRegiste(phoneNum: String, psw: String, vacode: String, confPsw: String, inviCode: String) {

        val req = LrReq()
        req.comBuild()
        req.setRegisterNo(phoneNum)
        req.setVfCode(vacode)


        if (R_BAK == mRegMode ) {    //找回密码
            req.setNewPsw(psw)
            NetReq.resetPsw("REG_04", NetUtils.gen2Str(req))
        }
        else {

            var phone_os =  xCxt.getPhoneOs()
            var phone_model = xCxt.getPhoneModel()

            // Strings longer than 20 characters are cut to their first 18. A 25-character model
            // becomes 18 characters, and one of exactly 20 is kept whole.
            if( phone_os.length > 20 )
                phone_os = phone_os.substring(0,18)

            if( phone_model.length > 20 )
                phone_model = phone_model.substring(0,18)

            req.setPhone_os(phone_os)
            req.setPhone_model(phone_model)

            req.setPassword(psw)
            req.setVfCode(vacode)
            req.setInviteCode(inviCode)

            if (R_REG == mRegMode ) {
                NetReq.sysRegiste("REG_02", NetUtils.gen2Str(req))
                UmTagUtils.actionReg(this,"IN_006_UT",false)
                showLoading("账号注册中，请稍后")
            }
            else {
                req.setToken(UID)
                UmTagUtils.actionReg(this,"IN_009_UT",false)
                NetReq.bindPhone("REG_03", NetUtils.gen2Str(req))
            }
        }
    }

    /**
     * Requests an SMS code after checking that the number is non-empty and passes xStr.checkPhone;
     * the reply comes back tagged REG_01.
     */
    fun NetGetVacode(phoneNum: String)
    {
        if (xStr.isEmpty(phoneNum))
        {
            xToa.show("请输入手机号")
            return
        }

        if ( ! xStr.checkPhone(phoneNum) )
        {
            xToa.show("请输入正确手机号")
            return
        }

        val q = getVFCodeQ()
        q.comBuild()


        // Maps mRegMode to the server's opCode: register "0", reset "1", bind "2". Any other
        // mRegMode value sends no opCode.
        when(mRegMode)
        {
            R_REG -> q.setOpCode("0")
            R_BAK -> q.setOpCode("1")
            R_BID -> q.setOpCode("2")
        }
        q.setRegisterNo(phoneNum)
        NetReq.getVFCode("REG_01",NetUtils.gen2Str(q))
    }


    /**
     * Runs on the main thread for every xNtRsp on the bus and branches on the tag given to the
     * NetReq call. A reply whose result is not a success is ignored silently, except for LON_01
     * code "97".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp)
    {
        if (xStr.isNull(rsp))
            return

        when(rsp.getWhat())
        {
            "REG_01" -> {
                            //提示验证码获取成功
                    val regRsp = JSON.parseObject<Result<String>>(rsp.getMsg(), object : TypeReference<Result<String>>() {})
                    if(NetUtils.isSuccess(regRsp))
                    {
                        // The sender flag picks which countdown runs: "1" restarts the dialog's
                        // timer, "0" restarts this activity's timer, and any other value shows
                        // nothing.
                        val isBykey  = xSP.get(SpStrings.isSendCodeByAc,"0")
                        if( isBykey == "1" ) {
                            xToa.show("验证码发送成功")
                            DialogUtil.startTimer()
                        }
                        else if( isBykey == "0") {
                            xToa.show("验证码发送成功")
                            startTimer()
                        }
                    }
                }

            "REG_02" -> {
                            //获取token 注册成功
                            val regRsp = JSON.parseObject<Result<String>>(rsp.getMsg(), object : TypeReference<Result<String>>() {})
                            // Registration is the only REG request that opened a loading dialog,
                            // so only this branch closes one before checking the result.
                            dismissLoading()
                            if(NetUtils.isSuccess(regRsp))
                            {
                                DialogUtil.dismissDia()
                                // Tag 1 makes loginSuccess show the registration toast; the dialog
                                // is closed first so it does not outlive the finished activity.
                                loginSuccess( regRsp.getResult(),1 )
                            }

                        }
            "REG_03" -> {
                    val regRsp = JSON.parseObject<Result<String>>(rsp.getMsg(), object : TypeReference<Result<String>>() {})
                    if(NetUtils.isSuccess(regRsp))
                    {
                        //绑定成功
                        xToa.show("绑定成功")

                        // Stores a UserInfo holding only the returned token, as loginSuccess does,
                        // then tells listeners and closes the screen.
                        var userinfo_09 = UserInfo()
                        userinfo_09.setToken(regRsp.result)
                        xSP.put(SpStrings.USERINFO, JSON.toJSONString(userinfo_09))
                        xEbs.post(xAppMsg("USER_UPDATE_01",""))
                        finish()
                    }
            }
            "REG_04" -> {
                //修改密码成功
                val regRsp = JSON.parseObject<Result<String>>(rsp.getMsg(), object : TypeReference<Result<String>>() {})
                // A successful reset only closes the dialog and asks the user to log in again; the
                // activity stays open.
                if(NetUtils.isSuccess( regRsp ))
                {
                    DialogUtil.dismissDia()
                    xToa.show("修改密码成功，请重新登录")
                }
            }
            "LON_01" -> //普通登录
            {
                val loginRsp  = JSON.parseObject<Result<String>>(rsp.getMsg(), object : TypeReference<Result<String>>() {})
                dismissLoading()
                if (NetUtils.isSuccess(loginRsp)) {
                    loginSuccess( loginRsp.getResult(),0 )
                } else  {
                    // Code "97" opens a two-button dialog whose right button navigates to
                    // /access/unbind with the phone from the password form as INFO. Other failure
                    // codes show nothing here.
                    if( "97" == loginRsp.getRspCode() ) {

                        val txUtil = Dia2BtnUtil(this)
                        val newMax = NewAlertMax()
                        newMax.setTitle("提示")
                        newMax.setContent(loginRsp.getRspMsg())

                        val btn1 = Btn()
                        btn1.setTx("取消")
                        newMax.setLfClk(View.OnClickListener{
                            txUtil.dismissDia()
                        } )

                        val btnRt = Btn()
                        btnRt.setTx("申请解绑")
                        newMax.setRtbClk(View.OnClickListener {
                            txUtil.dismissDia()
                            xKeyB.closeKeybord(mETPhone)

                            val pos = ARouter.getInstance().build("/access/unbind")
                            pos.withString("INFO",mETPhone!!.text.toString()).navigation()

                        } )

                        newMax.setBtn1(btn1)
                        newMax.setBtn2(btnRt)
                        txUtil.showDialog(newMax)
                    }
                }
            }
        }
    }

    /**
     * Kept between calls so that a repeated send restarts the same countdown; TimeCount.onFinish
     * sets it back to null.
     */
    var timer : TimeCount? = null

    /**
     * start() on an existing CountDownTimer restarts it from the full duration, so tapping send
     * again resets the countdown.
     */
    fun startTimer() {

        if( timer == null )
            timer = TimeCount()

        timer!!.start()
    }

    override fun onStart() {
        super.onStart()
        // The bus subscription is made in onStart and removed in onDestroy, so replies are also
        // delivered while the activity is stopped.
        xEbs.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick from touching tvSendCode after the activity is gone.
        timer?.cancel()
        timer = null
        xEbs.unRegister(this)
    }

     override fun onBackPressed() {
    super.onBackPressed()

            // Reports a back-press analytics tag for bind and register modes only; reset mode
            // reports nothing.
            if( R_BID == mRegMode ) {
                UmTagUtils.actionReg(this,"IN_008_UT",false)
            }
            else if( R_REG == mRegMode ) {
                UmTagUtils.actionReg(this,"IN_007_UT",false)
            }
    }

//    0 普通登录
//    1 首次注册完登陆
//    2 绑定手机号

    private fun loginSuccess( token: String  ,  tag: Int  )
    {


        // The stored UserInfo holds only the token. The tag only picks the toast (0 login, 1
        // register, 2 bind), and any other value shows none before listeners are notified and the
        // screen closes.
        var userinfo_09 = UserInfo()
        userinfo_09.setToken(token)

        xSP.put(SpStrings.USERINFO, JSON.toJSONString(userinfo_09))
        when(tag) {
            0 -> xToa.show("登录成功")
            1 -> xToa.show("注册成功")
            2 -> xToa.show("绑定成功")
        }
        xEbs.post(xAppMsg("USER_UPDATE_01"))
        finish()
    }

    /**
     * Only one loading dialog exists at a time; a call while one is showing keeps the first text.
     */
    private fun showLoading(loadStr: String) {
        if( mDiaLoading != null )
            return

        mDiaLoading = Dia_Loading(this)
        mDiaLoading!!.showDialog(loadStr,true)
    }

    /**
     * Clearing the field lets the next showLoading create a new dialog.
     */
    private fun dismissLoading() {
        if( mDiaLoading == null )
            return

        mDiaLoading!!.dismissDia()
       mDiaLoading = null
    }

    //登录结果
    override fun loginRes(res: Result<String>) {

        // Same handling as the LON_01 branch: success stores the token and finishes, and code "97"
        // offers an unbind request for the phone in the password form.
        dismissLoading()
        if(NetUtils.isSuccess(res) ) {
            loginSuccess( res.getResult() , 0 )
        } else {
            if( "97" == res.getRspCode() ) {

                val txUtil = Dia2BtnUtil(this)
                val newMax = NewAlertMax()
                newMax.setTitle("提示")
                newMax.setContent(res.getRspMsg())

                val btn1 = Btn()
                btn1.setTx("取消")
                newMax.setLfClk(View.OnClickListener{
                    txUtil.dismissDia()
                } )

                val btnRt = Btn()
                btnRt.setTx("申请解绑")
                newMax.setRtbClk(View.OnClickListener {
                    txUtil.dismissDia()
                    xKeyB.closeKeybord(mETPhone)

                    val pos = ARouter.getInstance().build("/access/unbind")
                    pos.withString("INFO",mETPhone!!.text.toString()).navigation()

                } )

                newMax.setBtn1(btn1)
                newMax.setBtn2(btnRt)
                txUtil.showDialog(newMax)
            }
        }
    }

    override fun getVdCodeRes()
    {

    }

    override fun registerRes() {

    }

    override fun resetPswRes() {

    }


    //qq 微信 登陆返回结果
    override fun upLoadCustomRes(customRes: CustomRes) {

        // The token is kept even when the account is unbound, because the bind request sent later
        // through NetSysRegiste needs it.
        UID = customRes.token

        // bindCode "1" means the account already has a phone, so the user is logged in at once.
        // Any other value opens the bind dialog in bind mode.
        if( "1" == customRes.bindCode ) { // 已经绑定 判断登录
            var userinfo_09 = UserInfo()
            userinfo_09.setToken(customRes.token)
            xSP.put(SpStrings.USERINFO, JSON.toJSONString(userinfo_09))
            xEbs.post(xAppMsg("USER_UPDATE_01"))
            finish()
        } else {  // 弹出绑定手机号对话框
            mRegMode = R_BID
            DialogUtil.showRegDialog(this, "绑定手机号", "取消", "提交", this,R_BID)
        }
    }


    /**
     * Scans every installed package for com.tencent.mm, the WeChat package name, and returns false
     * when the list is null or has no match.
     */
    private val isWeixinAvilible: Boolean
        get() {
            val pm = packageManager
            val pinfo = pm.getInstalledPackages(0)
            if (pinfo != null) {
                val size = pinfo.size
                for (i in 0 until size) {
                    val pn = pinfo[i].packageName
                    if (pn == "com.tencent.mm") {
                        return true
                    }
                }
            }

            return false
        }


    /**
     * Counts down for SaipuApp.VOCODETIME milliseconds with one tick per second and shows whole
     * seconds left. At 59,400 ms left, integer division gives "59s". The label stays disabled
     * until onFinish makes it tappable again.
     */
    inner class TimeCount : CountDownTimer(SaipuApp.VOCODETIME.toLong(), 1000L) {

        override fun onFinish() {//计时完毕时触发
            tvSendCode!!.setText("重新获取")
            tvSendCode!!.setEnabled(true)
            // Clearing the reference makes the next startTimer build a fresh TimeCount.
            timer = null
        }


        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            tvSendCode!!.setEnabled(false);
            var  leX = (millisUntilFinished /1000).toString() + "s"
            tvSendCode!!.setText( leX )
        }
    }


}
