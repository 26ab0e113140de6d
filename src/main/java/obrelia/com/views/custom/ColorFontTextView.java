package obrelia.com.views.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView that colours every occurrence of a key in its text. */
public class ColorFontTextView extends TextView {

    public ColorFontTextView(Context context) {
        super(context);
    }

    public ColorFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With reset true, drops any highlight and keeps the plain text. */
    public void resetHighLight(boolean reset) {
        if (reset) {
            setText(getText().toString());
        }
    }

    /** Shows text with each occurrence of key in color (e.g. "#FF4C54"). */
    public void setTextStyle(String text, String key, String color) {
        if (text == null) {
            setText("");
            return;
        }
        SpannableString span = new SpannableString(text);
        if (key != null && key.length() > 0) {
            int c = Color.parseColor(color);
            int from = text.indexOf(key);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(c), from, from + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(key, from + key.length());
            }
        }
        setText(span);
    }
}
