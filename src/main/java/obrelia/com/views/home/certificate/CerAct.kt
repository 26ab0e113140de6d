/*
 * Shows a certificate management screen with two tabs, "我的证书" and "其他证书", paged by a ViewPager.
 * The toolbar add item opens ExternalCerApplyAct, with a two-second guard against repeated taps,
 * and the save button opens SubCerAddressAct. onCreate also requests the survey list. If that list
 * has entries, a dialog appears, and its confirm callback showMes navigates to "/test/testlist".
 * The activity registers with xEbs in onCreate and unregisters in onDestroy. initTabs must run
 * before updateTabs, which dereferences the adapter it creates.
 */
package obrelia.com.views.home.certificate

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.garsazo.lib.app.x
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa

import kotlinx.android.synthetic.main.la_page_tab.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.adapter.AbFragAda
import obrelia.com.base.views.AbBackAct
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.questionnaire.QuestionnaireListPIImpl
import obrelia.com.iview.view.questionnaire.QuestionnaireListVi
import obrelia.com.model.compont.page.TabInfo
import obrelia.com.model.rsp.questionnaire.QuestionnaireList
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.custom.DialogUtil

@Route(path = "/apy/list")
class CerAct : AbBackAct(), QuestionnaireListVi, DialogUtil.IcommonDia {

    /**
     * The adapter holds the same mFrags and mTabInfos lists that updateTabs rebuilds, so changes
     * reach it through notifyDataSetChanged.
     */
    private var mFragAda: AbFragAda? = null
    private var btnSave: Button? = null
    private val mFrags = mutableListOf<AbFrag>()
    private val mTabInfos = mutableListOf<TabInfo>()
    private var questionnaireListPIImpl: QuestionnaireListPIImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_page_tab)
        injectBack(this, toolbar)
        // Pairs with unRegister in onDestroy; onMessageEvent is the subscriber.
        xEbs.register(this)
        setToolTitle("证书管理")
        initTabs()
        updateTabs()
        questionnaireJudge()
    }
    fun initTabs(){
        btnSave = findViewById(R.id.btn_save)
        btnSave!!.visibility= View.VISIBLE
        mFragAda = AbFragAda(supportFragmentManager, mFrags, mTabInfos)
        tabViewPager.adapter = mFragAda
        tabLayout.setupWithViewPager(tabViewPager, true)

        // On each page change, ToolUtil.selectTab keeps the tab styling in step with the pager.
        tabViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                ToolUtil.selectTab(position, tabLayout)
            }
        })
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // For example, with the last tap at 10000 ms, a tap at 11500 gives a difference of
                // 1500, which is under 2000, so a toast is shown and the click is consumed. A tap
                // at 12100 gives 2100, so the time is recorded and the apply screen opens.
                R.id.menu_add -> if (System.currentTimeMillis() - lastClickTime < 2000) {
                    xToa.show(x.ctx().resources.getString(R.string.do_not_operate_frequently))
                    return@setOnMenuItemClickListener true
                } else {
                    lastClickTime = System.currentTimeMillis()
                    startActivity(Intent(applicationContext, ExternalCerApplyAct::class.java))
                }
            }
            // Other items and accepted add taps both report the click as not consumed.
            false
        }
        btnSave!!.setOnClickListener {
            startActivity(Intent(applicationContext,SubCerAddressAct::class.java))
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return true
    }

    override fun questionnaireList(questionnaireList: QuestionnaireList?) {
        // A null list inside the response ends quietly; the dialog appears only for one or more
        // entries.
        if (questionnaireList!!.list==null){
            return
        }
        if (questionnaireList.list.size >0){
            // The final "满意度调查" argument is the tag that showMes checks on confirm.
            DialogUtil.showMessageDialog2(this, "未完成的满意度调查", "有未完成的满意度调查，填写调查问卷？", "", "确认", this, "满意度调查")
        }
    }
    override fun showMes(tag: String) {
        if (tag == "满意度调查") {
            // Opens the survey list with the fixed extras ID "11" and FROM_LAUNCH true.
            ARouter.getInstance().build("/test/testlist").withString("ID", "11").withBoolean("FROM_LAUNCH",true).navigation()
        }
    }
    private fun questionnaireJudge(){
        questionnaireListPIImpl = QuestionnaireListPIImpl(this)
        val netSet = questionnaireListReqParam()
        // The response returns through questionnaireList.
        questionnaireListPIImpl!!.getQuestionnaireFragList(netSet)
    }
    private fun questionnaireListReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETSURVERS)
        netSet.defaultSet(this)
        // Only the token is sent, and only when one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken())) netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        return netSet
    }
    fun updateTabs() {
        // Both lists are cleared first, so calling this again does not duplicate tabs; a tab's
        // position in the lists is its page index.
        mTabInfos.clear()
        mFrags.clear()

        var tabInfo = TabInfo()
        val myCerFrag = MyCerFrag()
        tabInfo.tabId = 1
        tabInfo.tabName = "我的证书"
        mTabInfos.add(tabInfo)
        mFrags.add(myCerFrag)

        tabInfo = TabInfo()
        val ocfn = OtherCerFragNew()
        tabInfo.tabId = 2
        tabInfo.tabName = "其他证书"
        mTabInfos.add(tabInfo)
        mFrags.add(ocfn)

        ToolUtil.setTabModel(tabLayout, mTabInfos.size)

        // setupWithViewPager was called with autoRefresh true, so this notify rebuilds the tabs
        // before the loop below reads them with getTabAt.
        mFragAda!!.notifyDataSetChanged()
        var size = mTabInfos.size
        var index = 0
        // Each tab gets the tab_item layout, with its text set from the matching entry; for
        // example, index 1 shows "其他证书".
        while (index < size) {
            val xTab = tabLayout.getTabAt(index)
            xTab!!.setCustomView(R.layout.tab_item)
            val customTab = xTab!!.customView
            val tabText = customTab!!.findViewById<TextView>(R.id.tabtext) as TextView
            tabText.text = mTabInfos[index].tabName
            index++
        }
        // Starts with the first tab styled as selected.
        ToolUtil.selectTab(0, tabLayout)
    }

    /**
     * Starting at 0 lets the first add tap always pass the two-second check.
     */
    private var lastClickTime: Long = 0
    /**
     * 接收应用事件，USER_UPDATE_01 暂不处理
     * @param msg xAppMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        // Messages that xStr.isNull rejects are ignored.
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            "USER_UPDATE_01" -> {
            }
        }
    }

    /**
     * Unregisters so the bus no longer delivers events to this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }
}
