/*
 * Handles a file download through xUtils. On success it logs the file's path, name and length,
 * then sends the NetUtil.DOWNLOADOKCAST broadcast from the application context so listeners learn
 * the download finished. On error it shows the exception message in a long toast, and for HTTP
 * failures it also logs the status code, message and server body.
 */
package com.misavia.idcsollib.callback;

import android.content.Intent;
import android.widget.Toast;

import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.util.NetUtil;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.x;

public class NetDownCallBack implements Callback.CommonCallback<File>{

    private NetSetting netSetting;

    public NetDownCallBack netSetting(NetSetting netSetting){
        this.netSetting = netSetting;
        return this;
    }
    @Override
    public void onSuccess(File result) {
        LogUtil.v(result.getAbsolutePath());
        LogUtil.v(result.getName());
        LogUtil.v("result.length() == "+result.length());
        // The intent carries only the action, with no extras, so receivers do not get the file
        // path from it.
        Intent intent = new Intent();
        intent.setAction(NetUtil.DOWNLOADOKCAST);
        x.app().sendBroadcast(intent);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Toast.makeText(x.app(), throwable.getMessage(), Toast.LENGTH_LONG).show();
        // Only HttpException carries a status code and server body; other failures get the toast
        // alone.
        if (throwable instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) throwable;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            LogUtil.w("responseCode == " + responseCode + "\nresponseMsg == " + responseMsg + "\nerrorResult == " + errorResult);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onFinished() {
        LogUtil.v("request finished");
    }
}
