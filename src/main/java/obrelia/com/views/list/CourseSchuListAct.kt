/*
 * Shows the syllabus list in pages, with pull-to-refresh and load-more on a quick adapter. mPage
 * holds the page number: a refresh resets it to 1 and each load-more adds one, then NetSyll sends
 * the request tagged SYLL_01. The reply arrives as an event-bus message, matched by that tag, and
 * goes to RecyclerUtil.CompleteRL along with whether it is the first page. The activity registers
 * with the bus in onCreate and unregisters in onDestroy.
 */
package obrelia.com.views.list

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.la_oprecycle.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.view.annotation.ContentView

import obrelia.com.R
import obrelia.com.base.AbActWthBar
import obrelia.com.model.req.UidIdPageQ
import obrelia.com.model.rsp.Result
import obrelia.com.model.rsp.Syllabus
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.CourseSchuAda

/**
 * 课程表列表页面
 */
@ContentView(R.layout.la_oprecycle)
@Route(path = "/action/courseschu")
class CourseSchuListAct : AbActWthBar(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private var mAda : CourseSchuAda? = null
    /**
     * Page number of the latest request, starting at 1. For example, two load-more calls after a
     * refresh give 3, and the next refresh gives 1 again.
     */
    private var mPage = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the first NetSyll, so the reply already has a listener when it
        // arrives.
        xEbs.register(this)
        setToolBarBack()
        setToolBarTitle("课程表")
        initRefresh()
        NetSyll()
    }

    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

    private fun initRefresh() {
        val listA = ArrayList<Syllabus>()
        ab_swipe_fresh!!.setOnRefreshListener(this)
        mAda = CourseSchuAda(listA)
        mAda!!.setEnableLoadMore(true)
        mAda!!.setOnLoadMoreListener(this)
        RecyclerUtil.setLinRefreshLoad(ab_swipe_fresh, ab_recycle!!, mAda!!)
        // Sets up the initial state with the empty list treated as a first page, before any data
        // arrives.
        RecyclerUtil.CompleteRL(ab_swipe_fresh, ab_recycle, mAda, true, listA)
    }

    override fun onRefresh() {
        mPage = 1
        NetSyll()
    }

    override fun onLoadMoreRequested() {
        mPage += 1
        NetSyll()
    }

    private fun NetSyll() {
        var reqParam = UidIdPageQ()
        reqParam.comBuild()
        if (!StringUtils.isEmpty(SpStrings.getUserToken())) {
            reqParam.setToken(SpStrings.getUserToken())
        }
        // The page number goes as a string, so mPage 3 becomes "3".
        reqParam.setPage(mPage.toString()+"")
        // The tag SYLL_01 is what onMessageEvent matches to pick out this reply.
        NetReq.getSyllabus("SYLL_01", NetUtils.gen2Str(reqParam))
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) {
            return
        }
        when (rsp.what) {
            "SYLL_01" -> {
                // Parses the JSON body into a Result of Syllabus items. The TypeReference keeps
                // the generic element type.
                var result = JSON.parseObject<Result<Syllabus>>(rsp.msg,object :TypeReference<Result<Syllabus>>(){})
                if (NetUtils.isSuccess(result)) {
                    var listA = result.list
                    // mPage==1 tells CompleteRL whether this is the first page. A result that is
                    // not a success is not passed on.
                    RecyclerUtil.CompleteRL(ab_swipe_fresh, ab_recycle, mAda, mPage==1, listA)
                }
            }
        }
    }
}
