/*
 * Changes only measurement, so the grid reports the height of all its rows instead of scrolling
 * inside its bounds.
 */
package obrelia.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView that shows all rows (for use inside a scroll view). */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size Integer.MAX_VALUE >> 2 fits a MeasureSpec's 30-bit size field; with AT_MOST the
        // grid measures every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
