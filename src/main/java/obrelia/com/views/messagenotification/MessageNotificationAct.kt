/*
 * Shows a message centre screen with two swipeable tabs, "系统消息" and "个人消息", each holding a
 * MessageFrag, and a toolbar menu item that opens MessageRecycleBinAct. onCreate registers with
 * the xEbs event bus, wires AbFragAda to the pager in initTabs, then fills the adapter's lists in
 * updateTabs. The order matters: updateTabs dereferences mFragAda with !!, so initTabs must run
 * first. Swiping to a page re-selects its tab through ToolUtil and re-shows the menu item.
 */
package obrelia.com.views.messagenotification

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.Menu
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

/**
 * 消息中心
 */
@Route(path = "/function/messageCenter")
class MessageNotificationAct : AbBackAct() {

    /**
     * The same list objects are passed to AbFragAda. updateTabs clears and refills them in place
     * and then notifies the adapter, so index i in mFrags and mTabInfos always describe the same
     * tab.
     */
    private val mFrags: MutableList<AbFrag> = mutableListOf()
    private val mTabInfos: MutableList<TabInfo> = mutableListOf()
    private var mFragAda: AbFragAda? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_page_tab)
        injectBack(this, toolbar)
        // This registration is balanced by xEbs.unRegister in onDestroy.
        xEbs.register(this)
        setToolTitle("消息中心")
        initTabs()
        updateTabs()
        setToolMenu(true)
    }

    fun initTabs() {
        mFragAda = AbFragAda(
                supportFragmentManager,
                mFrags,
                mTabInfos)
        tabViewPager.adapter = mFragAda
        // With autoRefresh set to true, TabLayout rebuilds its tabs whenever the adapter's data
        // changes. This is why updateTabs sets the custom tab views only after
        // notifyDataSetChanged.
        tabLayout.setupWithViewPager(tabViewPager, true)
        tabViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            override fun onPageSelected(p0: Int) {
                ToolUtil.selectTab(p0, tabLayout)
                setToolMenu(true)
            }
        })
        // A limit of 2 keeps up to two pages on each side alive. With the two tabs built here,
        // neither fragment is destroyed when swiping.
        tabViewPager.offscreenPageLimit = 2
    }

    /**
     * 显示或隐藏回收站菜单
     */
    fun setToolMenu(show: Boolean) {
        // The menu item may not be found yet, for example before onCreateOptionsMenu has inflated
        // R.menu.menu_recycle. In that case the visibility change is skipped, but the click
        // listener below is still installed.
        if (toolbar.menu != null && toolbar.menu.findItem(R.id.menu_updatezoe) != null) {
            val item = toolbar.menu.findItem(R.id.menu_updatezoe)
            item.isVisible = show
        }
        if (show) {
            // Each call with show=true replaces the previous listener. Returning false reports the
            // click as not consumed.
            toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menu_updatezoe) {//进入回收站
                    startActivity(Intent(applicationContext, MessageRecycleBinAct::class.java))
                }
                false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_recycle, menu)
        return true
    }

    /**
     * 更新TAB信息
     */
    fun updateTabs() {
        // Clearing both lists first means repeated calls rebuild exactly two tabs instead of
        // appending duplicates.
        mTabInfos.clear()
        mFrags.clear()
        var tabInfo: TabInfo
        var tabFrag: MessageFrag

        tabInfo = TabInfo()
        tabFrag = MessageFrag()

        tabInfo.tabId = 1
        tabInfo.tabName = "系统消息"
        // The fragment's mTag receives the tab id (1 or 2), which identifies which message list
        // that page belongs to.
        tabFrag.mTag = tabInfo.tabId!!

        mTabInfos.add(tabInfo)
        mFrags.add(tabFrag)

        tabInfo = TabInfo()
        tabFrag = MessageFrag()

        tabInfo.tabId = 2
        tabInfo.tabName = "个人消息"
        tabFrag.mTag = tabInfo.tabId!!

        mTabInfos.add(tabInfo)
        mFrags.add(tabFrag)

        //Tab模式
        ToolUtil.setTabModel(tabLayout, mTabInfos.size)
        mFragAda!!.notifyDataSetChanged()
        for (i in 0 until mTabInfos.size) {
            // getTabAt(i) is assumed non-null for every i below mTabInfos.size, which relies on
            // the tabs rebuilt by notifyDataSetChanged above.
            val tab = tabLayout.getTabAt(i)
            tab!!.setCustomView(R.layout.tab_item)
            val view = tab.customView
            val tv = view!!.findViewById<TextView>(R.id.tabtext)
            tv.text = mTabInfos[i].tabName
        }
        // Whenever the tabs are rebuilt, the first tab (system messages) is selected.
        ToolUtil.selectTab(0, tabLayout)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//主线程执行
    fun onMessageEvent(msg: xAppMsg) {
        // Null events are ignored. The handler runs on the main thread because of ThreadMode.MAIN.
        if (xStr.isNull(msg)) {
            return
        }
        when (msg.msgWhat) {
            "USER_UPDATE_01" -> {
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

}
