/*
 * Lets the user write feedback about one cooperation entry. onCreate inflates the layout, wires
 * the confirm button and fills the name and address from a JSON "cooperate" extra, keeping its id.
 * Confirming with non-empty text posts the content, that id and the current user id. The response
 * comes back on responseHandler with what 1, and an accepted result closes the screen. onDestroy
 * passes the handler and message type 1 to the base class.
 */
package obrelia.com.act.consultation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.Cooperate;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

public class CoopAddFeedAct extends BaseActWithActionbar {
    @ViewInject(R.id.coopaddev_name)
    private TextView nameView;
    @ViewInject(R.id.coopaddev_add)
    private TextView addressView;
    @ViewInject(R.id.coopaddev_feedback)
    private EditText feedbackEdit;
    @ViewInject(R.id.addev_conform)
    private Button confirmButton;

    private Context context = null;
    /**
     * Stays null when the intent or extras are missing, and is then posted unchanged.
     */
    private String coopId = null;

    private IdcsHandler responseHandler = new IdcsHandler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops a null message, a null payload or an empty payload before any parsing.
            if(StringUtil.isNul(msg) || StringUtil.isNul(msg.obj) || StringUtil.isEmpty(msg.obj.toString()))
                return;
            String msgStr = msg.obj.toString();
            LogUtil.d("msgStr == " + msgStr);
            switch (msg.what){
                case 1:
                    Result<String> feedbackResult = JSON.parseObject(msgStr, new TypeReference<Result<String>>() {
                    });
                    // Finishes only when isResultOk accepts the result; otherwise the screen stays
                    // open with the typed text.
                    if(NetUtil.isResultOk(context, feedbackResult)){
                        CoopAddFeedAct.this.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private OnMultClickListener confirmClickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            switch (v.getId()){
                case R.id.addev_conform:
                    submitFeedback();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy(IdcsHandler handler, int... types) {
        super.onDestroy(handler, types);
    }

    private void loadCooperate(){
        Intent intent = getIntent();
        if(StringUtil.isNul(intent))
            return;
        Bundle bundle = intent.getExtras();
        if(StringUtil.isNul(bundle))
            return;
        // The extra holds the entry as JSON, which is parsed into a Cooperate to read its id, name
        // and address.
        Cooperate cooperate = JSON.parseObject(bundle.getString("cooperate"), Cooperate.class);
        coopId = cooperate.getCoopId();
        nameView.setText(cooperate.getCoopName());
        addressView.setText(cooperate.getCoopaddress());
    }

    private void submitFeedback(){
        String feedback = feedbackEdit.getText().toString();
        // Empty text shows the hint toast and sends nothing.
        if(StringUtil.isEmpty(feedback)){
            MisaviaToast.show(getString(R.string.feedbackhint));
            return;
        }

        String userId = UserUtil.getUserId();
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://api.example/mobileApp/feedbackCoop");
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.setIsContext(context);
        netSetting.setIsShowDialog(true);
        // This value must match case 1 in responseHandler and the 1 passed in onDestroy.
        netSetting.setMsgWhat(1);
        netSetting.setHandler(responseHandler);
        netSetting.addParam(new PostParam("content", feedback));
        netSetting.addParam(new PostParam("id", coopId));
        netSetting.addParam(new PostParam("uid", userId));

        NetUtil.request(netSetting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        ModActBar actionBar = new ModActBar().defaultValue();
        actionBar.setTitleStr(getString(R.string.coopaddfeed));
        super.onCreate(savedInstanceState, this, R.layout.la_addcoopeva, actionBar);

        // Bound after super.onCreate, because the click listener and loadCooperate use the views
        // from that layout.
        setClk(confirmClickListener, confirmButton);
        loadCooperate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the standard teardown, hands the response handler and message type 1 to the base
        // class overload.
        onDestroy(responseHandler, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
