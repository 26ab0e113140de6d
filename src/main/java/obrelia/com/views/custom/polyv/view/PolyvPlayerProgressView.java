/*
 * Formats a clamped position and duration as mm:ss text with a direction arrow, visible while a
 * seek swipe lasts. A maximum set through setViewMaxValue overrides the totalTime passed on each
 * call until resetMaxValue sets it back to 0.
 */
package obrelia.com.views.custom.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Seek hint ("position / duration") shown while swiping sideways on the player. */
public class PolyvPlayerProgressView extends TextView {
    private int maxValue = 0;

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        hide();
    }

    public void setViewMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void resetMaxValue() {
        maxValue = 0;
    }

    /** position and totalTime in ms; hides at the end of the gesture. */
    public void setViewProgressValue(int position, int totalTime, boolean slideEnd, boolean isRightSwipe) {
        if (slideEnd) {
            hide();
            return;
        }
        // Example: maxValue 0, totalTime 125000 and position 130000 give total 125000 and pos
        // clamped to 125000, shown as ">> 02:05 / 02:05" on a right swipe.
        int total = maxValue > 0 ? maxValue : totalTime;
        int pos = Math.max(0, Math.min(total, position));
        setText((isRightSwipe ? ">> " : "<< ") + time(pos) + " / " + time(total));
        setVisibility(VISIBLE);
    }

    private static String time(int ms) {
        int s = ms / 1000;
        // Minutes are not wrapped into hours, so 3725 s shows as 62:05.
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
