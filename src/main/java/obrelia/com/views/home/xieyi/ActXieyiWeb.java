/*
 * Shows the user agreement and privacy policy page: after the base class sets up the layout, it
 * registers with xEbs, puts a back button and title on the toolbar, and loads a bundled HTML asset
 * into the WebView.
 */
package obrelia.com.views.home.xieyi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.garsazo.lib.event.xEbs;

import org.xutils.view.annotation.ContentView;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;

@ContentView(R.layout.act_axieyi)
public class ActXieyiWeb extends AbActWthBar {
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);

        setToolBarBack();      //后退菜单
        setToolBarTitle("用户协议隐私政策");

        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/web/userxy.html");

    }
}
