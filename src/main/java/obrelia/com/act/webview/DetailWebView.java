/*
 * Shows a web page under an action bar, taking its title and address from the intent, and makes
 * back walk the page history before the screen closes.
 */
package obrelia.com.act.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;

/**详情网页: 标题和地址来自 detailwebview_title / detailwebview_url*/
public class DetailWebView extends BaseActWithActionbar {

    @ViewInject(R.id.detail_webview)
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ModActBar bar = new ModActBar();
        bar.defaultValue();
        bar.setTitleStr(intent.getStringExtra("detailwebview_title"));
        onCreate(savedInstanceState, this, R.layout.act_detail_webview, bar);

        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra("detailwebview_url");
        // With no url extra the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when none is left does the screen close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
