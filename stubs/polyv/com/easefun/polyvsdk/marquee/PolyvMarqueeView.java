// Stand-in for the Polyv player SDK PolyvMarqueeView (vendor SDK, not served): shows the watermark text of a PolyvMarqueeItem.
package com.easefun.polyvsdk.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PolyvMarqueeView extends TextView {
    public PolyvMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(PolyvMarqueeItem item) {
        setText(item.text);
        setTextSize(item.size);
        setTextColor(item.color);
        setAlpha(item.textAlpha / 100f);
    }
}
