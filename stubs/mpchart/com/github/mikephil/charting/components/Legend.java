// Stand-in for MPAndroidChart 3.0.x Legend (not served): legend settings (form, text size, placement, on/off).
package com.github.mikephil.charting.components;

/**
 * Settings are only stored; the LineChart stub never draws a legend, while the library's chart
 * draws one by default.
 */
public class Legend {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    boolean enabled = true, drawInside;
    float textSize = 10f;
    LegendForm form = LegendForm.SQUARE;
    LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
    LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setForm(LegendForm form) { this.form = form; }
    public void setTextSize(float size) { textSize = size; }
    public void setHorizontalAlignment(LegendHorizontalAlignment a) { horizontal = a; }
    public void setVerticalAlignment(LegendVerticalAlignment a) { vertical = a; }
    public void setOrientation(LegendOrientation o) { orientation = o; }
    public void setDrawInside(boolean inside) { drawInside = inside; }
}
