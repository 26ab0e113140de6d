/*
 * Banner widget over SignSpan items that builds one page view per position: an image plus two
 * lines of text. The item list is held by the base banner class. The base class calls
 * onCreateItemView for each page it needs.
 */
package obrelia.com.tool.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsazo.lib.app.x;
import com.garsazo.lib.util.xImg;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

import obrelia.com.R;
import obrelia.com.model.ctx.SignSpan;
import obrelia.com.net.NetUtils;

public class SpanBanner extends BaseIndicatorBanner<SignSpan, SpanBanner> {

    /**
     * The shorter constructors pass null attributes or a zero style down to the three-argument
     * one.
     */
    public SpanBanner(Context context) {
        this(context, null, 0);
    }

    public SpanBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpanBanner(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        // A new view is inflated on every call, so each page gets its own image and text views.
        View itemView = View.inflate(x.ctx(), R.layout.span_img, null);

        ImageView bannerImg = (ImageView) itemView.findViewById(R.id.banner_img);
        TextView bannerContent2 = (TextView) itemView.findViewById(R.id.content2);
        TextView bannerContent3 = (TextView) itemView.findViewById(R.id.content3);

        // position indexes the base class's data list, so it must be below that list's size.
        SignSpan banner = mDatas.get(position);
        // The stored image value passes through NetUtils.getImgPath before xImg loads it into the
        // view.
        xImg.loadImg(NetUtils.getImgPath(banner.getBannerImg()), bannerImg);
        bannerContent2.setText(banner.getBannerContent2());
        bannerContent3.setText(banner.getBannerContent3());

        return itemView;
    }

}
