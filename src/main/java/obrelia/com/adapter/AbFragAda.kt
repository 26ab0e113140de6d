/*
 * Serves a fixed list of AbFrag pages to a ViewPager. Before adding the requested page,
 * instantiateItem removes every fragment tagged for this container in one transaction. Only the
 * three-argument constructor fills the manager and the lists; with the one-argument constructor,
 * fm stays null and instantiateItem fails on the !!. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged rebuilds every page.
 */
package obrelia.com.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.ViewGroup

import obrelia.com.base.views.AbFrag
import obrelia.com.model.compont.page.TabInfo

class AbFragAda : FragmentPagerAdapter{
    private var mFragmentList: List<AbFrag> = mutableListOf()
    private var mTabInfos : List<TabInfo> = mutableListOf()
    /**
     * Only the three-argument constructor sets this; instantiateItem dereferences it with !!.
     */
    private var fm : FragmentManager? = null

    constructor(fm: FragmentManager, fragments:List<AbFrag>, titles: List<TabInfo>) : this(fm) {
        this.fm = fm
        mFragmentList = fragments
        mTabInfos = titles
    }

    constructor(fm: FragmentManager):super(fm){

    }

    /**
     * 先移除已存在的同名fragment，再添加并attach当前位置的fragment
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ft = fm!!.beginTransaction()
        // The range 0..count is inclusive, so count + 1 tags are checked before the break.
        // Example: container id 100 with 3 pages checks "android:switcher:100:0" through
        // "android:switcher:100:3" and removes any fragment found.
        for (i in 0..count) {
            val itemId = getItemId(i)
            val name = makeFragmentName(container.id, itemId)
            val fragment = fm!!.findFragmentByTag(name)
            if (fragment != null) {//根据name可能为null
                ft.remove(fragment)
            }
            if (i == count) {
                break
            }
        }
        // getItem returns the stored instance rather than a new one, so the same fragment object
        // is added and attached again each time its position is instantiated.
        ft.add(container.id, getItem(position))
        ft.attach(getItem(position))
        // commit only schedules the transaction, so the removals and the add take effect later,
        // not before the return.
        ft.commit()
        return getItem(position)
    }


    /**
     * Builds the same tag format that FragmentPagerAdapter uses, so fragments the base class added
     * can be found and removed.
     */
    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }


    override fun getCount(): Int {
        return mFragmentList.size
    }


     override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
