package obrelia.com.views.custom.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Volume hint shown while swiping on the right of the player. */
public class PolyvPlayerVolumeView extends TextView {

    public PolyvPlayerVolumeView(Context context) {
        this(context, null);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        hide();
    }

    /** Shows the volume in percent; hides at the end of the gesture. */
    public void setViewVolumeValue(int volume, boolean slideEnd) {
        if (slideEnd) {
            hide();
            return;
        }
        setText("音量 " + Math.max(0, Math.min(100, volume)) + "%");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
