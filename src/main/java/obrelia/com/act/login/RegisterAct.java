/*
 * Runs one screen that serves either account registration or password recovery, chosen by a string
 * extra on the launching intent. onCreate reads that mode first, then builds the action bar title
 * and shows or hides the mode-specific fields. A single click listener validates the form and
 * sends one of three POST requests through NetStrs, each tagged with a message code and the shared
 * IdcsHandler. The handler hands replies back to netResponse, which dispatches on that code. A
 * nested countdown timer locks the send-code button for five minutes after each code request.
 */
package obrelia.com.act.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.SPUtil;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.SaipuApp;
import obrelia.com.act.home.HomeAct;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.UserInfo;
import obrelia.com.util.ComUtils;
import obrelia.com.util.NetStrs;

/**
 * Receives network replies through the IdcsHandler.NetCallBack interface, so the handler created
 * below can call netResponse on this instance.
 */
public class RegisterAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    private static final String Existck_Flg_unNeed = "0";   //不需要验证手机号
    private static final String Existck_Flg_Need = "1";   //需要验证手机号

    @ViewInject(R.id.linearlayout_psw)
    private LinearLayout linearlayout_psw;
    @ViewInject(R.id.linearlayout_invite_code)
    private LinearLayout linearlayout_invite_code;
    @ViewInject(R.id.linearlayout_nickname)
    private LinearLayout linearlayout_nickname;
    @ViewInject(R.id.linearlayout_checkpsw)
    private LinearLayout linearlayout_checkpsw;
    /**
     * 昵称
     */
    @ViewInject(R.id.username)
    private EditText username;
    /**
     * 手机号码
     */
    @ViewInject(R.id.phone_number)
    private EditText phone_number;

    /**
     * 验证码
     */
    @ViewInject(R.id.regist_code)
    private EditText regist_code;

    @ViewInject(R.id.send_code)
    private Button send_code;

    /**
     * 注册确认
     */
    @ViewInject(R.id.bt_regist)
    private Button bt_regist;

    /**
     * 密码
     */
    @ViewInject(R.id.et_password)
    private EditText et_password;

    /**
     * 确认密码
     */
    @ViewInject(R.id.check_password)
    private EditText check_password;

    /**
     * 邀请码
     */
    @ViewInject(R.id.et_invite_code)
    private EditText et_invite_code;

    /**
     * 密码是否可见
     */
    @ViewInject(R.id.regist_iv_password_visible)
    private ImageView regist_iv_password_visible;

    @ViewInject(R.id.ll_regist_password_visible)
    private LinearLayout ll_regist_password_visible;

    /**
     * 区分是注册界面还是找回密码界面
     */
    private int mJumpFlag;
    private Context mContext = null;
    private TimeCount mTimer = null;
    private boolean isPasswordVisible = false;
    /**
     * 查找密码
     */
    private static final int WHAT_FINDPWD = 3;
    /**
     * 注册
     */
    private static final int WHAT_REGISTE = 2;
    /**
     * 获取验证码
     */
    private static final int WHAT_GETVERCODE = 1;

    /**
     * Shared by all three requests. The WHAT_ code set on each NetSetting is what lets netResponse
     * tell the replies apart.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);

    /**
     * Parses the reply body according to the request code and acts only when NetStrs.checkResp
     * accepts the parsed Result. A reply that fails the check does nothing here, and an unknown
     * code is ignored by the default branch.
     */
    @Override
    /**
     * 网络回调
     */
    public void netResponse(int what, String response) {
        switch (what) {
            case WHAT_GETVERCODE:
                Result<String> resp = JSON.parseObject(response, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, resp)) {
                    MisaviaToast.show("获取验证码成功");
                }
                break;
            case WHAT_REGISTE:
                // Registration replies carry the new user's profile, so they are parsed as
                // Result<UserInfo> rather than Result<String>.
                Result<UserInfo> resp1 = JSON.parseObject(response, new TypeReference<Result<UserInfo>>() {
                });
                if (NetStrs.checkResp(mContext, resp1)) {
                    // Stores the profile as a JSON string under the key SDF_USERINFO before
                    // leaving the screen.
                    SPUtil.put("SDF_USERINFO", JSON.toJSONString(resp1.getResult()));
                    Intent toHome = new Intent(this, HomeAct.class);
                    startActivity(toHome);
                    // Starts the home screen first and then clears the activity stack kept by
                    // SaipuApp, which includes this activity because onCreate registered it with
                    // addAct.
                    SaipuApp.removeAllAct();
                }
                break;
            case WHAT_FINDPWD:
                Result<String> resp2 = JSON.parseObject(response, new TypeReference<Result<String>>() {});
                if (NetStrs.checkResp(mContext, resp2)) {
                    MisaviaToast.show("找回密码成功");
                    // Recovery success closes only this screen, returning to whatever screen
                    // launched it.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the action bar is built, because the title choice below reads mJumpFlag.
        initJumCode();
        ModActBar bar = new ModActBar();
        bar.setShowLeft(true);
        bar.setShowTitle(true);
        // Only flag 1 gets the registration title. Flag 2, or 0 when the extra was missing or
        // unrecognised, falls through to the find-password title.
        if (1 == mJumpFlag) {
            bar.setTitleStr(getResources().getString(R.string.regist));
        } else {
            bar.setTitleStr(getResources().getString(R.string.find_password));
        }
        // Hands the layout and bar to the base class. The annotated view fields are read only
        // after this call, in initView.
        onCreate(savedInstanceState, this, R.layout.la_register, bar);
        mContext = this;
        SaipuApp.addAct(this);
        initView();
    }

    /**
     * 根据跳转内容设置不同进入界面：1-注册；2-找回密码
     */
    private void initJumCode() {
        // Leaves mJumpFlag at its default 0 when the extra is absent or matches neither value.
        // Every later check tests 1 == mJumpFlag, so that case behaves as password recovery.
        String jumpCode = getIntent().getStringExtra("registeract");
        if ("registeract_reg".equals(jumpCode)) {
            mJumpFlag = 1;
        } else if ("registeract_find".equals(jumpCode)) {
            mJumpFlag = 2;
        }
    }

    private void initView() {
        // Registration shows the nickname row, invite code and password-visibility toggle.
        // Recovery hides them and relabels the password fields and the submit button.
        if (1 == mJumpFlag) {
            /**
             * 注册界面
             */
            linearlayout_nickname.setVisibility(View.VISIBLE);
            ll_regist_password_visible.setVisibility(View.VISIBLE);
            username.setVisibility(View.VISIBLE);
            et_invite_code.setVisibility(View.VISIBLE);
            et_password.setHint(getResources().getString(R.string.input_pass_hint));
            check_password.setHint(getResources().getString(R.string.input_pass_again_hint));
            bt_regist.setText(getResources().getString(R.string.regist_login));
        } else {
            /**
             * 找回密码界面
             */
            linearlayout_nickname.setVisibility(View.GONE);
            ll_regist_password_visible.setVisibility(View.GONE);
            username.setVisibility(View.GONE);
            et_invite_code.setVisibility(View.GONE);
            et_password.setHint(getResources().getString(R.string.changepwd_hint_new));
            check_password.setHint(getResources().getString(R.string.changepwd_hint_conf));
            bt_regist.setText(getResources().getString(R.string.my_about_suggestion_commit));
        }
        regist_iv_password_visible.setOnClickListener(ocl);
        send_code.setOnClickListener(ocl);
        bt_regist.setOnClickListener(ocl);
    }

    /**
     * Reads and trims the phone number once per click, before the switch, so every branch sees the
     * same value, including the visibility toggle that does not use it.
     */
    private OnMultClickListener ocl = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);
            final String phone = phone_number.getText().toString().trim();
            switch (v.getId()) {
                /**
                 * 获取验证码
                 */
                case R.id.send_code:
                    if (ComUtils.isEmptyOrNull(phone)) {
                        MisaviaToast.show(getString(R.string.phone_is_empty));
                        return;
                    } else if (!ComUtils.checkPhone(phone)) {
                        MisaviaToast.show(getString(R.string.phone_is_wrong));
                        return;
                    }
                    // The second request parameter is "0" in registration mode and "1" in any
                    // other mode.
                    if (1 == mJumpFlag) {
                        getVercode(phone, "0"); //注册
                    } else {
                        getVercode(phone, "1"); //找回密码
                    }
                    // Creates a timer of 300000 ms (5 minutes) ticking every 1000 ms only when
                    // none exists. onFinish sets mTimer back to null, so the next countdown gets a
                    // fresh instance. The countdown starts as soon as the request is sent, without
                    // waiting for the reply.
                    if (mTimer == null) {
                        mTimer = new TimeCount(300000, 1000);
                    }
                    mTimer.start();
                    break;
                /**
                 * 注册
                 */
                case R.id.bt_regist:
                    final String nickname = username.getText().toString().trim();
                    String vercode = regist_code.getText().toString().trim();
                    String password = et_password.getText().toString().trim();
                    String checkpassword = check_password.getText().toString().trim();
                    final String invite_code = et_invite_code.getText().toString().trim();
                    // Checks run in a fixed order and stop at the first failure with one toast.
                    // The phone must be non-empty and pass checkPhone, and the code must be
                    // exactly 6 characters after trimming, so "12345" or "1234567" are both
                    // rejected.
                    if (ComUtils.isEmptyOrNull(phone)) {
                        MisaviaToast.show(getString(R.string.phone_is_empty));
                        return;
                    } else if (!ComUtils.checkPhone(phone)) {
                        MisaviaToast.show(getString(R.string.phone_is_wrong));
                        return;
                    } else if (ComUtils.isEmptyOrNull(vercode)) {
                        MisaviaToast.show(getString(R.string.code_is_empty));
                        return;
                    } else if (vercode.length() != 6) {
                        MisaviaToast.show(getString(R.string.verify_is_wrong));
                        return;
                    }
                    if (1 == mJumpFlag) {
                        /**
                         * 注册界面
                         */
                        if (nickname.length() == 0) {
                            MisaviaToast.show(getString(R.string.nick_is_empty));
                            return;
                        } else if (nickname.length() > 10) {
                            MisaviaToast.show(getString(R.string.nick_is_long));
                            return;
                        } else if (ComUtils.isEmptyOrNull(password)) {
                            MisaviaToast.show(getString(R.string.password_is_empty));
                            return;
                        } else if (!ComUtils.checkPwd(password)) {
                            MisaviaToast.show(getString(R.string.phone_not_enough));
                            return;
                        } else if (ComUtils.isEmptyOrNull(checkpassword)) {
                            MisaviaToast.show(getString(R.string.comfirm_password_is_empty));
                            return;
                        } else if (!password.equals(checkpassword)) {
                            MisaviaToast.show(getString(R.string.password_is_not_same));
                            return;
                        }
                        doRegist(nickname, phone, vercode, password, invite_code); //注册
                    } else {
                        /**
                         * 找回密码界面
                         */
                        if (ComUtils.isEmptyOrNull(password)) {
                            MisaviaToast.show(getString(R.string.password_is_empty));
                            return;
                        } else if (!ComUtils.checkPwd(password)) {
                            MisaviaToast.show(getString(R.string.phone_not_enough));
                            return;
                        } else if (ComUtils.isEmptyOrNull(checkpassword)) {
                            MisaviaToast.show(getString(R.string.comfirm_password_is_empty));
                            return;
                        } else if (!password.equals(checkpassword)) {
                            MisaviaToast.show(getString(R.string.password_is_not_same));
                            return;
                        }
                        findPsw(phone, vercode, password);
                    }
                    break;
                case R.id.regist_iv_password_visible:
                    // Switches both password fields together between visible and masked input
                    // types. setSelection then puts the cursor back at the end of the existing
                    // text after the type change.
                    if (!isPasswordVisible) {
                        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        et_password.setSelection(et_password.getText().toString().length());
                        check_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        check_password.setSelection(check_password.getText().toString().length());
                        isPasswordVisible = true;
                        regist_iv_password_visible.setImageResource(R.mipmap.single_select);
                    } else {
                        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        et_password.setSelection(et_password.getText().toString().length());
                        check_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        check_password.setSelection(check_password.getText().toString().length());
                        isPasswordVisible = false;
                        regist_iv_password_visible.setImageResource(R.mipmap.single_unselect);

                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 获取验证码
     */
    private void getVercode(String phone, String existck_flg) {
        // Only the verification-code request sets no context and no progress dialog, unlike
        // doRegist and findPsw.
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/getVacode");
        // The message code routes the reply to the WHAT_GETVERCODE branch of netResponse.
        netSetting.setMsgWhat(WHAT_GETVERCODE);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("phone", phone));
        netSetting.addParam(new PostParam("existck_flg", existck_flg));
        NetStrs.doRequest(netSetting);
    }

    /**
     * 注册
     *
     * @param nickname 昵称
     * @param phone    手机号
     * @param vercode  验证码
     * @param psw      密码
     */
    private void doRegist(String nickname, String phone, String vercode, String psw, String invite_code) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/spRegiste");
        netSetting.setMsgWhat(WHAT_REGISTE);
        netSetting.setHandler(mHandler);
        // Passing the activity as context together with setIsShowDialog(true) is the setting that
        // differs from the code request.
        netSetting.setIsContext(this);
        netSetting.setIsShowDialog(true);
        netSetting.setDebugStr("{\"result\":{\"head_img\":\"http://tx.haiqq.com/qqtouxiang/uploads/2013-07-01/195232651.jpg\",\"invite_code\":\"2235\",\"nickname\":\"测试用户\",\"phone\":\"13800000000\",\"uid\":\"123\",\"user_type\":\"1\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("nickname", nickname));
        netSetting.addParam(new PostParam("phone", phone));
        netSetting.addParam(new PostParam("vacode", vercode));
        netSetting.addParam(new PostParam("psw", psw));
        // The invite code is sent even when empty, because only phone, code, nickname and
        // passwords are validated.
        netSetting.addParam(new PostParam("invite_code", invite_code));

        //手机系统
        String phone_os = android.os.Build.VERSION.RELEASE;
        // Values longer than 20 characters are cut to their first 18. A 25-character model string
        // becomes 18 characters, while 19- or 20-character values are sent unchanged.
        if(phone_os.length()>20){
            phone_os = phone_os.substring(0,18);
        }

        //手机型号
        String phone_model = android.os.Build.MODEL;
        if(phone_model.length()>20){
            phone_model = phone_model.substring(0,18);
        }

        netSetting.addParam(new PostParam("phone_os", phone_os));
        netSetting.addParam(new PostParam("phone_model", phone_model));

        NetStrs.doRequest(netSetting);
    }

    /**
     * 找回密码
     *
     * @param phone   手机号
     * @param vercode 验证码
     * @param psw     密码
     */
    private void findPsw(String phone, String vercode, String psw) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/backPsw");
        netSetting.setMsgWhat(WHAT_FINDPWD);
        netSetting.setHandler(mHandler);
        netSetting.setIsContext(this);
        netSetting.setIsShowDialog(true);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("phone", phone));
        netSetting.addParam(new PostParam("vacode", vercode));
        netSetting.addParam(new PostParam("psw", psw));

        // The reply arrives later through mHandler and is handled in the WHAT_FINDPWD branch.
        NetStrs.doRequest(netSetting);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handler and all three request codes to the base-class cleanup before the
        // fields are cleared.
        onDestroy(mHandler, WHAT_FINDPWD, WHAT_REGISTE, WHAT_GETVERCODE);
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // send_code after the screen is gone.
        if (StringUtil.notNull(mTimer)) {
            mTimer.cancel();
        }
        mTimer = null;
        mHandler = null;
        mContext = null;
    }

    /**
     * Inner class so its callbacks can reach send_code and reset the outer mTimer field.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            send_code.setText(getString(R.string.code_bt));
            send_code.setEnabled(true);
            // Clearing the field makes the next send-code click build a new timer instead of
            // restarting a finished one.
            mTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder. 299500 ms left shows "299s", and the button
            // stays disabled on every tick until onFinish re-enables it.
            send_code.setEnabled(false);
            send_code.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
