package obrelia.com.views.custom.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Brightness hint shown while swiping on the left of the player. */
public class PolyvPlayerLightView extends TextView {

    public PolyvPlayerLightView(Context context) {
        this(context, null);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        hide();
    }

    /** Shows the brightness in percent; hides at the end of the gesture. */
    public void setViewLightValue(int brightness, boolean slideEnd) {
        if (slideEnd) {
            hide();
            return;
        }
        setText("亮度 " + Math.max(0, Math.min(100, brightness)) + "%");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
