/*
 * Hosts a screen with three tabs, each backed by a QuesFra page. initTabs builds the pager adapter
 * from the shared tab and fragment lists and links the tab strip to the pager. updateTabs then
 * fills both lists in matching order and refreshes the adapter, so it must run after initTabs. The
 * activity registers with xEbs in onCreate and unregisters in onDestroy, so events reach
 * onMessageEvent only while it is alive.
 */
package obrelia.com.views.questionandanswers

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
 * 问答活动
 */
@Route(path = "/question/quesList")
class QueAndAnsAct : AbBackAct() {

    /**
     * Created in initTabs; updateTabs dereferences it with !!, so it must not run first.
     */
    private var mFragAda: AbFragAda? = null
    /**
     * Kept index-aligned with mTabInfos: the fragment at position i shows the tab at position i.
     */
    private var mFrags: MutableList<AbFrag> = ArrayList()
    private var mTabInfos: MutableList<TabInfo> = ArrayList()

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.la_page_tab)
        injectBack(this, toolbar)
        xEbs.register(this)

        setToolTitle("示例问答")

        initTabs()
        updateTabs()
    }

    //初始化顶部主菜单
    fun initTabs() {
        // viewPager 设置 Adapter
        mFragAda = AbFragAda(supportFragmentManager, mFrags, mTabInfos)
        // With autoRefresh true, setupWithViewPager rebuilds the tabs whenever the adapter reports
        // a data change.
        tabViewPager.adapter = mFragAda
        // tabLayout 和 tabViewPager 进行关联
        tabLayout.setupWithViewPager(tabViewPager, true)
        // 监听页面变化
        tabViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Keeps the tab styling in step when the user swipes rather than taps.
            override fun onPageSelected(position: Int) {
                ToolUtil.selectTab(position, tabLayout)
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a fragment's view.
        tabViewPager.offscreenPageLimit = 3 //预加载
    }

    //动态更新导航栏 和导航条的变化同步
    fun updateTabs() {

        // Clearing first keeps repeated calls from appending duplicate tabs.
        this.mTabInfos.clear()
        this.mFrags.clear()

        run {
            val info = TabInfo()
            val fra = QuesFra()
            info.tabId = 1
            info.tabName = "问答首页"
            // Each fragment's mTag equals its tab's id (1, 2, 3), so a page can tell which list it
            // belongs to.
            fra.mTag = info.tabId!!
            mTabInfos.add(info)
            mFrags.add(fra)
        }
        run {
            val info = TabInfo()
            val fra = QuesFra()
            info.tabId = 2
            info.tabName = "我的回答"
            fra.mTag = info.tabId!!
            mTabInfos.add(info)
            mFrags.add(fra)
        }
        run {
            val info = TabInfo()
            val fra = QuesFra()
            info.tabId = 3
            info.tabName = "我的提问"
            fra.mTag = info.tabId!!
            mTabInfos.add(info)
            mFrags.add(fra)
        }
        // Tab mode is chosen from the final tab count, which is 3 here.
        ToolUtil.setTabModel(tabLayout, mTabInfos.size)
        mFragAda!!.notifyDataSetChanged()
        // Runs after notifyDataSetChanged, so getTabAt(i) finds the rebuilt tabs for i = 0..2.
        for (i in 0 until mTabInfos.size) {
            val tab = tabLayout.getTabAt(i)!!
            tab.setCustomView(R.layout.tab_item)
            tab.customView!!.findViewById<TextView>(R.id.tabtext).text = mTabInfos.get(i).tabName
        }
        // Marks the first tab as selected, since onPageSelected does not fire for the initial
        // page.
        ToolUtil.selectTab(0, tabLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_no_pic, menu)
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        if ( xStr.isNull(msg)) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }
}
