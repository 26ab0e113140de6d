/*
 * Shows one page of mixed cards in a pull-to-refresh list, fetched by page id through a presenter.
 * onCreate sets the layout and toolbar, then initView wires the refresh layout, the presenter and
 * the adapter. onRefresh then runs for the first load. Each refresh posts the stored token, when
 * there is one, and the page id. The presenter answers through loadPageCards, which fills the
 * list, and updatePageInfo, which sets the toolbar title. initView must run before any refresh,
 * because getTabItems dereferences the presenter with !!.
 */
package obrelia.com.views

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xStr

import kotlinx.android.synthetic.main.la_page_single.*

import org.xutils.common.util.DensityUtil

import obrelia.com.R
import obrelia.com.adapter.MixRecyAda
import obrelia.com.adapter.decor.CardVerDecor
import obrelia.com.base.model.AbModel
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.PageSinglePIImpl
import obrelia.com.iview.view.PageSingleVI
import obrelia.com.model.MixCardItem
import obrelia.com.model.compont.page.PageAction
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings

@Route(path = "/page/singlePage")
class ActPageSingle : AbBackAct(), PageSingleVI, SwipeRefreshLayout.OnRefreshListener {
    var mSinglePIImpl: PageSinglePIImpl? = null
    var mixRecyAda: MixRecyAda? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_page_single)
        injectBack(this, toolbar)
        initView()
        onRefresh()
    }

    fun initView() {
        mSwipeRefresh_pagesingle.setColorSchemeColors(xTool.getColor(R.color.colorPrimary))
        mSwipeRefresh_pagesingle.setOnRefreshListener(this)
        // The presenter is created and bound to this view before any request is made, since
        // getTabItems and the view callbacks depend on it.
        mSinglePIImpl = PageSinglePIImpl()
        mSinglePIImpl!!.init(this)
        // Starts with no data; rows arrive later through loadPageCards.
        mixRecyAda = MixRecyAda(null)
        single_page_recy.run {
            layoutManager = LinearLayoutManager(this@ActPageSingle)
            addItemDecoration(CardVerDecor(DensityUtil.dip2px(16f)))
            adapter = mixRecyAda
        }
        RecyclerUtil.setLinRefreshLoad0(mSwipeRefresh_pagesingle, single_page_recy, mixRecyAda)

    }

    private fun getTabItems() {
        val pageId = ToolUtil.getPageId(intent)
        val netSet = NetSet()
        netSet.run {
            what = "2"
            ctx = this@ActPageSingle
            isShowLoading = true
            loadMsg = "正在加载中..."
            monitorStr = ""
            url = NetStrs.REQ.GETSUBPAGE
            // The token goes into the request only when the stored user token is non-empty; the
            // page id is sent every time.
            if (!xStr.isEmpty(SpStrings.getUserToken())) {
                postParam!!.add(PostParam("token", SpStrings.getUserToken()))
            }
            // The page id comes from ToolUtil.getPageId reading this activity's intent.
            postParam!!.add(PostParam("id", pageId))
        }

        mSinglePIImpl!!.getSingleTabs(netSet)
    }

    override fun loadPageCards(datas: List<MixCardItem>) {
        mixRecyAda!!.setNewData(datas)
    }

    override fun onRefresh() {
        // The swipe spinner is cleared before the request is sent, so during the fetch only the
        // request's own loading setting reflects progress.
        mSwipeRefresh_pagesingle.setRefreshing(false)
        getTabItems()
    }

    override fun updatePageInfo(pageInfo: PageAction) {
        toolbar.title = pageInfo.pageTitle
    }

    override fun abNotice(abModel: AbModel) {
    }
}
