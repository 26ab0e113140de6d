// Stand-in for MPAndroidChart 3.0.x LineChart (not served): a view that keeps its data and axes and draws the lines, points, values and x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis left = new YAxis(), right = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPort = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;
    private float offLeft, offTop, offRight, offBottom;
    private boolean drawBorders, drawGridBackground = true, dragEnabled = true;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return left; }
    public YAxis getAxisRight() { return right; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description desc) { description = desc; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setTouchEnabled(boolean enabled) { setClickable(enabled); }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offLeft = left; offTop = top; offRight = right; offBottom = bottom;
    }

    private float[] range(AxisBase axis, boolean isX) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets())
            for (Entry e : set.getValues()) {
                float v = isX ? e.getX() : e.getY();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        // A custom range counts only when the minimum or maximum is nonzero, and then both ends
        // are used, so setAxisMinimum(5) alone gives 5..0; the library keeps the unset end
        // automatic.
        if (axis.getAxisMinimum() != 0 || axis.getAxisMaximum() != 0) {
            min = axis.getAxisMinimum();
            max = axis.getAxisMaximum();
        }
        return new float[]{min, max == min ? min + 1 : max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) return;
        float d = getResources().getDisplayMetrics().density;
        viewPort.getContentRect().set(offLeft * d, offTop * d, getWidth() - offRight * d, getHeight() - offBottom * d - 20 * d);
        android.graphics.RectF c = viewPort.getContentRect();
        // The y range comes from the left axis only, and no top or bottom spacing is added, unlike
        // the library's default.
        float[] xr = range(xAxis, true), yr = range(left, false);
        paint.setTextSize(10 * d);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF666666);
        // X labels always go along the bottom, one per whole unit, whatever the axis position or
        // granularity; the library's XAxis defaults to the top.
        if (xAxis.isEnabled())
            for (float x = (float) Math.ceil(xr[0]); x <= xr[1]; x += 1)
                canvas.drawText(xAxis.getFormattedLabel(x), c.left + (x - xr[0]) / (xr[1] - xr[0]) * c.width(), getHeight() - 4 * d, paint);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            LineDataSet set = data.getDataSets().get(i);
            Path path = new Path();
            for (Entry e : set.getValues()) {
                float px = c.left + (e.getX() - xr[0]) / (xr[1] - xr[0]) * c.width();
                float py = c.bottom - (e.getY() - yr[0]) / (yr[1] - yr[0]) * c.height();
                if (path.isEmpty()) path.moveTo(px, py); else path.lineTo(px, py);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getY(), e, i, viewPort) : String.valueOf(e.getY());
                canvas.drawText(text, px, py - 6 * d, paint);
                canvas.drawCircle(px, py, 3 * d, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * d);
            canvas.drawPath(path, paint);
        }
    }
}
