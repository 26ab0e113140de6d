/*
 * Supplies the pages of a ViewPager, one per Model_ViewPager entry, each page being a freshly
 * inflated layout whose WebView loads that entry's URL. instantiateItem builds the page,
 * configures its WebView through AboutSpHolder, attaches it to the container and returns the view
 * itself as the page key, which isViewFromObject and destroyItem both rely on.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.Model_ViewPager;

/**
 * 关于页面
 */
public class AboutSpAdapter extends PagerAdapter {

    private LayoutInflater mInflater = null;

    private List<Model_ViewPager> mList = null;

    public AboutSpAdapter(Context mContext, List<Model_ViewPager> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager asks for none.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key handed out by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        AboutSpHolder holder = new AboutSpHolder();
        View view = mInflater.inflate(R.layout.item_aboutsp, null);

        holder.webView = (WebView) view.findViewById(R.id.item_aboutsp);
        // initSetting reads the settings from webView, so it must run after webView is assigned.
        holder.initSetting();
        holder.setUrl(mList.get(position).getUrl());
        container.addView(view);
        return view;
    }

    static class AboutSpHolder {
        WebView webView = null;
        WebSettings webSettings = null;

        AboutSpHolder initSetting() {
            webSettings = webView.getSettings();

            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            return this;
        }

        void setUrl(String url) {
            webView.loadUrl(url);
            // Returning true after loading the URL in the same view keeps followed links inside
            // this page's WebView instead of leaving it.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }
}
