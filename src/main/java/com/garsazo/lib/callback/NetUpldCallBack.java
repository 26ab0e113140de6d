/*
 * Upload version of the network callback. Waiting, start, progress, cancel and finish events are
 * ignored. Errors go through sendMsg, which logs, checks the JSON and clears the setting. A
 * successful body is posted straight through xEbs without logging or validation, and the XNetSet
 * is kept. netSetting must be called before any result arrives.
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

public class NetUpldCallBack implements Callback.ProgressCallback<String> {

    private XNetSet mXNetSet;

    public NetUpldCallBack netSetting(XNetSet net) {
        this.mXNetSet = net;
        return this;
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(String data) {
        // Unlike the error path, success skips sendMsg: the body is not checked as JSON, and
        // mXNetSet is not cleared.
        xNtReq mXNtReq = mXNetSet.getXNtReq();
        if (mXNtReq == null) return;
        xEbs.post(new xNtRsp(mXNtReq.getWhat(), data));

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        xL.e(ex.getMessage());
        // Errors become the fixed netError JSON, which passes the JSON check, and the posted
        // response is tagged with the request's what value.
        sendMsg("{\"rspCode\":\"netError\",\"rspMsg\":\"网络错误，请检查网络\"}");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    private void sendMsg(String msg) {
        xL.d("############");
        xL.e(mXNetSet.getBaseUrl());
        xL.e(msg);
        xL.d("*****************");

        xNtReq mXNtReq = mXNetSet.getXNtReq();

        if (mXNtReq == null)
            return;
        boolean isValidate = isValidJson(msg);

        // Only text that parses as a JSON object is forwarded; anything else becomes the netError
        // body.
        String txt = isValidate ? msg : "{\"rspCode\":\"netError\",\"rspMsg\":\"网络错误，请检查网络\"}";

        xEbs.post(new xNtRsp(mXNtReq.getWhat(), txt));

        mXNetSet = null;
    }

    private boolean isValidJson(String data) {
        try {
            new JSONObject(data);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
