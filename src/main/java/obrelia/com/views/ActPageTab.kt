/*
 * Shows a page made of tabs, each backed by a TabFrag in a ViewPager that is linked to a
 * TabLayout. onCreate sets up the toolbar, then initView wires the presenter, the adapter and tab
 * syncing. getTabs reads the page description passed as JSON under PAGE_INFO and requests its
 * sub-pages. The presenter answers with updateTabs and updatePageInfo. updateTabs fills the
 * mTabInfos and mFrags lists the adapter was built on, notifies the adapter, then gives each tab a
 * custom view showing its name. updatePageInfo sets the toolbar title. initView must run before
 * getTabs so the adapter already exists when updateTabs is called.
 */
package obrelia.com.views

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr

import kotlinx.android.synthetic.main.la_page_tab.*

import obrelia.com.R
import obrelia.com.adapter.AbFragAda
import obrelia.com.base.model.AbModel
import obrelia.com.base.views.AbBackAct
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.PageTabPIImpl
import obrelia.com.iview.view.PageTabVI
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.compont.page.TabInfo
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.SpStrings

@Route(path = "/page/tabPage")
class ActPageTab : AbBackAct(), PageTabVI {
    private var mPageTabPIImpl: PageTabPIImpl = PageTabPIImpl()
    /**
     * Handed to the adapter in initView; updateTabs changes this list and mTabInfos in place and
     * then notifies the adapter.
     */
    private var mFrags: MutableList<AbFrag> = ArrayList<AbFrag>()
    private var mTabInfos: MutableList<TabInfo> = ArrayList<TabInfo>()
    private var mFragAda: AbFragAda? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_page_tab)
        injectBack(this, toolbar)
        initView()
        getTabs()
    }

    fun initView() {
        mPageTabPIImpl.init(this)
        mFragAda = AbFragAda(supportFragmentManager, mFrags, mTabInfos)
        tabViewPager.adapter = mFragAda
        tabLayout.setupWithViewPager(tabViewPager, true)
        tabViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // On each page change, whether from a swipe or a tab tap, the new index and the
                // tab layout are passed to ToolUtil.selectTab.
                ToolUtil.selectTab(position, tabLayout)
            }

        })
    }

    /**
     * 获取子页面信息
     */
    private fun getTabs() {
        val netSet = NetSet()
        // Throws if the activity was started without extras. PAGE_INFO is required as well, since
        // the cast to String fails when it is absent.
        val bundle: Bundle = this.intent!!.extras!!

        netSet.run {
            what = "1"
            ctx = this@ActPageTab
            isShowLoading = true
            loadMsg = "正在加载中..."
            monitorStr = ""
            url = NetStrs.REQ.GETSUBPAGE
            val pageInfo: PageAction = JSON.parseObject(bundle.getString("PAGE_INFO") as String, PageAction::class.java)
            // Only the page id from the parsed description goes into the request; the title
            // arrives later through updatePageInfo.
            val pageId = pageInfo.pageId

            if (!xStr.isEmpty(SpStrings.getUserToken())) {
                postParam!!.add(PostParam("token", SpStrings.getUserToken()))
            }
            postParam!!.add(PostParam("id", pageId))
        }


        mPageTabPIImpl.getTabs(netSet)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun updateTabs(tabInfos: List<TabInfo>) {
        mTabInfos.clear()
        mTabInfos.addAll(tabInfos)

        ToolUtil.setTabModel(tabLayout, mTabInfos.size)
        tabInfos.forEach {
            val instance = TabFrag()
            // Every tab info must carry a non-null tabId, or this line throws.
            instance.mTag = it.tabId!!
            mFrags.add(instance)
        }
        // setupWithViewPager listens to the adapter, so this call rebuilds the tabs. Because of
        // that, getTabAt(i) below returns a tab for each tab info.
        mFragAda!!.notifyDataSetChanged()

        for (i in 0 until tabInfos.size) {
            val tab: TabLayout.Tab = tabLayout.getTabAt(i)!!
            // The custom layout replaces the default tab label; its TextView with id tabtext
            // receives the tab's name.
            tab.setCustomView(R.layout.tab_item)
            val customView: View = tab.customView!!
            val viewById = customView.findViewById<TextView>(R.id.tabtext)
            viewById.text = tabInfos[i].tabName
        }
        // The first tab is selected only after every tab has its custom view.
        ToolUtil.selectTab(0, tabLayout)
    }

    override fun updatePageInfo(pageInfo: PageAction) {
        toolbar.title = pageInfo.pageTitle
    }

    override fun abNotice(abModel: AbModel) {
    }

}
