/*
 * Keeps the caret at the end of the text: whenever the selection collapses to a single caret it is
 * moved to the end, while a ranged selection is left alone.
 */
package obrelia.com.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class LastEditext extends AppCompatEditText {

    public LastEditext(Context context) {
        super(context);
    }

    public LastEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (selStart == selEnd) {
            // When there is no text, the caret is placed at 0 instead.
            if (getText() == null) {
                setSelection(0);
            } else {
                setSelection(getText().length());
            }
        }
    }
}
