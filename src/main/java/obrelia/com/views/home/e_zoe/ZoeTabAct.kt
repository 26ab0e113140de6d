/*
 * Hosts a three-page profile screen: a ViewPager is driven by AbFragAda over two parallel lists,
 * one of TabInfo entries and one of fragments, and a TabLayout shows custom tab views labelled
 * from those lists. onCreate must call initTabs to build the adapter, then updateTabs to fill the
 * lists, and only then initARouterData, because a page can only be chosen once pages exist. Each
 * page change shows the toolbar's edit item on the first page and hides it on the others. While
 * alive, the activity listens on the event bus and closes itself when a user-update message
 * arrives.
 */
package obrelia.com.views.home.e_zoe

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.StringUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.adapter.AbFragAda
import obrelia.com.base.views.AbBackAct
import obrelia.com.base.views.AbFrag
import obrelia.com.model.compont.page.TabInfo
import obrelia.com.tool.ToolUtil

@Route(path = "/account/usertab")
class ZoeTabAct : AbBackAct() {

    /**
     * mTabInfos and mFrags are index-aligned, so entry i of each describes the same page;
     * updateTabs refills both in place and then notifies the adapter that was built over them.
     */
    private val mTabInfos: MutableList<TabInfo> = ArrayList()
    private val mFrags: MutableList<AbFrag> = ArrayList()
    private var mFragAda: AbFragAda? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_page_tab)
        injectBack(this, findViewById(R.id.toolbar))
        // Registered here and unregistered in onDestroy, so onMessageEvent receives messages only
        // between those two calls.
        xEbs.register(this)
        setToolTitle("个人资料")
        initTabs()
        // Order matters: updateTabs dereferences mFragAda with !!, so initTabs must run first.
        updateTabs()
        initARouterData()
        //菜单
        setToolMenu(true)
    }

    fun initTabs() {
        val FM = supportFragmentManager
        mFragAda = AbFragAda(FM, mFrags, mTabInfos)
        val tablayout: TabLayout = findViewById(R.id.tabLayout)
        findViewById<ViewPager>(R.id.tabViewPager).adapter = mFragAda
        // setupWithViewPager creates the tabs from the adapter's pages; updateTabs later replaces
        // each tab's view with tab_item.
        tablayout.setupWithViewPager(this.findViewById<ViewPager>(R.id.tabViewPager), true)
        val tablayout_v_pager: ViewPager = this@ZoeTabAct.findViewById(R.id.tabViewPager)
        tablayout_v_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                ToolUtil.selectTab(position, this@ZoeTabAct.findViewById(R.id.tabLayout))
                setToolMenu(position == 0)//第一页显示修改按钮
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        val tabViewPager: ViewPager = this.findViewById(R.id.tabViewPager)
        // With three pages, a limit of 3 keeps every page attached instead of destroying the ones
        // swiped away.
        tabViewPager.setOffscreenPageLimit(3)

    }

    private fun initARouterData() {
        val intent = this.getIntent()
        if (intent != null) {
            // An "ID" extra of "07" or "08" opens on index 2, the third page; a null, empty or
            // other value leaves the first page showing.
            val Id: String? = intent.getStringExtra("ID")
            if (!StringUtils.isEmpty(Id)) {
                when (Id) {
                    "07" -> this.findViewById<ViewPager>(R.id.tabViewPager).currentItem = 2
                    "08" -> this.findViewById<ViewPager>(R.id.tabViewPager).currentItem = 2
                }
            }
        }
    }

    fun updateTabs(){
        val layout: TabLayout = findViewById(R.id.tabLayout)
        // Clearing first means a repeated call rebuilds exactly three tabs instead of appending
        // duplicates.
        mTabInfos.clear()
        mFrags.clear()
        var tabInfo = TabInfo()
        var fragment : AbFrag = ZoeInfoFrag()
        tabInfo.tabId = 1
        tabInfo.tabName = "我的资料"
        // Each fragment's mTag matches its tabId, giving 1, 2 and 3 for the three pages.
        fragment.mTag = tabInfo.tabId!!
        mTabInfos.add(tabInfo)
        mFrags.add(fragment)
        tabInfo = TabInfo()
        fragment = ZoeSpInfoFrag()
        tabInfo.tabId = 2
        tabInfo.tabName = "学员信息"
        fragment.mTag = tabInfo.tabId!!
        mTabInfos.add(tabInfo)
        mFrags.add(fragment)
        tabInfo = TabInfo()
        fragment = ZoeCompactFrag()
        tabInfo.tabId = 3
        tabInfo.tabName = "合同账单"
        fragment.mTag = tabInfo.tabId!!
        mTabInfos.add(tabInfo)
        mFrags.add(fragment)
        ToolUtil.setTabModel(layout, mTabInfos.size)
        mFragAda!!.notifyDataSetChanged()
        // After notifyDataSetChanged, the TabLayout is expected to hold one tab per page, so
        // getTabAt returns a tab for indices 0 to 2; if it does not, the !! throws.
        for (index in 0 until mTabInfos.size) {
            val tab = layout.getTabAt(index)
            tab!!.setCustomView(R.layout.tab_item)
            val view = tab.customView!!.findViewById<View>(R.id.tabtext) as TextView
            view.text = mTabInfos[index].tabName
        }
        ToolUtil.selectTab(0, layout)
    }

    /**
     * Toggles menu_updatezoe only if the menu and item exist. A true value also installs the click
     * listener; a false value only hides the item and leaves any earlier listener in place.
     */
    fun setToolMenu(show: Boolean) {
        if (findViewById<Toolbar>(R.id.toolbar).menu != null) {
            if (findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_updatezoe) != null) {
                findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_updatezoe).setVisible(show)
            }
        }
        if (show)
            findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_updatezoe -> ARouter.getInstance().build("/zoe/updateinfo").navigation()
                }
                // Returning false reports the click as unhandled even after navigating.
                false
            }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_zoe, menu)
        return true
    }

    //接收用户资料更新通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        // Null messages are ignored, and "USER_UPDATE_01" closes this screen; any other message
        // code has no effect.
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            "USER_UPDATE_01" -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

}
