/*
 * Activity that runs the standard super.onCreate and then passes itself, layout la_push and a
 * default ModActBar to the base class's four-argument onCreate; xUtils injects push_webView by its
 * view id. The resume and base-class destroy overrides only pass through to the base class.
 */
package obrelia.com.push;

import android.os.Bundle;
import android.webkit.WebView;

import com.misavia.idcsollib.model.IdcsHandler;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;

public class PushAct extends BaseActWithActionbar {
    @ViewInject(R.id.push_webView)
    private WebView pushWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, this, R.layout.la_push, new ModActBar().defaultValue());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy(IdcsHandler handler, int... rqCodes) {
        super.onDestroy(handler, rqCodes);
    }
}
