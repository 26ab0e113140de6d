package obrelia.com.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView that takes part in nested scrolling (inside a NestedScrollView). */
public class NestedScrollWebView extends WebView {

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
