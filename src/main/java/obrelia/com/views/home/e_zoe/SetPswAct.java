/*
 * Changes the user's password from three fields: old, new and confirmation. Commit checks the
 * input in a fixed order, shows a toast and stops at the first failure. Input that passes is sent
 * as a SetQ request tagged "SET_01". The reply arrives through the xEbs bus on the main thread, as
 * in the other settings screens. On success a toast tells the user to use the new password at next
 * login and the screen closes.
 */
package obrelia.com.views.home.e_zoe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.SetQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;

@ContentView(R.layout.la_changepsw)
@Route(path = "/setting/changepsw")
public class SetPswAct extends AbActWthBar {

    @ViewInject(R.id.ET_old_password)
    EditText mETOldPassword;
    @ViewInject(R.id.ET_new_password)
    EditText mETNewPassword;
    @ViewInject(R.id.ET_con_password)
    EditText mETConPassword;
    @ViewInject(R.id.Btn_commit)
    Button   mBtnCommit;

    @Override
    protected void onCreate(@Nullable Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("修改密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Event(2131296261)
    private void onCommitClick(View v) {

        NetChangePsw();
    }

    private void NetChangePsw() {

        // Trimming means surrounding spaces are never part of a password, so "  abc " is sent as
        // "abc".
        String mOpsw = mETOldPassword.getText().toString().trim();
        String mNpsw = mETNewPassword.getText().toString().trim();
        String mCpsw = mETConPassword.getText().toString().trim();

        // An empty field's own hint text is used as the toast prompt.
        if (xStr.isEmpty(mOpsw)) {
            xToa.show(mETOldPassword.getHint().toString());
            return;
        }
        // The new password is not tested for emptiness itself, but it is still blocked.
        // Confirmation must be non-empty and equal to it, so new "" with confirmation "x" fails
        // the equality check.
        if (xStr.isEmpty(mCpsw)) {
            xToa.show(mETConPassword.getHint().toString());
            return;
        }
        // The comparison is exact and case-sensitive after trimming, so "Abc" and "abc" count as
        // different.
        if (!mNpsw.equals(mCpsw)) {
            xToa.show("两次密码不一致");
            return;
        }
        // The keyboard is closed only once the input has passed every check, so it stays up while
        // the user corrects a field.
        xKeyB.closeKeybord(mETConPassword);

        SetQ mSq = new SetQ();
        mSq.comBuild();
        // The token is set with whatever SpStrings returns, without the emptiness check used for
        // the address request.
        mSq.setToken(SpStrings.getUserToken());
        mSq.setOldPsw(mOpsw);
        mSq.setNewPsw(mNpsw);
        NetReq.changePsw("SET_01", NetUtils.gen2Str(mSq));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp mNw) {
        if (xStr.isNull(mNw))
            return;
        switch (mNw.getWhat()) {
            case "SET_01":
                Result<String> mrst = JSON.parseObject(mNw.getMsg(), new TypeReference<Result<String>>() {
                });
                // On failure nothing is shown here and the fields keep their values for another
                // try.
                if (NetUtils.isSuccess(mrst)) {
                    xToa.show("密码修改成功，下次登录请使用新密码");
                    finish();
                }
                break;
        }
    }
}
