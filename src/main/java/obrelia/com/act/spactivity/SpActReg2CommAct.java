/*
 * Shows one special activity in either of two modes, chosen by an intent extra: online
 * registration with a name and phone, or a written comment. readIntent runs first in onCreate, so
 * mode and actBean are set before the action bar title and initViews read them. The submit button
 * checks the visible fields and posts a request whose message code (1 for registration, 2 for a
 * comment) comes back to netResponse through the shared handler. On a successful response the
 * screen broadcasts the activity id and closes.
 */
package obrelia.com.act.spactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.SpActBean;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.CheckUtil;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

/**
 * Network results arrive through netResponse, told apart only by the message code each request
 * set.
 */
public class SpActReg2CommAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {
    @ViewInject(R.id.tv_name)
    private TextView actNameText;

    @ViewInject(R.id.tv_acttime)
    private TextView actTimeText;

    @ViewInject(R.id.tv_hostplace)
    private TextView hostPlaceText;

    @ViewInject(R.id.tv_joincost)
    private TextView joinCostText;

    @ViewInject(R.id.layout_onlinereg_name)
    private LinearLayout onlineNameLayout;

    @ViewInject(R.id.layout_onlinereg_phone)
    private LinearLayout onlinePhoneLayout;

    @ViewInject(R.id.et_onlinereg_name)
    private EditText onlineNameEdit;

    @ViewInject(R.id.et_onlinereg_phone)
    private EditText onlinePhoneEdit;

    @ViewInject(R.id.et_comm)
    private EditText commEdit;

    @ViewInject(R.id.layout_comm)
    private LinearLayout commLayout;

    @ViewInject(R.id.detail_toregistonline)
    private Button submitButton;

    /**
     * Parsed from the "spactinfo" extra as JSON; initViews and both submit paths read its fields
     * and id.
     */
    private SpActBean actBean = null;

    // 1: online registration, 2: comment
    private int mode = 1;

    private Context context = null;

    /**
     * Shared by both requests; the message code set in each submit method is what routes the reply
     * to the right case in netResponse.
     */
    private IdcsHandler handler = new IdcsHandler(this);

    /**
     * If the extra is missing or holds any other string, mode stays at its default of 1 and the
     * screen opens for registration.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String str = intent.getStringExtra("spactreg2commact");
            if ("spactreg2commact_reg".equals(str)) {
                mode = 1;
            } else if ("spactreg2commact_comm".equals(str)) {
                mode = 2;
            }

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The activity arrives as a JSON string under "spactinfo" and is rebuilt into a
                // SpActBean here.
                actBean = JSON.parseObject(bundle.getString("spactinfo"), SpActBean.class);
            }
        }
    }

    /**
     * Uses message code 2, which netResponse treats as a comment result; the user id comes from
     * UserUtil and the activity id from actBean.
     */
    private void submitComment(String id, String content) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://api.example/mobileApp/evaluateActivity");
        netSetting.setMsgWhat(2);
        netSetting.setHandler(handler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", UserUtil.getUid()));
        netSetting.addParam(new PostParam("acid", id));
        netSetting.addParam(new PostParam("content", content));
        NetUtil.post(netSetting);
    }

    /**
     * Uses message code 1, which netResponse treats as a registration result; name and phone are
     * sent as already trimmed by the click listener.
     */
    private void submitRegistration(String id, String phone, String name) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://api.example/mobileApp/enrollActivity");
        netSetting.setMsgWhat(1);
        netSetting.setHandler(handler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", UserUtil.getUid()));
        netSetting.addParam(new PostParam("acid", id));
        netSetting.addParam(new PostParam("phone", phone));
        netSetting.addParam(new PostParam("name", name));
        NetUtil.post(netSetting);
    }

