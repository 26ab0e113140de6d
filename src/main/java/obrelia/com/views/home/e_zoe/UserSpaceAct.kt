/*
 * Shows a three-tab pager, each tab holding a UserSpaceFrag tagged with tab id 1, 2 or 3, and
 * listens for app messages on the event bus. onCreate inflates the layout and registers with xEbs,
 * then initTabs binds AbFragAda to the mTabInfos and mFrags lists, then updateTabs fills those
 * lists. Because the adapter holds the same list objects, updateTabs clears and refills them and
 * then calls notifyDataSetChanged. Custom tab views are set only after that call, once the tabs
 * exist. The activity unregisters from the bus in onDestroy.
 */
package obrelia.com.views.home.e_zoe

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.util.xStr

import kotlinx.android.synthetic.main.la_page_tab.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.adapter.AbFragAda
import obrelia.com.base.views.AbBackAct
import obrelia.com.base.views.AbFrag
import obrelia.com.model.compont.page.TabInfo
import obrelia.com.tool.ToolUtil

@Route(path = "/account/userspacetab")
class UserSpaceAct : AbBackAct() {

    /**
     * Parallel to mFrags: index i in both lists describes the same page. Both lists are passed to
     * the adapter by reference.
     */
    private val mTabInfos = ArrayList<TabInfo>()
    private val mFrags = ArrayList<AbFrag>()
    private var mFragAda: AbFragAda? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_page_tab)
        injectBack(this,toolbar)
        xEbs.register(this)
        setToolTitle("个人空间")
        initTabs()
        updateTabs()
    }

    fun initTabs() {
        mFragAda = AbFragAda(supportFragmentManager, mFrags, mTabInfos)
        tabViewPager.adapter = mFragAda
        tabLayout.setupWithViewPager(tabViewPager, true)
        tabViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // Runs ToolUtil.selectTab on the newly selected tab when the user swipes pages.
            override fun onPageSelected(position: Int) {
                ToolUtil.selectTab(position, tabLayout)
            }
        })
    }




    /**
     * Clears the lists before adding, so calling this again replaces the three pages instead of
     * appending to them.
     */
    fun updateTabs() {
        var ti : TabInfo
        var tf : UserSpaceFrag
        mTabInfos.clear()
        mFrags.clear()
        ti = TabInfo()
        tf = UserSpaceFrag()
        ti.tabId = 1
        ti.tabName = "我关注的"
        // The fragment's mTag equals its tab id, 1 to 3. The !! cannot fail because tabId was just
        // assigned.
        tf.mTag = ti.tabId!!
        mTabInfos.add(ti)
        mFrags.add(tf)

        ti = TabInfo()
        tf = UserSpaceFrag()
        ti.tabId = 2
        ti.tabName = "视频收藏"
        tf.mTag = ti.tabId!!
        mTabInfos.add(ti)
        mFrags.add(tf)

        ti = TabInfo()
        tf = UserSpaceFrag()
        ti.tabId = 3
        ti.tabName = "文章收藏"
        tf.mTag = ti.tabId!!
        mTabInfos.add(ti)
        mFrags.add(tf)

        ToolUtil.setTabModel(tabLayout, mTabInfos.size)
        // Must come after the lists are filled. The loop below calls getTabAt(i)!! for each list
        // index and relies on the tab count now matching.
        mFragAda!!.notifyDataSetChanged()

        // Give each tab a custom view showing its name
        for (i in 0 until mTabInfos.size) {
            val tab = tabLayout.getTabAt(i)!!
            tab.setCustomView(R.layout.tab_item)
            tab.customView!!.findViewById<TextView>(R.id.tabtext).text = mTabInfos[i].tabName
        }
        // Starts with the first tab selected.
        ToolUtil.selectTab(0, tabLayout)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        // Returns on a null message. Only "USER_UPDATE_01" is matched, and its branch does
        // nothing.
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            "USER_UPDATE_01" -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        xEbs.unRegister(this)
    }
}
