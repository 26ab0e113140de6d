/*
 * Shows a short toast from the toast_main layout with the given text, centred and moved 120 pixels
 * down. It is built on the application context, so it needs no Activity.
 */
package com.misavia.idcsollib.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.misavia.idcsollib.R;

import org.xutils.x;

/**
 * 信息提示条
 *
 */
public class MisaviaToast {

    public static void show(String text) {

        View layout = View.inflate(x.app().getApplicationContext(), R.layout.toast_main, null);

        TextView txt = (TextView) layout.findViewById(R.id.ninetd_toasr_textview);
        txt.setText(text);

        Toast toast = new Toast(x.app().getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 120);
        toast.show();
    }
}
