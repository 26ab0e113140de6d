/*
 * A centred play-symbol text view that starts hidden. show makes it visible, and a tap hides it
 * before calling the registered Callback.
 */
package obrelia.com.views.custom.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Cover shown before a video starts; tapping it calls Callback.onClickStart once. */
public class PolyvPlayerPreviewView extends TextView {

    public interface Callback {
        void onClickStart();
    }

    private Callback callback;

    public PolyvPlayerPreviewView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("▶");
        hide();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding first means a GONE cover gets no second tap until show runs again. With
                // no callback set, a tap only hides it.
                hide();
                if (callback != null) {
                    callback.onClickStart();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(String vid) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
