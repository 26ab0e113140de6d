/*
 * Shows a full-screen, swipeable gallery of images passed in through the launching intent, and
 * closes itself when tapped. onCreate sets the full-screen window flags, injects views, parses a
 * JSON array of ImgInfo from an intent extra into mPicList, hands that list to a GallyAda pager
 * adapter and moves to the requested start page. click2Switch, the GallyAda.Click2Switch callback,
 * also finishes the activity.
 */
package obrelia.com.views.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import obrelia.com.R;
import obrelia.com.model.rsp.ugc.ImgInfo;

public class ViewGallyAc extends AppCompatActivity implements GallyAda.Click2Switch {

    @ViewInject(R.id.img_view_pager)
    private ViewPager mViewPager;
    /**
     * This same list instance is given to the adapter, so it is cleared and refilled before the
     * adapter is built.
     */
    private List<ImgInfo> mPicList = new ArrayList<>();
    private GallyAda mViewPageAda = null;
    /**
     * The start page read from the intent; it is applied only when it is below the list size.
     */
    private int mCurrentPoi = 0;
    /**
     * Becomes 1 when the type extra equals the URL marker and 0 for any other value; it stays 0
     * when the extra is absent.
     */
    private int mImgType = 0;
    private boolean mFullScreenFlg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_view_gally);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.GONE);

        setFullScreen(mFullScreenFlg);
        // Fills mViewPager from its ViewInject annotation, so this must run before the pager is
        // used below.
        x.view().inject(this);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            String imgStr = intent.getStringExtra("JPUSH_IMGS");
            // Defaults to 0, the first image, when the extra is missing.
            mCurrentPoi = intent.getIntExtra("JPUSH_IMGPOI", 0);
            String imgType = intent.getStringExtra("VIEWGALLY_IMG_TYPE");
            if (imgType != null) {
                if ("VIEWGALLY_IMG_TYPE_URL".equals(imgType)) {
                    mImgType = 1;
                } else {
                    mImgType = 0;
                }
            }
            List<ImgInfo> picList = JSON.parseArray(imgStr, ImgInfo.class);
            mPicList.clear();
            // parseArray yields null when the extra is missing
            if (picList != null) {
                mPicList.addAll(picList);
            }
        }
        mViewPageAda = new GallyAda(this, mPicList);
        mViewPager.setAdapter(mViewPageAda);
        // For example, a start position of 5 with three images fails this check, and the pager
        // stays on page 0.
        if (mCurrentPoi < mPicList.size()) {
            mViewPager.setCurrentItem(mCurrentPoi);
        }
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void click2Switch() {
        finish();
    }

    /**
     * Sets or clears FLAG_FULLSCREEN by OR-ing it into, or masking it out of, the current window
     * attributes. FLAG_LAYOUT_NO_LIMITS is added or removed along with it.
     */
    protected void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
