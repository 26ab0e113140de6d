/*
 * Lets the user edit and save the referral (转介绍) details attached to one trainee. onCreate reads
 * the IntroInfo JSON and the trainee number from the intent, attaches the commit listener and
 * fills the five text fields. Pressing commit builds a new IntroInfo from the trimmed field values
 * and posts it with uid and trainNo. The reply comes back to netResponse under
 * WHAT_UPDATEINTROINFO; on success a "BROADCAST_INTRO_ADD" broadcast is sent and the screen
 * closes.
 */
package obrelia.com.act.enrollmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.view.MisaviaToast;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.IntroInfo;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 修改转介绍信息
 */
public class UpdateIntroInfoSelfAct extends BaseActWithActionbar implements
        IdcsHandler.NetCallBack {

    // message what
    private static final int WHAT_UPDATEINTROINFO = 1;// 更改转介绍信息

    // view

    @ViewInject(R.id.addenroll_turnname)
    private EditText addenroll_turnname;
    @ViewInject(R.id.addenroll_turn_tel)
    private EditText addenroll_turn_tel;
    @ViewInject(R.id.addenroll_turn_idno)
    private EditText addenroll_turn_idno;
    @ViewInject(R.id.addenroll_turn_bank)
    private EditText addenroll_turn_bank;
    @ViewInject(R.id.addenroll_turn_bankno)
    private EditText addenroll_turn_bankno;

    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    // value

    private Context mContext = null;
    /**
     * Routes the update reply back to netResponse; it is set to null in onDestroy.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);
    private IntroInfo mIntroInfo = null;
    /**
     * Sent as trainNo; taken from the "ID" extra and left null when that extra is absent.
     */
    private String mTrainNo = null;

    // ===================================================================
    // Methods for inherited
    // ===================================================================

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        ModActBar modActBar = new ModActBar();
        modActBar.defaultValue();
        modActBar.setTitleStr(this.getResources().getString(
                R.string.my_referral_up));
        onCreate(state, this, R.layout.act_my_referral_info, modActBar);
        mContext = this;

        // The extras must be read before setView, which displays mIntroInfo.
        intentValue();
        initView();
        setView();
    }

    // 获取传递过来的值
    private void intentValue() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String introinfo = intent.getStringExtra("INTROP_INFO");
        // Read before the introinfo check, so the trainee number is kept even when no referral
        // JSON was passed.
        mTrainNo = intent.getStringExtra("ID");
        if (introinfo == null) {
            // Without referral JSON the form starts blank, and a save builds the info only from
            // what the user types.
            return;
        }
        // 转介绍信息
        mIntroInfo = JSON.parseObject(introinfo, IntroInfo.class);
    }

    private void initView() {
        btn_commit.setOnClickListener(ocl);
    }

    // 显示推荐人信息
    private void setView() {
        if (mIntroInfo == null) {
            return;
        }
        // 姓名
        addenroll_turnname.setText(mIntroInfo.getName());
        // 电话
        addenroll_turn_tel.setText(mIntroInfo.getMobile());
        // 身份证号
        addenroll_turn_idno.setText(mIntroInfo.getIdNo());
        // 开户行
        addenroll_turn_bank.setText(mIntroInfo.getBankName());
        // 卡号
        addenroll_turn_bankno.setText(mIntroInfo.getBankNo());
    }

    /**
     * 提交修改后的转介绍信息
     */
    private void updateIntroInfo() {
        String name = addenroll_turnname.getText().toString().trim();
        String mobile = addenroll_turn_tel.getText().toString().trim();
        String idNo = addenroll_turn_idno.getText().toString().trim();
        String bankName = addenroll_turn_bank.getText().toString().trim();
        String bankNo = addenroll_turn_bankno.getText().toString().trim();
        // A fresh object, so only these five fields are sent; any other IntroInfo property held in
        // mIntroInfo is not carried over.
        IntroInfo introInfo = new IntroInfo();
        introInfo.setName(name);
        introInfo.setMobile(mobile);
        introInfo.setIdNo(idNo);
        introInfo.setBankName(bankName);
        introInfo.setBankNo(bankNo);

        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://appserver.example:9050/mobileApp/updateSelfIntroInfo");
        setting.setMsgWhat(WHAT_UPDATEINTROINFO);
        setting.setHandler(mHandler);
        setting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        setting.addParam(new PostParam("uid", StringUtils.getUid()));

        setting.addParam(new PostParam("trainNo", mTrainNo));
        // The whole record is sent as one JSON string parameter rather than as separate fields.
        setting.addParam(new PostParam("introInfo", JSON
                .toJSONString(introInfo)));

        NetStrs.doRequest(setting);
    }

    @Override
    public void netResponse(int what, String result) {
        Result<String> resultParam = null;
        switch (what) {
        case WHAT_UPDATEINTROINFO:
            resultParam = JSON.parseObject(result,
                    new TypeReference<Result<String>>() {
                    });
            // Only a successful reply shows the toast, sends the broadcast and closes the screen;
            // otherwise the form stays open with the typed values.
            if (NetStrs.checkResp(mContext, resultParam)) {
                MisaviaToast.show("转介绍信息保存成功");
                sendBroadcast();
                finish();
            }
        }
    }

    private void sendBroadcast() {
        Intent intent = new Intent();
        // Receivers registered for this action string are told the referral info changed; the
        // string must match theirs.
        intent.setAction("BROADCAST_INTRO_ADD");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the handler and the message code to the base class's onDestroy overload before the
        // fields are cleared.
        onDestroy(mHandler, WHAT_UPDATEINTROINFO);
        mHandler = null;
        mContext = null;
    }

    // ===================================================================
    // innerclass and interface
    // ===================================================================

    private android.view.View.OnClickListener ocl = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatches by view id; initView gives this listener only to btn_commit.
            switch (v.getId()) {
            // 提交
            case R.id.btn_commit:
                // 提交修改后的转介绍信息
                updateIntroInfo();
                break;
            }
        }
    };

}
