/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentPagerAdapter, which calls getItem
 * only for positions that have no fragment yet.
 */
package obrelia.com.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**ViewPager 的 Fragment 列表*/
public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
