/*
 * Lets the user enter a custom invite code once. initView checks the stored custom code: if there
 * is none, the field and button are enabled; otherwise the code is shown and both are disabled. On
 * commit, the text is checked and sent by resetInviteCode. When the server reply passes checkResp,
 * netResponse writes the code into the stored user info and closes the screen.
 */
package obrelia.com.act.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.UserInfo;
import obrelia.com.util.ComUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 学生-设置邀请人 资料完善
 */
public class SetInviteCodeAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    /**
     * Message id used for this request and for the cleanup in onDestroy.
     */
    private static final int WHAT_RESETINVITECODE = 1;

    @ViewInject(R.id.et_invite_code)
    private EditText et_invite_code;
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    private Context mContext;

    /**
     * Set before the request is sent, so storeCusInviteCode saves exactly the value that was
     * submitted once the reply arrives.
     */
    private String mInviteCode = "";

    @Override
    public void netResponse(int what, String response) {
        switch (what) {
            case WHAT_RESETINVITECODE:
                Result<String> result = JSON.parseObject(response, new TypeReference<Result<String>>() {
                });
                // Only a reply that checkResp accepts is saved and closes the screen; on failure,
                // the screen stays open with the input still editable.
                if (NetStrs.checkResp(mContext, result)) {
                    MisaviaToast.show("设置邀请码成功！");

                    // Saved before finish, so later reads of the user info already include the new
                    // code.
                    storeCusInviteCode();

                    finish();
                }
                break;
        }
    }

    private IdcsHandler mHandler = new IdcsHandler(this);

    /**
     * Reads the current UserInfo, sets the custom code on it and writes the whole object back as
     * JSON under "SDF_USERINFO", replacing what was stored there.
     */
    private void storeCusInviteCode() {
        UserInfo t = StringUtils.getUserInfo();
        t.setCus_invite_code(mInviteCode);

        String userJson = JSON.toJSONString(t);

        SPUtil.put("SDF_USERINFO", userJson);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModActBar actBar = new ModActBar();
        actBar.defaultValue();
        actBar.setTitleStr(getResources().getString(R.string.my_recomment_setcode));
        onCreate(savedInstanceState, SetInviteCodeAct.this, R.layout.la_set_invite_code, actBar);

        mContext = SetInviteCodeAct.this;

        initView();
    }

    private void initView() {
        // 判断邀请码是否为空
        if (StringUtil.isNul(StringUtils.getCusInviteCode())) {
            btn_commit.setEnabled(true);
            et_invite_code.setEnabled(true);
        } else {
            mInviteCode = StringUtils.getCusInviteCode();

            et_invite_code.setText(StringUtils.getCusInviteCode());
            btn_commit.setEnabled(false);
            et_invite_code.setEnabled(false);
        }

        btn_commit.setOnClickListener(ocl);
    }

    private OnMultClickListener ocl = new OnMultClickListener() {

        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);
            switch (v.getId()) {
                case R.id.btn_commit:
                    // Trimmed first, so input made only of spaces counts as empty and is rejected.
                    String invitecodeStr = et_invite_code.getText().toString().trim();

                    if (ComUtils.isEmptyOrNull(invitecodeStr)) {
                        MisaviaToast.show(getString(R.string.my_recomment_setcode_empty));
                        return;
                    }
                    // 检测是否合法啊
                    if (invitecodeStr.equals(StringUtils.getInviteCode())) {
                        MisaviaToast.show(getString(R.string.my_recomment_setcode_hint));
                        return;
                    }

                    resetInviteCode(invitecodeStr);

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * @Title: resetInviteCode
     * @Description: 设置邀请码
     */
    private void resetInviteCode(String setcode) {
        // Stored before sending; see mInviteCode.
        mInviteCode = setcode;

        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/resetInviteCode");

        netSetting.setMsgWhat(WHAT_RESETINVITECODE);
        netSetting.setHandler(mHandler);

        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        // Sends the user's uid along with the new code.
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        netSetting.addParam(new PostParam("invitecode", setcode));

        NetStrs.doRequest(netSetting);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Hands the handler and message id to the base-class cleanup before dropping them.
        onDestroy(mHandler, WHAT_RESETINVITECODE);
        mHandler = null;

        mContext = null;
    }

}
