/*
 * Upload callback that acts only on success, sending the NetUtil.UPLOADOKCAST broadcast with no
 * extras from the application context. Waiting, start, progress, error, cancel and finish do
 * nothing, so a failed upload produces no broadcast.
 */
package com.misavia.idcsollib.callback;

import android.content.Intent;

import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.util.NetUtil;

import org.xutils.common.Callback;
import org.xutils.x;

public class NetUpldCallBack implements Callback.ProgressCallback<String>{

    private NetSetting netSetting;

    /**
     * Chained setter returning this for inline use as the request callback.
     */
    public NetUpldCallBack netSetting(NetSetting netSetting) {
        this.netSetting = netSetting;
        return this;
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean b) {

    }

    @Override
    public void onSuccess(String s) {
        Intent intent = new Intent();
        intent.setAction(NetUtil.UPLOADOKCAST);
        x.app().sendBroadcast(intent);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {

    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
