/*
 * Shows a web page in an embedded WebView whose address is handed in through setUrl before the
 * view is created. onViewCreated turns on JavaScript, zoom and wide-viewport layout, then loads
 * the address. Later link taps are routed: phone links go to the system, and web links stay in
 * this view.
 */
package obrelia.com.act.consultation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseFrag;
import obrelia.com.util.CheckUtil;

/**
 * 网页显示
 *
 */
@ContentView(R.layout.frag_urlview)
public class UrlFrag extends BaseFrag {

    @ViewInject(R.id.urlview)
    private WebView webView = null;

    private String url = null;

    /**
     * Only stored; url is read once in onViewCreated, so a later call does not reload the page.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getActivity().getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Color 0 is fully transparent in ARGB, which together with the translucent window format
        // set above lets the background show through.
        webView.setBackgroundColor(0); // 设置背景色
        // 使之不黑
        String fileUrl = CheckUtil.formatUrl(url);
        webView.loadUrl(fileUrl);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never loads a tapped link on its
                // own: tel: links open an ACTION_VIEW intent, http and https links load in this
                // view, and any other scheme is dropped.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                return true;
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
