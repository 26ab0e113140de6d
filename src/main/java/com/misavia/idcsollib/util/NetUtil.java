/*
 * reqPost builds xUtils RequestParams from a NetSetting, then hands the setting, along with any
 * progress dialog it opened, to a new NetCommCallBack for the asynchronous POST.
 */
package com.misavia.idcsollib.util;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.misavia.idcsollib.callback.NetCommCallBack;
import com.misavia.idcsollib.model.FileParam;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Sends a NetSetting as a form POST; the reply reaches the setting's handler under its msgWhat.
 */
public class NetUtil {

    public static final String UPLOADOKCAST = "com.misavia.idcsollib.UPLOADOK";
    public static final String DOWNLOADOKCAST = "com.misavia.idcsollib.DOWNLOADOK";

    public static void reqPost(NetSetting setting) {
        RequestParams params = new RequestParams(setting.getUrl());
        if (setting.getSslSocketFactory() != null) {
            params.setSslSocketFactory(setting.getSslSocketFactory());
        }
        if (setting.getParams() != null) {
            for (PostParam param : setting.getParams()) {
                params.addBodyParameter(param.getKey(), param.getValue());
            }
        }
        // Files are attached only in multipart mode; files listed while isMul is false are not
        // sent.
        if (setting.isMul()) {
            params.setMultipart(true);
            if (setting.getFiles() != null) {
                for (FileParam file : setting.getFiles()) {
                    params.addBodyParameter(file.getFileKey(), new File(file.getFilePath()), null);
                }
            }
        }
        Dialog dialog = null;
        // A dialog needs both the flag and a context; otherwise none is shown and the callback
        // receives null.
        if (setting.isShowDialog() && setting.getIsContext() != null) {
            // An empty load text falls back to a built-in loading message.
            dialog = ProgressDialog.show(setting.getIsContext(), null,
                    StringUtil.isEmpty(setting.getLoadtextStr()) ? "加载中..." : setting.getLoadtextStr());
        }
        // The POST runs asynchronously, so reqPost returns before any reply arrives.
        x.http().post(params, new NetCommCallBack().netSetting(setting, dialog));
    }
}
