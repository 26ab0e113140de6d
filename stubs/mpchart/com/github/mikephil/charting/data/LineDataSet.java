// Stand-in for MPAndroidChart 3.0.x LineDataSet (not served): one line's points and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    final List<Entry> entries;
    final String label;
    Mode mode = Mode.LINEAR;
    int color = Color.rgb(140, 234, 255), circleColor = color;
    /**
     * The line width default is 1 here, while the library's default is 2.5.
     */
    float lineWidth = 1f, circleRadius = 4f, valueTextSize = 17f, formLineWidth = 1f, formSize = 8f;
    boolean drawCircleHole = true;
    IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getValues() { return entries; }
    public String getLabel() { return label; }
    /**
     * Stored only; the LineChart stub draws straight segments even for bezier modes.
     */
    public void setMode(Mode mode) { this.mode = mode; }
    public void setColor(int color) { this.color = color; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setLineWidth(float width) { lineWidth = width; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setFormLineWidth(float width) { formLineWidth = width; }
    public void setFormSize(float size) { formSize = size; }
    public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }
    public IValueFormatter getValueFormatter() { return valueFormatter; }
    public int getColor() { return color; }
    public int getCircleColor() { return circleColor; }
    public float getLineWidth() { return lineWidth; }
}
