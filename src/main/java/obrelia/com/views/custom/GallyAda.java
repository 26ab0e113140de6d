/*
 * Backs a ViewPager with one ZoomImageView per ImgInfo. Each big image loads asynchronously
 * through xUtils, and the view is removed again when the pager destroys the page. The page view
 * itself is the key object returned from instantiateItem, which is why isViewFromObject compares
 * by identity. Taps on any page go to the Click2Switch taken from the context.
 */
package obrelia.com.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garsazo.lib.tool.xTool;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

import obrelia.com.model.rsp.ugc.ImgInfo;

/** Pages of big images (ImgInfo.bigImgPath); tapping a page asks the host to close. */
public class GallyAda extends PagerAdapter {

    public interface Click2Switch {
        void click2Switch();
    }

    private Context mContext;
    private List<ImgInfo> mList;
    private Click2Switch mClick;

    /** The context must implement Click2Switch. */
    public GallyAda(Context context, List<ImgInfo> list) {
        mContext = context;
        mList = list;
        // Because of this cast, a context that does not implement Click2Switch fails with
        // ClassCastException at construction rather than on the first tap.
        mClick = (Click2Switch) context;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ZoomImageView view = new ZoomImageView(mContext);
        ImgInfo info = mList.get(position);
        // Entries without a big image path still get an empty zoom view, so pages stay aligned
        // with list positions.
        if (info != null && info.getBigImgPath() != null) {
            x.image().loadDrawable(info.getBigImgPath(), xTool.INSTANCE.commonOpt(), new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {
                    // Bitmap results go through setImageBitmap so ZoomImageView refits the image
                    // to the view; other drawables bypass that refit.
                    if (result instanceof BitmapDrawable) {
                        Bitmap bm = ((BitmapDrawable) result).getBitmap();
                        view.setImageBitmap(bm);
                    } else {
                        view.setImageDrawable(result);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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
                mClick.click2Switch();
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
