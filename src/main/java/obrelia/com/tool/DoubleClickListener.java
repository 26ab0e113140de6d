package obrelia.com.tool;

import android.view.View;

/**
 * 功能: 双击响应事件
 */
public abstract class DoubleClickListener implements View.OnClickListener {
    // 两次点击间隔小于1000毫秒视为双击
    private static final long DOUBLE_TIME = 1000L;
    /**
     * Kept per instance, so clicks on views with different listeners do not combine; a triple
     * click fires twice.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < DOUBLE_TIME) {
            onDoubleClick(v);
        }
        lastClickTime = currentTime;
    }

    // 双击事件
    public abstract void onDoubleClick(View v);
}
