/*
 * Shows short, centered toast messages built from a custom layout. It reuses one lazily created
 * Toast for every call, so each new message replaces the view of the previous one.
 */
package com.garsazo.lib.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garsazo.lib.R;
import com.garsazo.lib.app.x;

public class xToa {
    
    private static Toast mToast;

    private static Toast getInstance(){
        if(null==mToast){
            // The Toast is created once under the class lock; once the field is set, later calls
            // skip the lock.
            synchronized (xToa.class){
                if(null==mToast){
                    mToast=new Toast(x.ctx());
                }
            }
        }
        return mToast;
    }

    public static void show(String msg){
        View view=View.inflate(x.ctx(), R.layout.toast,null);
        TextView textView=view.findViewById(R.id.toasr_textview);
        textView.setText(msg);
        Toast toast=getInstance();
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // Centered on screen, shifted by 120 pixels on the y axis.
        toast.setGravity(Gravity.CENTER,0,120);
        toast.show();
    }

}
