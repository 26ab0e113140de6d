/*
 * Turns the result of an xUtils string request into a message for the caller's Handler. Success
 * bodies and errors both go through sendMsg. It swaps any non-JSON text for a fixed error JSON
 * with rspCode "97", sends it with the what code from the NetSetting, then drops that setting and
 * closes the loading dialog. Cancel and finish only close the dialog.
 */
package com.misavia.idcsollib.callback;

import android.app.Dialog;
import android.os.Message;

import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 基础网络请求回调
 */
public class NetCommCallBack implements Callback.CommonCallback<String>{
    private static final String TAG = "NetCommCallBack";
    private NetSetting netSetting;
    private Dialog loadDialog;

    /**
     * Chained setter that returns this so the callback can be built inline. The dialog may be
     * null, in which case nothing is dismissed.
     */
    public NetCommCallBack netSetting(NetSetting netSetting, Dialog loadDialog){
        this.netSetting = netSetting;
        this.loadDialog = loadDialog;
        return this;
    }
    @Override
    public void onSuccess(String result) {
        sendMsg(result);
    }

    @Override
    public void onError(Throwable e, boolean b) {
        // Listeners always receive JSON with rspCode and rspMsg, even when the network fails.
        String errorJson = "{\"rspCode\":\"97\",\"rspMsg\":\"网络错误，请检查网络\"}";
        sendMsg(errorJson);
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        dismissLoadingDialog();
    }

    @Override
    public void onFinished() {
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog(){
        if(loadDialog != null){
            if(loadDialog.isShowing()){
                loadDialog.dismiss();
            }
        }
    }

    private void sendMsg(String result){
        // For example, an HTML error page fails to parse and is replaced by the same error JSON as
        // a network failure.
        if(!isValidJson(result)) result = "{\"rspCode\":\"97\",\"rspMsg\":\"网络错误，请检查网络\"}";
        Message msg = Message.obtain();
        if(!StringUtil.isNul(netSetting)){
            msg.what = netSetting.getMsgWhat();
            msg.obj = result;
            if (!StringUtil.isNul(netSetting.getHandler())) {
                netSetting.getHandler().sendMessage(msg);
            }
        }
        // Clearing the setting means a later sendMsg on this instance sends no message.
        netSetting = null;
        dismissLoadingDialog();
    }

    /**
     * 验证json格式是否正确
     *
     * @param result
     */
    private boolean isValidJson(String result) {
        boolean isGoodJson;
        try {
            JSONObject jsonObject = new JSONObject(result);
            isGoodJson = true;
        } catch (JSONException ex) {
            isGoodJson = false;
        }
        return isGoodJson;
    }
}
