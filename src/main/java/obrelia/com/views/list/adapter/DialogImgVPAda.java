/*
 * Supplies a ViewPager with one page per string in the list. Each page is an inflated image view,
 * sized for the screen, that loads from its string when the string is non-empty. instantiateItem
 * builds the page, adds it to the container and returns it as the page key. isViewFromObject
 * matches a view to that key, and destroyItem removes the view again.
 */
package obrelia.com.views.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garsazo.lib.tool.xTool;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import obrelia.com.R;
import obrelia.com.tool.ToolUtil;

/**
 * PageAdapter
 */

public class DialogImgVPAda extends PagerAdapter {

    /**
     * instantiateItem casts this context to Activity, so the constructor must be given an
     * Activity.
     */
    private Context mContext = null;
    //  数据源
    private List<String> mList = null;
    //  获取布局填充器
    private LayoutInflater mInflater = null;

    //  构造器
    public DialogImgVPAda(Context context, List<String> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //--------------移除viewpager中的当前view-------------
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without attaching, then added below, so each page joins the container exactly
        // once and the view itself serves as the page key.
        View view = mInflater.inflate(R.layout.item_img_dia, container, false);
        ImageView imageView = view.findViewById(R.id.img_dia);

        //  根据屏幕状态设置布局宽高
        ToolUtil.INSTANCE.getScreenDimenDialog((Activity) mContext, imageView);

        if (!StringUtils.isEmpty(mList.get(position))) {
            xTool.INSTANCE.loadImage(imageView, mList.get(position));
        }

        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
