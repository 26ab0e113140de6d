/*
 * Inflates one item_welviewpage page per Model_ViewPager entry and loads the entry's image id into
 * its ImageView through IdcsUtil.loadImg. Each page view is also its own key: instantiateItem adds
 * it to the container and returns it, isViewFromObject compares by identity, and destroyItem
 * removes it.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.misavia.idcsollib.util.IdcsUtil;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.Model_ViewPager;

/**
 * 描述    : 欢迎页面的viewPage适配
 */
public class WelAdapter extends PagerAdapter {
    private List<Model_ViewPager> mList = null;
    private LayoutInflater mInflater = null;

    public WelAdapter(Context context, List<Model_ViewPager> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is inflated for every instantiation, because destroyItem only removes pages
        // and never keeps them for reuse.
        View view = mInflater.inflate(R.layout.item_welviewpage, null);
        ImageView img = (ImageView) view.findViewById(R.id.wel_item_img);
        Model_ViewPager item = mList.get(position);
        // A null entry still gets a page, just without an image loaded.
        if (item != null) {
            IdcsUtil.loadImg(img, item.getImgId());
        }
        container.addView(view);
        return view;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
