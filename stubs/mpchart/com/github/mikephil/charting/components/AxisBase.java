// Stand-in for MPAndroidChart 3.0.x AxisBase (not served): range, granularity and label formatter of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    boolean enabled = true, drawGridLines = true, customMin, customMax;
    float min, max, granularity = 1f;
    IAxisValueFormatter formatter;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setAxisMinimum(float min) { this.min = min; customMin = true; }
    public void setAxisMaximum(float max) { this.max = max; customMax = true; }
    public float getAxisMinimum() { return min; }
    public float getAxisMaximum() { return max; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    /**
     * Does nothing in this stub; in the library it sets how many labels the axis shows.
     */
    public void setLabelCount(int count, boolean force) { }
    public void setValueFormatter(IAxisValueFormatter f) { formatter = f; }

    public String getFormattedLabel(float value) {
        if (formatter != null) return formatter.getFormattedValue(value, this);
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
