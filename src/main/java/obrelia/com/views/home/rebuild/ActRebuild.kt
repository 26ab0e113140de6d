/*
 * Shows one rebuild application received as JSON, sets the visibility and enabled state of its
 * withdraw, edit and submit buttons from flags in that model, and fills two lists with its info
 * and progress entries. onCreate sets up the toolbar, then initView creates the presenter,
 * attaches the adapters and click handlers before initValue parses the extra, so setView fills
 * lists that are already attached. Withdrawing asks for confirmation and then sends a request
 * through the presenter. Its success callback and an update event both close the screen.
 */
package obrelia.com.views.home.rebuild

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa

import kotlinx.android.synthetic.main.la_rebuild.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.view.annotation.ContentView

import obrelia.com.R
import obrelia.com.adapter.RebuildReplyAda
import obrelia.com.base.AbActWthBar
import obrelia.com.ipersen.presenter.RebuildApplyPIImpl
import obrelia.com.iview.view.RebuildApplyVI
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.StuBackModelX
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.FillAda

@Route(path = "/function/rebuild")
@ContentView(R.layout.la_rebuild)
class ActRebuild : AbActWthBar(), RebuildApplyVI
{

    private var mRebuildPIImpl : RebuildApplyPIImpl? = null
    // Receives the model's infos list in setView.
    private val mAdaStu = FillAda(R.layout.tm_xlr , null)
    // Receives the model's prgs list in setView.
    private val mAdaReply = RebuildReplyAda(null)
    // Set only when the PAGE_INFO extra is non-empty. The edit and submit handlers serialize it as
    // it is, and the withdraw request reads its s_id.
    private var mStuBackModelX : StuBackModelX? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setToolBarBack()
        setToolBarTitle("申请重修")
        // The right toolbar action opens the apply page without the PAGE_INFO or PAGE_ID extras
        // that the edit and submit buttons pass.
        setToolBarRight("申请" , 8)
        setToolBarRightListener {
            ARouter.getInstance().build("/function/rebuildApply").navigation()
        }
        // initView must run before initValue, because setView hands data to adapters and changes
        // buttons that initView prepares.
        initView()
        initValue()
    }

    private fun initValue()
    {
        val intent = intent
        if (intent != null)
        {
            val infoJson = intent.getStringExtra("PAGE_INFO")
            if (xStr.isNotEmpty(infoJson))
            {
                // Parsed only from a non-empty string. With no extra the screen keeps its layout
                // defaults and empty lists.
                mStuBackModelX = JSON.parseObject(infoJson , StuBackModelX::class.java)
                setView(mStuBackModelX!!)
            }
        }
    }

    /**
     * 设置重修申请信息界面
     */
    private fun setView(stuBackModelX : StuBackModelX)
    {
        // Each flag uses the same mapping. "0" hides the button, "1" shows it enabled and "2"
        // shows it disabled. A null flag or any other value leaves the button as the layout
        // defines it.
        val s = mStuBackModelX!!.backAble
        if (s != null)
        {
            when (s)
            {
                "0" ->
                {
                    btn_back.visibility = View.GONE
                }
                "1" ->
                {
                    btn_back.visibility = View.VISIBLE
                    btn_back.isEnabled = true
                }
                "2" ->
                {
                    btn_back.visibility = View.VISIBLE
                    btn_back.isEnabled = false
                }
            }
        }
        // editAble drives the edit button btn_up, with the same mapping as above.
        val s1 = mStuBackModelX!!.editAble
        if (s1 != null)
        {
            when (s1)
            {
                "0" ->
                {
                    btn_up.visibility = View.GONE
                }
                "1" ->
                {
                    btn_up.visibility = View.VISIBLE
                    btn_up.isEnabled = true
                }
                "2" ->
                {
                    btn_up.visibility = View.VISIBLE
                    btn_up.isEnabled = false
                }
            }
        }
        // reTakeAble drives the submit button btn_commit, with the same mapping as above.
        val s2 = mStuBackModelX!!.reTakeAble
        if (s2 != null)
        {
            when (s2)
            {
                "0" ->
                {
                    btn_commit.visibility = View.GONE
                }
                "1" ->
                {
                    btn_commit.visibility = View.VISIBLE
                    btn_commit.isEnabled = true
                }
                "2" ->
                {
                    btn_commit.visibility = View.VISIBLE
                    btn_commit.isEnabled = false
                }
            }
        }
        val statusBean = stuBackModelX.status
        if (statusBean != null)
        {
            rebuild_status.text = statusBean.name
            val addition = statusBean.addition
            // addition only picks the text colour. Values other than "0", "1" and "2" keep the
            // current colour, while the status name is shown in every case.
            addition?.apply {
                when (this)
                {
                    "0" -> rebuild_status.setTextColor(resources.getColor(R.color.colorPrimary))

                    "1" -> rebuild_status.setTextColor(resources.getColor(R.color.green_color))

                    "2" -> rebuild_status.setTextColor(resources.getColor(R.color.del_red))
                }
            }
        }
        // setNewData replaces the adapters' contents, so the lists show only this model's entries.
        mAdaStu.setNewData(stuBackModelX.infos)
        mAdaReply.setNewData(stuBackModelX.prgs)
    }

    private fun initView()
    {
        mRebuildPIImpl = RebuildApplyPIImpl()
        mRebuildPIImpl!!.init(this)
        ToolUtil.initVerDisableRecy(rebuild_stu , 0)
        rebuild_stu.adapter = mAdaStu
        ToolUtil.initVerDisableRecy(rebuild_recy , 0)
        rebuild_recy.adapter = mAdaReply
        /**
         * 撤销
         */
        btn_back.setOnClickListener {
            backBuild()
        }
        /**
         * 修改
         */
        btn_up.setOnClickListener {
            // Sends the whole current model back as JSON under PAGE_INFO, the same key initValue
            // reads, with PAGE_ID set to "UP".
            ARouter.getInstance().build("/function/rebuildApply")
                    .withString("PAGE_INFO" , JSON.toJSONString(mStuBackModelX))
                    .withString("PAGE_ID" , "UP")
                    .navigation()
        }
        /**
         * 上传
         */
        btn_commit.setOnClickListener {
            ARouter.getInstance().build("/function/rebuildApply")
                    .withString("PAGE_INFO" , JSON.toJSONString(mStuBackModelX))
                    .withString("PAGE_ID" , "UP")
                    .navigation()
        }
    }

    /**
     * 执行撤销
     */
    private fun backBuild()
    {
        // The request is sent only when the user confirms, and the dialog is dismissed before the
        // presenter call.
        val diaOK = Dia_OKCancel(this@ActRebuild)
        diaOK.setClkListener {
            diaOK.dismissDia()
            mRebuildPIImpl!!.stuBackAppAddV2(genStuBackAppAddV2ReqParam())
        }
        diaOK.showDialog("您确定要撤销该申请吗？")
    }

    private fun genStuBackAppAddV2ReqParam() : NetSet
    {
        // The withdraw request carries opKbn "D" and the model's s_id as id. The token is added
        // only when a non-empty one is stored.
        val netSet = NetSet(NetStrs.REQ.STUBACKAPPADDV2)
        netSet.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
        {
            netSet.postParam!!.add(PostParam("token" , SpStrings.getUserToken()))
        }
        netSet.postParam!!.add(PostParam("opKbn" , "D"))
        netSet.postParam!!.add(PostParam("id" , mStuBackModelX!!.s_id))
        return netSet
    }

    // Runs on the main thread. Null messages are ignored and only APPMSG_REBUILD_UPDATE is acted
    // on, by closing this screen so it does not show stale data.
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg : xAppMsg)
    {
        if (xStr.isNull(msg)) return
        when (msg.msgWhat)
        {
            "APPMSG_REBUILD_UPDATE" ->
            {
                finish()
            }
        }
    }

    /**
     * 撤销成功
     */
    override fun stuBackAppAddV2Res()
    {
        // Called by the presenter after the withdraw request succeeds. It shows a toast and then
        // closes the screen.
        xToa.show("撤销成功")
        finish()
    }

    override fun getDateBackAbleRes(monthList : List<Pair>){
        TODO("not implemented")
    }
}
