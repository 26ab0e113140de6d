/*
 * Pager adapter that shows one zoomable image per path string, with an "n/total" page label,
 * loading each image asynchronously through xUtils. Pages are inflated in instantiateItem and
 * removed in destroyItem. isViewFromObject matches them because each page view is itself the key
 * object. A tap on a page reaches the host through IClk only when the two-argument constructor was
 * used.
 */
package obrelia.com.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsazo.lib.tool.xTool;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

import obrelia.com.R;
import obrelia.com.tool.util.Dia_Loading;

public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private List<String> mList = null;
    /**
     * Set only by the two-argument constructor, which casts the context; a context that does not
     * implement IClk makes that constructor throw ClassCastException.
     */
    private IClk mIClk = null;
    /**
     * One loading dialog is shared by all pages; it is non-null only while it is showing.
     */
    private Dia_Loading mDiaLoading = null;
    private int mImgType = 0;

    public interface IClk {
        void clkFinish();
    }

    public ViewPagerAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        mIClk = (IClk) context;
    }

    public ViewPagerAdapter(Context context, List<String> list, int imgType) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        mImgType = imgType;
    }

    /**
     * 返回图片的个数
     */
    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; it is attached to the container at the end of this method.
        View view = mInflater.inflate(R.layout.item_img, null);
        final ZoomImageView zoomImageView = (ZoomImageView) view.findViewById(R.id.picitem_zoom);
        TextView pageNum = (TextView) view.findViewById(R.id.pagenum);
        String path = mList.get(position);
        int num = position + 1;
        // For example, position 0 of four images shows "1/4".
        pageNum.setText(num + "/" + mList.size());
        // A null or empty path skips loading, so the page shows only its label.
        if (!StringUtils.isEmpty(path)) {
            // Several pages can start loading at once, but they share one dialog; the first load
            // to succeed or fail dismisses it.
            showLoading("");
            x.image().loadDrawable(path, xTool.INSTANCE.commonOpt(), new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {
                    dismissLoading();
                    // The cast assumes the loader returns a BitmapDrawable.
                    Bitmap bm = ((BitmapDrawable) result).getBitmap();
                    zoomImageView.setImageBitmap(bm);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the page keeps an empty image view.
                    dismissLoading();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the three-argument constructor leaves no click handler
                if (mIClk != null) {
                    mIClk.clkFinish();
                }
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * The null guard keeps a second dialog from opening while one is already showing.
     */
    private void showLoading(String des) {
        if (mDiaLoading != null) {
            return;
        }
        mDiaLoading = new Dia_Loading(mContext);
        mDiaLoading.showDialog(des, true);
    }

    private void dismissLoading() {
        if (mDiaLoading == null) {
            return;
        }
        mDiaLoading.dismissDia();
        // Clearing the field lets the next showLoading create a fresh dialog.
        mDiaLoading = null;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
