package obrelia.com.views.bodyinfo.chart;

import android.text.InputFilter;
import android.text.Spanned;

/** Number input with at most the given count of digits after the decimal point. */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int mDigits;

    public DecimalDigitsInputFilter(int digits) {
        mDigits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (!result.matches("\\d*(\\.\\d{0," + mDigits + "})?")) {
            return "";
        }
        return null;
    }
}
