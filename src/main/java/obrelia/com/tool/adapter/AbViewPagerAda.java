/*
 * Pager adapter that serves fragments and tab titles from two parallel lists given to the
 * constructor, both read with the same page position.
 */
package obrelia.com.tool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AbViewPagerAda extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public AbViewPagerAda(FragmentManager fm) {
        super(fm);
    }

    public AbViewPagerAda(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        mFragmentList = list;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list, so the fragment list needs at least as many
        // entries as there are titles.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions stay below the count, so the modulo leaves them unchanged: with 3 titles,
        // position 2 gives 2 % 3 = 2.
        return mTitles.get(position % mTitles.size());
    }

}
