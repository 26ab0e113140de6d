/*
 * Turns chart point values into label text with one DecimalFormat built at construction;
 * getFormattedValue formats only the value and leaves the entry, data set index and view port
 * untouched.
 */
package obrelia.com.views.bodyinfo.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/** Chart point labels in a DecimalFormat pattern; the default shows whole numbers. */
public class CharFormat implements IValueFormatter {
    private DecimalFormat mFormat;

    public CharFormat() {
        // The "#" pattern drops the fraction and rounds, so 12.6 is labelled "13".
        this("#");
    }

    public CharFormat(String pattern) {
        mFormat = new DecimalFormat(pattern);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
