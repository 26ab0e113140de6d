/*
 * Shows the user's complaint list, fetched through a presenter, and lets each item be opened,
 * withdrawn or deleted. The presenter is created and bound in initView before the first onRefresh,
 * so every request path depends on mCompPIImpl being set. Results come back through the view
 * callbacks: getCompsV2Res replaces mList and the adapter data together, and the withdraw and
 * delete callbacks reload the whole list. Item buttons report adapter positions that are looked up
 * in mList, so mList must mirror the adapter's data. An APPMSG_COMP_UPDATE app message also
 * reloads the list.
 */
package obrelia.com.views.list

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa

import kotlinx.android.synthetic.main.la_addrecy.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.view.annotation.ContentView

import obrelia.com.R
import obrelia.com.base.AbActWthBar
import obrelia.com.ipersen.presenter.ComplainListPIImpl
import obrelia.com.iview.view.ComplainListVI
import obrelia.com.model.rsp.ComplainGroup
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.CompAda
import obrelia.com.views.list.clickinter.RcyItemClick

/**
 * 投诉建议列表页面
 */
@ContentView(R.layout.la_addrecy)
@Route(path = "/function/compList")
class ComplainList : AbActWthBar(), ComplainListVI, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Presenter that runs the list, withdraw and delete requests. It is created in initView and
     * used with !! everywhere, so nothing may call getComps before initView has run.
     */
    var mCompPIImpl: ComplainListPIImpl? = null
    var mAdapter: CompAda? = null
    /**
     * Copy of the latest list given to the adapter. The click handlers index it by adapter
     * position.
     */
    var mList = ArrayList<ComplainGroup>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarBack()
        setToolBarTitle("投诉建议")
        setToolBarRight("申请", 8)
        // The toolbar action opens the add page directly, without the notice dialog that
        // btn_add_comp shows first.
        setToolBarRightListener(View.OnClickListener {
            ARouter.getInstance().build("/function/compAdd").navigation()
        })
        initView()
        // Loads the first data right after the presenter and adapter are set up.
        onRefresh()
    }

    private fun initView() {
        mCompPIImpl = ComplainListPIImpl()
        mCompPIImpl!!.init(this)

        ab_swipe_fresh.setOnRefreshListener(this)
        // The adapter starts with no data, and getCompsV2Res fills it.
        mAdapter = CompAda(null)
        mAdapter!!.setItemClk(object : RcyItemClick{
            override fun onItemClick(pos: Int) {
                itemClick(pos)
            }
        })
        // Button A withdraws the complaint and button B deletes it, each only after the user
        // confirms a dialog.
        mAdapter!!.setBtnAClk(object : RcyItemClick{
            override fun onItemClick(pos: Int) {
                backClick(pos)
            }
        })
        mAdapter!!.setBtnBClk(object : RcyItemClick{
            override fun onItemClick(pos: Int) {
                delClick(pos)
            }
        })
        RecyclerUtil.setLinRefreshLoad20(ab_swipe_fresh,ab_recycle, mAdapter)

        // The add button first shows the complaint notice from the stored master data, and only
        // accepting it navigates to the add page. If no master data is stored, no dialog appears
        // and the tap does nothing.
        btn_add_comp.setOnClickListener {
            var dia = Dia_OKCancel(this@ComplainList)
            dia.setClkListener(View.OnClickListener {
                dia.dismissDia()
                ARouter.getInstance().build("/function/compAdd").navigation()
            })
            SpStrings.getMasterData()?.let {
                dia.showDialogComp("投诉保密协议", it.complainNotice, "接受")
            }
        }
    }

    private fun itemClick(pos: Int) {
        // Passes the item's complaint info to the detail page as a JSON string under the key INFO.
        // A null complainInfo throws here.
        val complainInfo = mList[pos].complainInfo!!
        ARouter.getInstance()
                .build("/function/compDetail")
                .withString("INFO", JSON.toJSONString(complainInfo))
                .navigation()
    }

    private fun backClick(pos: Int) {
        val complainInfo = mList[pos].complainInfo!!
        // Reading c_id before the dialog means a null id throws at the click, before any
        // confirmation is shown.
        val cpId = complainInfo.c_id!!
        var dia = Dia_OKCancel(this@ComplainList)
        dia.setClkListener(View.OnClickListener {
            dia.dismissDia()
            // Sends the withdraw request, and backCompRes then reloads the list.
            mCompPIImpl!!.backComp(genBackCompReqParam(cpId))
        })
        dia.showDialog("您确定要撤销该条投诉？")
    }

    private fun delClick(pos: Int) {
        val complainInfo = mList[pos].complainInfo!!
        val cpId = complainInfo.c_id!!
        var dia = Dia_OKCancel(this@ComplainList)
        dia.setClkListener(View.OnClickListener {
            dia.dismissDia()
            mCompPIImpl!!.delComp(genDelCompReqParam(cpId))
        })
        dia.showDialog("您确定要删除该条投诉？")
    }

    private fun getComps() {
        mCompPIImpl!!.getCompsV2(genCompReqParam())
    }

    /**
     * Builds the list request. The token is added only when one is stored, so without a stored
     * token the request is sent without it.
     */
    private fun genCompReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETCOMPSV2)
        netSet.defaultSet(this@ComplainList)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        return  netSet
    }
    /**
     * Builds the same request as genCompReqParam plus the complaint id. genDelCompReqParam differs
     * only in its request type.
     */
    private fun genBackCompReqParam(cpId: String): NetSet {
        val netSet = NetSet(NetStrs.REQ.BACKCOMP)
        netSet.defaultSet(this@ComplainList)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        // 追加 ID
        netSet.postParam!!.add(PostParam("id", cpId))
        return  netSet
    }
    private fun genDelCompReqParam(cpId: String): NetSet {
        val netSet = NetSet(NetStrs.REQ.DELCOMP)
        netSet.defaultSet(this@ComplainList)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        // 追加 ID
        netSet.postParam!!.add(PostParam("id", cpId))
        return  netSet
    }

    override fun onRefresh() {
        // Clears the spinner at once rather than when the response arrives, so the list can change
        // after the spinner has gone.
        ab_swipe_fresh.isRefreshing = false
        getComps()
    }

    override fun getCompsV2Res(list: List<ComplainGroup>) {
        // mList and the adapter get the same items, so positions from adapter clicks match mList
        // indexes.
        mList.clear()
        mList.addAll(list)
        mAdapter!!.setNewData(list)
    }

    override fun backCompRes() {
        xToa.show("撤销成功")
        // Reloads the full list so it reflects the withdrawal. delCompRes does the same after a
        // delete.
        getComps()
    }

    override fun delCompRes() {
        xToa.show("删除成功")
        getComps()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    override fun onMessageEvent(msg: xAppMsg) {
        // Ignores a null message.
        if (xStr.isNull(msg)) {
            return
        }
        when (msg.getMsgWhat()) {
            "APPMSG_COMP_UPDATE" -> {
                // Another page can post this message to make the list reload.
                getComps()
            }
        }
    }
}
