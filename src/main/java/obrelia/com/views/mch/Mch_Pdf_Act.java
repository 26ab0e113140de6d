/*
 * Shows a remote PDF in a pager on the screen reached through the /mch/pdf route. On create,
 * ARouter injection runs, then initView sets the title from the mch_title extra. It creates a
 * RemotePDFViewPager for the mch_href extra with this activity as its download listener, and it
 * decides whether a sign button leading to /zoe/sign is shown. The download callbacks hide the
 * progress bar and either attach the pager to the root layout or show an error toast. The adapter
 * they create is closed when the activity is destroyed.
 */
package obrelia.com.views.mch;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garsazo.lib.util.xToa;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;

@ContentView(R.layout.la_mch_pdf)
@Route(path = "/mch/pdf")
public class Mch_Pdf_Act extends AbActWthBar implements DownloadFile.Listener {

    /**
     * Default value only; setDownloadListener overwrites it with the mch_href extra, which can be
     * null.
     */
    private String mUrl = "http://203.0.113.10:8081/docs/resource/sample.pdf";
    private ImageView iv_back;
    /**
     * Created only in onSuccess, so it stays null when the download fails or never starts;
     * onDestroy checks for that.
     */
    private PDFPagerAdapter adapter;
    /**
     * Stays null when mch_href is missing or empty, because setDownloadListener then skips
     * creating it.
     */
    private RemotePDFViewPager remotePDFViewPager;
    @ViewInject(R.id.remote_pdf_root)
    private RelativeLayout pdf_root;
    @ViewInject(R.id.pb_bar)
    private ProgressBar pb_bar;

    //标题
    @ViewInject(R.id.tool_title)
    TextView mToolTitle;
    //返回按钮
    @ViewInject(R.id.tool_left)
    ImageButton mToolLeft;
    //签名按钮
    @ViewInject(R.id.tv_sign_webview)
    ImageButton mTXsign; //签名入口

    //关闭按钮
    @ViewInject(R.id.tool_close)
    ImageButton mToolClose;
    //共享按钮
    @ViewInject(R.id.tool_right)
    ImageButton mToolRight;
    //判断是否签名到入口
    private String mSignPayNo = "";
    /**
     * Null unless IFSIGN is true; in that case it holds the SIGN_TIMESTAMP extra, or null if that
     * extra is absent.
     */
    private String mSignTimeStamp = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initView, which is the first code here to read the intent.
        ARouter.getInstance().inject(this);
        initView();
    }

    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("mch_title");
            getIntent().getStringExtra("mch_href");
            mToolTitle.setText(intent.getStringExtra("mch_title"));

            getWindow().setFormat(PixelFormat.TRANSLUCENT);

            // The pager is created here but not yet shown; updateLayout adds it to the layout only
            // after the download succeeds.
            setDownloadListener();

            //判断是否需要签名
            if (getIntent().getBooleanExtra("IFSIGN", false)) {
                // The sign button shows only when IFSIGN is true; pay number and timestamp go to
                // /zoe/sign under the same keys.
                mTXsign.setVisibility(View.VISIBLE);
                //需要签名的pay number
                mSignPayNo = getIntent().getStringExtra("SIGN_PAYNO");
                mSignTimeStamp = getIntent().getStringExtra("SIGN_TIMESTAMP");

                //跳转到签名界面
                mTXsign.setOnClickListener(v -> ARouter.getInstance().build("/zoe/sign")
                        .withString("SIGN_PAYNO", mSignPayNo)
                        .withString("SIGN_TIMESTAMP", mSignTimeStamp)
                        .navigation());
            } else {
                mTXsign.setVisibility(View.GONE);
            }
        }
    }

    protected void setDownloadListener() {
         /*获取传送过来的地址*/
        mUrl = getIntent().getStringExtra("mch_href");
         /*注册remote pdf事件监听*/
        if (mUrl != null && !"".equals(mUrl)) {
            // Because this activity is passed as the listener, onSuccess, onFailure and
            // onProgressUpdate receive the download results.
            remotePDFViewPager = new RemotePDFViewPager(this, mUrl, this);
            // The pager is built in code rather than inflated from the layout, so its id has to be
            // assigned here.
            remotePDFViewPager.setId(R.id.pdfViewPager);
        }
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        // The adapter receives the file name that FileUtil extracts from the URL, not the
        // destinationPath reported by the callback.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    private void updateLayout() {
        // Everything in the root is removed first, so the pager ends up as its only child.
        pdf_root.removeAllViewsInLayout();

        pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onFailure(Exception e) {
        // Only the progress bar is hidden here; the pager is never attached, so the screen shows
        // just the toast.
        pb_bar.setVisibility(View.GONE);
        xToa.show("数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null when onSuccess never ran; otherwise close lets it release what it
        // opened.
        if (adapter != null) {
            adapter.close();
        }


    }


    /**
     * The back and close buttons both act like the system back key.
     */
    @Event(R.id.tool_left)
    private void left(View v) {
        onBackPressed();
    }

    @Event(R.id.tool_close)
    private void close(View v) {
        onBackPressed();
    }

    @Event(R.id.tool_right)
    private void right(View v) {
    }

}
