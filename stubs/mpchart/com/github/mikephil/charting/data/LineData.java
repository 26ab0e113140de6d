// Stand-in for MPAndroidChart 3.0.x LineData (not served): the lines a chart shows.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> sets;

    public LineData(LineDataSet... dataSets) {
        sets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() { return sets; }
}