    /**
     * Each failed check shows its own toast and breaks out of the switch, so nothing is sent.
     * Checks run in a fixed order and only the first failure is reported: an empty name together
     * with a bad phone reports only the empty name.
     */
    private OnMultClickListener clickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View view) {
            super.onMultClick(view);
            switch (view.getId()) {
                case R.id.detail_toregistonline:
                    if (1 == mode) {
                        String phone = onlinePhoneEdit.getText().toString().trim();
                        String name = onlineNameEdit.getText().toString().trim();
                        if (CheckUtil.isEmpty(name)) {
                            MisaviaToast.show(getString(R.string.spact_onlinereg_myname_empty));
                            break;
                        }

                        // The trimmed length is checked, so 21 characters fail, while 20
                        // characters with spaces around them pass.
                        if (name.length() > 20) {
                            MisaviaToast.show(getString(R.string.spact_onlinereg_myname_error));
                            break;
                        }

                        if (CheckUtil.isEmpty(phone)) {
                            MisaviaToast.show(getString(R.string.spact_onlinereg_myphone_empty));
                            break;
                        }

                        // Reached only with a non-empty phone, so an empty field gets the
                        // empty-phone message rather than the format message.
                        if (!CheckUtil.isPhoneNumber(phone)) {
                            MisaviaToast.show(getString(R.string.phone_is_wrong));
                            break;
                        }

                        submitRegistration(actBean.getId(), phone, name);
                    } else {
                        String content = commEdit.getText().toString().trim();
                        if (CheckUtil.isEmpty(content)) {
                            MisaviaToast.show(getString(R.string.spact_onlinereg_mycontent_empty));
                            break;
                        }

                        // Limit is 1000 characters after trimming; 1001 shows the error toast and
                        // nothing is posted.
                        if (content.length() > 1000) {
                            MisaviaToast.show(getString(R.string.spact_onlinereg_mycontent_error));
                            break;
                        }

                        submitComment(actBean.getId(), content);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void initViews() {
        actNameText.setText(actBean.getTitle());
        actTimeText.setText(actBean.getActivityTime());
        hostPlaceText.setText(actBean.getHostPlace());
        joinCostText.setText(actBean.getJoinCost());

        // Name and phone are prefilled from the stored user; in comment mode they are still filled
        // but their layouts are hidden.
        onlinePhoneEdit.setText(UserUtil.getPhone());
        onlineNameEdit.setText(UserUtil.getName());

        // Only the fields for the current mode are visible, and the button text matches the mode,
        // so the click listener's mode check always agrees with what the user sees.
        if (1 == mode) {
            onlineNameLayout.setVisibility(View.VISIBLE);
            onlinePhoneLayout.setVisibility(View.VISIBLE);
            commLayout.setVisibility(View.GONE);
            submitButton.setText(getResources().getString(R.string.spact_detail_toonlinereg));
        } else {
            onlineNameLayout.setVisibility(View.GONE);
            onlinePhoneLayout.setVisibility(View.GONE);
            commLayout.setVisibility(View.VISIBLE);
            submitButton.setText(getResources().getString(R.string.spact_detail_docomm));
        }

        submitButton.setOnClickListener(clickListener);
    }

    /**
     * Sends the "obrelia.com.actaddchange" action carrying the activity id so other screens can
     * react, then closes; called only after a successful response.
     */
    private void finishWithBroadcast() {
        Intent intent = new Intent();
        intent.setAction("obrelia.com.actaddchange");
        intent.putExtra("actid", actBean.getId());
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void netResponse(int which, String result) {
        switch (which) {
            case 1:
                Result<String> regResult = JSON.parseObject(result, new TypeReference<Result<String>>() {
                });
                if (NetUtil.isSuccess(context, regResult)) {
                    MisaviaToast.show("活动报名成功");
                    finishWithBroadcast();
                }
                break;
            case 2:
                Result<String> commResult = JSON.parseObject(result, new TypeReference<Result<String>>() {
                });
                if (NetUtil.isSuccess(context, commResult)) {
                    MisaviaToast.show("评价活动成功");
                    finishWithBroadcast();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();

        ModActBar bar = new ModActBar();
        bar.setShowLeft(true);
        bar.setShowTitle(true);
        if (1 == mode) {
            bar.setTitleStr(getResources().getString(R.string.spact_online));
        } else {
            bar.setTitleStr(getResources().getString(R.string.spact_comm));
        }

        onCreate(savedInstanceState, this, R.layout.la_spact_reg_comm, bar);

        // The context is used by NetUtil.isSuccess when a response arrives. initViews comes after
        // the base onCreate, since the injected views are used there.
        context = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The codes 1 and 2 are the message codes set in the two submit methods; handler and
        // context are cleared after the base call.
        onDestroy(handler, new int[]{1, 2});
        handler = null;
        context = null;
    }
}
