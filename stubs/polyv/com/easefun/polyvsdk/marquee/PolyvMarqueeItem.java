// Stand-in for the Polyv player SDK PolyvMarqueeItem (vendor SDK, not served): text and look of the moving watermark.
package com.easefun.polyvsdk.marquee;

/**
 * Chained setters each store one value and return this item; PolyvMarqueeView reads only text,
 * size, color and textAlpha, where the default 100 means fully opaque.
 */
public class PolyvMarqueeItem {
    String text = "";
    int size = 16, color = 0xffffffff, textAlpha = 100, duration, style, interval, lifeTime, tweenTime, strokeWidth, strokeColor, reappearTime, strokeAlpha;
    boolean hasStroke, blurStroke;

    public PolyvMarqueeItem setText(String text) { this.text = text; return this; }
    public PolyvMarqueeItem setSize(int size) { this.size = size; return this; }
    public PolyvMarqueeItem setColor(int color) { this.color = color; return this; }
    public PolyvMarqueeItem setTextAlpha(int alpha) { textAlpha = alpha; return this; }
    public PolyvMarqueeItem setStyle(int style) { this.style = style; return this; }
    public PolyvMarqueeItem setDuration(int duration) { this.duration = duration; return this; }
    public PolyvMarqueeItem setInterval(int interval) { this.interval = interval; return this; }
    public PolyvMarqueeItem setLifeTime(int lifeTime) { this.lifeTime = lifeTime; return this; }
    public PolyvMarqueeItem setTweenTime(int tweenTime) { this.tweenTime = tweenTime; return this; }
    public PolyvMarqueeItem setHasStroke(boolean hasStroke) { this.hasStroke = hasStroke; return this; }
    public PolyvMarqueeItem setBlurStroke(boolean blurStroke) { this.blurStroke = blurStroke; return this; }
    public PolyvMarqueeItem setStrokeWidth(int width) { strokeWidth = width; return this; }
    public PolyvMarqueeItem setStrokeColor(int color) { strokeColor = color; return this; }
    public PolyvMarqueeItem setReappearTime(int time) { reappearTime = time; return this; }
    public PolyvMarqueeItem setStrokeAlpha(int alpha) { strokeAlpha = alpha; return this; }
}
