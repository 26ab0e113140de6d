/*
 * Screen where the user changes the account's phone number: it asks for a verification code for
 * the entered number, then submits the number, password and code together. Both requests go out
 * through NetReq with a string tag. Replies come back as xNtRsp events to onMessageEvent, which
 * switches on that same tag. A successful code request starts a countdown that locks the code
 * button until it runs out; a successful change posts a user-update message, stops the countdown
 * and closes the screen. The countdown is kept in mTimer, which the reply handler, the timer's own
 * finish callback and onDestroy all share.
 */
package obrelia.com.views.home.e_zoe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xKeyB;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.SaipuApp;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.LrReq;
import obrelia.com.model.req.getVFCodeQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;

@ContentView(R.layout.la_change_mobile)
@Route(path = "/setting/changemobile")
public class ChangeMobileAct extends AbActWthBar {
    @ViewInject(R.id.ET_phone)
    EditText mPhoneEt;
    @ViewInject(R.id.ET_password)
    EditText mPasswordEt;
    @ViewInject(R.id.ET_vacode)
    EditText mVfCodeEt;
    @ViewInject(R.id.Btn_getvcode)
    Button mGetVfCodeBtn;
    @ViewInject(R.id.Btn_commit)
    Button mBtnCommit;
    /**
     * Null whenever no countdown is running. It is set on the first successful code reply and
     * cleared by cancelTimer and by TimeCount.onFinish, so a later request builds a fresh timer.
     */
    private TimeCount mTimer = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the tagged replies reach onMessageEvent; onDestroy undoes it.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle(getString(R.string.set_change_mobile));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xKeyB.closeKeybord(mPhoneEt);
        xKeyB.closeKeybord(mPasswordEt);
        xKeyB.closeKeybord(mVfCodeEt);
        xEbs.unRegister(this);
        // Cancelling stops further onTick calls, which would otherwise keep writing to the code
        // button after the screen is gone.
        cancelTimer();
    }

    @Event(value = {R.id.Btn_commit, R.id.Btn_getvcode})
    private void clickListener(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.Btn_getvcode:


                getVfCode();

                break;
            case R.id.Btn_commit:


                cmtChangeMobile();
                break;
        }
    }


    /**
     * Checks the trimmed number before asking for a code. An empty field shows the field's hint as
     * a toast, and a number failing xStr.checkPhone shows an error toast; in both cases no request
     * is sent.
     */
    private void getVfCode() {
        String phone = mPhoneEt.getText().toString().trim();
        if (xStr.isEmpty(phone)) {
            xToa.show(mPhoneEt.getHint().toString());
            return;
        }
        if (!xStr.checkPhone(phone)) {
            xToa.show("请输入正确手机号");
            return;
        }
        getVFCodeQ bean = new getVFCodeQ();
        bean.comBuild();
        bean.setOpCode("0");
        bean.setRegisterNo(phone);
        // The tag passed here is the value onMessageEvent matches to handle the reply.
        NetReq.getVFCode("VFCODE_01", NetUtils.gen2Str(bean));
    }


    /**
     * Sends the typed password, phone and code untrimmed and without local checks, together with
     * the stored user token; only a success reply changes the screen.
     */
    private void cmtChangeMobile() {
        String password = mPasswordEt.getText().toString();
        String phone = mPhoneEt.getText().toString();
        String vfcode = mVfCodeEt.getText().toString();

        LrReq lrReq = new LrReq();
        lrReq.comBuild();
        lrReq.setToken(SpStrings.getUserToken());
        lrReq.setPassword(password);
        lrReq.setPhonenum(phone);
        lrReq.setVfCode(vfcode);

        NetReq.cmtChangeMobile("WHT_CMT_CHANGE_MOBILE", NetUtils.gen2Str(lrReq));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp data) {
        // Null events are ignored; unknown tags fall to the default branch and are left alone.
        if (xStr.isNull(data)) return;
        String what = data.getWhat();
        switch (what) {
            default:
                break;
            case "VFCODE_01":
                Result<String> vfCodeRst = JSON.parseObject(data.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(vfCodeRst)) {
                    xToa.show("验证码发送成功");
                    // An existing timer is reused, so a second successful request restarts the
                    // same countdown instead of adding another.
                    if (mTimer == null) {
                        mTimer = new TimeCount(SaipuApp.VOCODETIME, 1000);
                    }
                    mTimer.start();
                }
                break;
            case "WHT_CMT_CHANGE_MOBILE":
                Result<String> rst = JSON.parseObject(data.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(rst)) {
                    xToa.show("手机号修改成功，下次请使用新手机号登录");
                    // Notifies other subscribers that the user's data changed. The timer is
                    // cancelled before finish so that no tick lands on this screen afterwards.
                    xEbs.post(new xAppMsg("USER_UPDATE_01"));
                    cancelTimer();
                    finish();
                }
                break;
        }
    }


    /**
     * When no timer exists this only resets the field; it is called from both the success path and
     * onDestroy.
     */
    private void cancelTimer() {
        if (xStr.notNull(mTimer)) {
            mTimer.cancel();
        }
        mTimer = null;
    }


    /**
     * Countdown lasting SaipuApp.VOCODETIME ms with a tick every 1000 ms. It keeps the code button
     * disabled and shows the seconds left.
     */
    private class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetVfCodeBtn.setEnabled(false);
            // Integer division truncates, so 59400 ms left shows as "59s".
            String total = (millisUntilFinished / 1000) + "s";
            mGetVfCodeBtn.setText(total);
        }

        @Override
        public void onFinish() {
            mGetVfCodeBtn.setText("重新获取");
            mGetVfCodeBtn.setEnabled(true);
            // Clearing the field lets the next successful code reply create a new timer.
            mTimer = null;
        }
    }
}
