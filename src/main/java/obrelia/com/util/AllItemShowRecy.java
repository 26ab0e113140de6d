/*
 * A RecyclerView that measures with an almost unbounded height cap, so its layout manager can size
 * it to the whole content rather than a scrolling window; width measurement is left unchanged.
 */
package obrelia.com.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * File: AllItemShowRecy.java
 * Description: RecyclerView自适应高度
 */
public class AllItemShowRecy extends RecyclerView {
    public AllItemShowRecy(@NonNull Context context) {
        super(context);
    }

    public AllItemShowRecy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllItemShowRecy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        // AT_MOST with Integer.MAX_VALUE >> 2 gives the largest size that fits the 30 size bits of
        // a MeasureSpec, whatever height the parent offered.
        int expandSpec =
                MeasureSpec.makeMeasureSpec(
                        Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);

    }


}
