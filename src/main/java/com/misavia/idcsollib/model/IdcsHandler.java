/*
 * Handler that hands NetCommCallBack's messages to a NetCallBack listener, passing the what code
 * and obj as a string. The listener is the constructor's Context cast to NetCallBack, so that
 * context must implement the interface or construction throws ClassCastException. It is held
 * weakly, so once the context is collected, messages are dropped. With the no-argument constructor
 * there is no reference, and every message is only logged.
 */
package com.misavia.idcsollib.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.misavia.idcsollib.util.StringUtil;

import java.lang.ref.WeakReference;

import org.xutils.common.util.LogUtil;

public class IdcsHandler extends Handler{

    private NetCallBack netCallBack;
    private WeakReference weakReference;
    public IdcsHandler(Context context) {
        weakReference = new WeakReference((NetCallBack) context);
    }

    public IdcsHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(StringUtil.notNull(weakReference)){
            if(StringUtil.notNull(msg)){
                if(StringUtil.notNull(msg.obj)){
                    if(StringUtil.isNotEmpty(msg.obj.toString())){
                        // get() returns null once the context has been garbage collected; the
                        // message is then ignored.
                        NetCallBack callBack = (NetCallBack) weakReference.get();
                        if (callBack != null) {
                            callBack.netResponse(msg.what, msg.obj.toString());
                        }
                    }else{
                        LogUtil.w("msg.obj.toString() is empty");
                    }
                }else{
                    LogUtil.w("msg.obj is null");
                }
            }else{
                LogUtil.w("msg is null");
            }
        }else{
            LogUtil.w("weakReference is null");
        }
    }


    /**
     * msgWhat tells the listener which request the response belongs to.
     */
    public interface NetCallBack{
        public void netResponse(int msgWhat, String responseMsg);
    }
}
