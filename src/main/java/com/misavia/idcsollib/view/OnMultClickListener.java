/*
 * A click listener that drops clicks arriving within 600 ms of the last accepted one. Subclasses
 * put their action in onMultClick.
 */
package com.misavia.idcsollib.view;

import android.view.View;

/**
 * 批处理间隔点击事件
 *
 */
public class OnMultClickListener implements View.OnClickListener {
    long currtime;

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - currtime > 600) {
            currtime = System.currentTimeMillis();
            onMultClick(v);
        }
    }

    public void onMultClick(View v) {

    }
}
