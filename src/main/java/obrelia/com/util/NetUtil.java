/*
 * Wraps NetStrs for sending requests and checking replies, and adds one routing path.
 * request(setting, flag) tags the setting with a message code and a handler that passes each reply
 * string to a single static ResponseCallback. The four single-argument send methods and the three
 * check methods are plain aliases. getNetWorkStart reads connectivity from ConnectivityManager.
 */
package obrelia.com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;

import obrelia.com.model.respmodel.Result;

/**
 * Request names of the staff screens over NetStrs.doRequest and NetStrs.checkResp.
 */
public class NetUtil {

    /**
     * One callback is shared by every flagged request. setCallback replaces it, so a reply that
     * arrives after a replacement goes to the new callback, and a null callback drops replies.
     */
    private static ResponseCallback callback;

    /**
     * Receives replies of request(NetSetting, int) under the flag given there.
     */
    public interface ResponseCallback {
        void onResponse(int flag, String rspStr);
    }

    public static void setCallback(ResponseCallback responseCallback) {
        callback = responseCallback;
    }

    public static void request(NetSetting setting) {
        NetStrs.doRequest(setting);
    }

    public static void post(NetSetting setting) {
        NetStrs.doRequest(setting);
    }

    public static void postRequest(NetSetting setting) {
        NetStrs.doRequest(setting);
    }

    public static void send(NetSetting setting) {
        NetStrs.doRequest(setting);
    }

    /**
     * The reply goes to the callback last given to setCallback.
     */
    public static void request(NetSetting setting, int flag) {
        // The handler below reports msg.what as the flag, so a callback that serves several
        // requests can tell them apart by the values set here.
        setting.setMsgWhat(flag);
        setting.setHandler(new IdcsHandler() {
            @Override
            public void handleMessage(Message msg) {
                // A reply with a null obj is dropped silently; any other obj is passed on as its
                // toString text.
                if (callback != null && msg.obj != null) {
                    callback.onResponse(msg.what, msg.obj.toString());
                }
            }
        });
        NetStrs.doRequest(setting);
    }

    public static boolean isSuccess(Context context, Result<?> result) {
        return NetStrs.checkResp(context, result);
    }

    public static boolean isResultOk(Context context, Result<?> result) {
        return NetStrs.checkResp(context, result);
    }

    public static boolean checkResult(Context context, Result<?> result) {
        return NetStrs.checkResp(context, result);
    }

    /**
     * 1 when no network is connected, 0 otherwise.
     */
    public static int getNetWorkStart(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also gives 1. For example, connected Wi-Fi
        // gives 0, and airplane mode with no active network gives 1.
        return info != null && info.isConnected() ? 0 : 1;
    }
}
