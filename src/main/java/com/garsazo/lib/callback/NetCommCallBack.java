/*
 * Handles the string result of an xUtils request and posts it through xEbs as an xNtRsp tagged
 * with the what value of the xNtReq. That request comes from the XNetSet passed to netSetting,
 * which must be called before any result arrives. Errors and non-JSON bodies are replaced by a
 * fixed netError JSON, so subscribers always get a JSON object.
 */
package com.garsazo.lib.callback;

import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.XNetSet;
import com.garsazo.lib.model.xNtReq;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xL;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class NetCommCallBack implements Callback.CommonCallback<String> {

    private static final String TAG = "NetCommCallBack";

    private XNetSet mXNetSet;

    public NetCommCallBack netSetting(XNetSet net) {
        this.mXNetSet = net;
        return this;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        xL.e("error == " + ex.getMessage());
        // A failure is reported as a normal response carrying rspCode netError, so subscribers see
        // it in the same form as a successful result.
        sendMsg("{\"rspCode\":\"netError\",\"rspMsg\":\"网络错误，请检查网络\"}");
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String data) {
        sendMsg(data);
    }

    private void sendMsg(String msg) {
        xL.e("############");
        xL.e(mXNetSet.getBaseUrl());
        xL.e(msg);
        xL.e("*****************");

        xNtReq mXNtReq = mXNetSet.getXNtReq();

        // Without a request, nothing is posted and the setting is kept.
        if (mXNtReq == null)
            return;
        boolean isValidate = isValidJson(msg);

        String txt = isValidate ? msg : "{\"rspCode\":\"netError\",\"rspMsg\":\"网络错误，请检查网络\"}";

        xEbs.post(new xNtRsp(mXNtReq.getWhat(), txt));

        // Cleared after posting, so an instance serves one response unless netSetting is called
        // again.
        mXNetSet = null;
    }

    private boolean isValidJson(String data) {
        try {
            // Valid means that org.json parses the text as an object. For example, "[1]" and ""
            // both fail and become netError.
            new JSONObject(data);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
