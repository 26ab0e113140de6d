/*
 * A Dialog that centres its window, optionally sets a layout resource, sizes itself to wrap its
 * content, and closes on the back key in place of the default back handling. The constructors only
 * store their arguments, which take effect in onCreate.
 */
package com.misavia.idcsollib.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

public class LoadDialog extends Dialog {

    int layoutid;

    WindowManager wm = null;
    float cus = 0.9f;

    int theme;
    Context context;

    public LoadDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadDialog(Context context, WindowManager wm, int layoutid) {
        super(context);
        this.layoutid = layoutid;
        this.context = context;
        this.wm = wm;
    }

    public LoadDialog(Context context, WindowManager wm, int layoutid, int theme, float cus) {
        super(context, theme);
        this.layoutid = layoutid;
        this.context = context;
        this.wm = wm;
        this.theme = theme;
        this.cus = cus;

    }

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置content前设定
        getWindow().setGravity(Gravity.CENTER);
        if (wm != null) {
            wm.getDefaultDisplay();
        }

        // A layoutid of 0, as left by the one-argument constructor, leaves the content unset.
        if (layoutid != 0) {
            setContentView(layoutid);
        }
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        getWindow().setLayout(-2, -2);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed here. dismiss runs only on the first key-down, so key-up
        // and auto-repeat do nothing, and the dialog is dismissed rather than cancelled.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
