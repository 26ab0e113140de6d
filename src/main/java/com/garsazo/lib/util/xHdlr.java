/*
 * Handler subclass that can keep only a weak reference to a Context, so holding the handler does
 * not stop the context from being collected; messages go to the base Handler handling.
 */
package com.garsazo.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class xHdlr extends Handler {

    private WeakReference weakReference;

    public xHdlr(Context context){
        weakReference = new WeakReference(context);
    }

    public xHdlr(){
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
