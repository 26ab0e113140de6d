/*
 * Runs the app's home screen: a toolbar, a navigation drawer whose header shows the stored user
 * plus a menu, and a ViewPager of tab fragments. onCreate fires the tab, user-info, version-alert
 * and launch-ad requests, then may show the notification and first-run agreement dialogs. Replies
 * come back through presenter callbacks such as updateTabs and questionnaireList, or as xNtRsp
 * events whose what string picks a branch in onMessageEvent. The user info stored through
 * SpStrings is the shared state: it decides the drawer menu, the extra tabs and which tab starts
 * selected. A changed HOME_05 reply rewrites it and rebuilds the tabs, and xAppMsg events trigger
 * tab reloads and the logout refresh.
 */
package obrelia.com.views

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.app.x
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xCxt
import com.garsazo.lib.util.xSP
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xVersion

import kotlinx.android.synthetic.main.home_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.common.util.DensityUtil
import org.xutils.view.annotation.ContentView

import obrelia.com.App
import obrelia.com.R
import obrelia.com.adapter.AbFragAda
import obrelia.com.adapter.HomeMenuAda
import obrelia.com.base.model.AbModel
import obrelia.com.base.views.AbAct
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.ComPIImpl
import obrelia.com.ipersen.presenter.LaunchAdPIImpl
import obrelia.com.ipersen.presenter.VersionAlertPIImpl
import obrelia.com.ipersen.presenter.questionnaire.QuestionnaireListPIImpl
import obrelia.com.iview.view.ComVI
import obrelia.com.iview.view.LaunchAdVI
import obrelia.com.iview.view.VersionAlertVI
import obrelia.com.iview.view.questionnaire.QuestionnaireListVi
import obrelia.com.model.apps.HomeMenu
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.compont.page.TabInfo
import obrelia.com.model.req.TestQ
import obrelia.com.model.req.UidIdPageQ
import obrelia.com.model.rsp.LaunchAdInfo
import obrelia.com.model.rsp.NewAlert
import obrelia.com.model.rsp.Result
import obrelia.com.model.rsp.UserInfo
import obrelia.com.model.rsp.questionnaire.QuestionnaireList
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.ArouterUtil
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.WindowFontUtils
import obrelia.com.tool.util.AlertDiaUtil
import obrelia.com.tool.util.Dia_noticeCenter
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.acsm.ACSMFrag
import obrelia.com.views.asport.SportFrag
import obrelia.com.views.asport.bean.IsshowSportBean
import obrelia.com.views.custom.DialogUtil
import obrelia.com.views.custom.ImpactTxView
import obrelia.com.views.home.ugc.UgcListFrag
import obrelia.com.views.onlineeducation.OnlineFrag
import obrelia.com.views.webhome.WebFrag

/**
 * Home activity, reachable by ARouter path. It is the view for the tab, version-alert, launch-ad
 * and questionnaire presenters, and the callback target for DialogUtil dialogs.
 */
@Route(path = "/home/homePage")
@ContentView(R.layout.home_main)
class HomePage : AbAct(), ComVI, VersionAlertVI, LaunchAdVI ,QuestionnaireListVi,
        DialogUtil.IReg, DialogUtil.IcommonDia{

    private  var mMenuRecycle: RecyclerView?=null
    private var mHomeMenuAda: HomeMenuAda? = null
    /**
     * initMenuData clears and refills this list in place and then notifies the adapter built from
     * it, so the list object is never reassigned.
     */
    private var mMenuDatas: MutableList<HomeMenu> = ArrayList<HomeMenu>()

    /**
     * Replaced with a new dialog each time a WHT_ISSHOWSPORTDIA reply asks for the alert.
     */
    var mdia_noticeCenter: Dia_noticeCenter? = null

    private var mHeadToSign :TextView? = null
    private  var mHeadImage:ImageView? = null
    private  var mHeadToEdit:ImageView?=null
    private  var mHeadUserName:TextView? = null

    private var clUserInfor: ConstraintLayout? = null
    private var itvHeight: ImpactTxView? = null
    private var itvWeight: ImpactTxView? = null
    private var itvBodyMetabolism: ImpactTxView? = null
    /**
     * Kept so initNavView can remove the listener it added last time, because initView runs again
     * on logout.
     */
    private var mDrawerListener: DrawerLayout.DrawerListener? = null

    override fun abNotice(abModel: AbModel) {


    }



    /**
     * Repeats the survey check on every resume, but only while a token is stored.
     */
    override fun onResume() {
        super.onResume()
        if (SpStrings.getUserToken() != null) {
            questionnaireJudge()
        }
    }

    /**
     * UPTAB, CLEAR_UN_EXT and USER_UPDATE are the msgWhat values matched in
     * onMessageEvent(xAppMsg).
     */
    companion object {
        const val CLEAR_UN_EXT = "CLEAR_UN_EXT"
        const val UPTAB = "UPTAB"
        const val USER_UPDATE = "USER_UPDATE_01"
        const val NOAGREESPORT = "NOAGREESPORT"
    }

    /**
     * Confirm callback of the dialog shown by exitApp. It dismisses the dialog before finishing
     * and ending the process.
     */
    override fun doExitApp() {
        DialogUtil.dismissDia()
        finish()
        x.Ext.clearAllActivity()
        System.exit(0)
    }

    override fun bind(userName: String, password: String, varCode: String, confPsw: String, inviCode: String) {

    }

    override fun pswBack(userName: String, password: String, varCode: String, confPsw: String) {

    }

    override fun getVarCode(userName: String) {

    }

    override fun regist(userName: String, password: String, varCode: String, confPsw: String, inviCode: String) {

    }


    private val comPIImpl = ComPIImpl()
    private val versionAlertPIImpl = VersionAlertPIImpl()
    private val mLaunchAdPIImpl = LaunchAdPIImpl()
    /**
     * Rebuilt on every questionnaireJudge call rather than created once with the other presenters.
     */
    private var questionnaireListPIImpl: QuestionnaireListPIImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowFontUtils.changeStatusBarTextImgColor(this,true)
        x.Ext.addExtAct(this)
        x.Ext.setHomeAct(this)
        inject(this)
        doubleClkToolbar()
        xEbs.post(xAppMsg("LAUNCH_SUCCESS"))
        // Must run before getTabs, because updateTabs uses the adapter and tabLayout that
        // initViewPager sets up.
        initView()
        initCompont()
        getTabs()
        netUserInfo()
        addNewAlertV2()
        getLaunchAdInfo()


        //检查通知权限
        val notification = NotificationManagerCompat.from(this)
        // The permission dialog is shown only when notifications are disabled for the app.
        val isEnabled = notification.areNotificationsEnabled()
        //获取权限
        if (!isEnabled) {
            val noticeTitle = "打开通知权限"
            val noticeMsg = "确定跳转，打开允许通知权限？"
            DialogUtil.showMessageDialog(this, noticeTitle, noticeMsg, "取消",
                    "确认", this, "通知权限")
        }

        // Runs last, so the first-run agreement popup comes after the other dialogs have been
        // requested.
        initAgreement()
    }

    /**
     * Also called again from the USER_UPDATE logout branch, which is why the nav and pager setup
     * remove their old listeners first.
     */
    private fun initView() {
        initToolBar()
        initFab()
        initNavView()
        initViewPager()
    }

    override fun questionnaireList(questionnaireList: QuestionnaireList?) {
        // A null list returns quietly; an empty one shows nothing. Any non-empty list opens the
        // survey prompt.
        val list = questionnaireList!!.list ?: return
        if (list!!.size > 0) {
            // The same string is the dialog tag that showMes compares against, so the two must
            // stay identical.
            val state = "满意度调查"
            val title = "未完成的满意度调查"
            val msg = "有未完成的满意度调查，填写调查问卷？"
            DialogUtil.showMessageDialog(this, title, msg, "取消", "确认", this,
                    state)
        }
    }

    override fun showMes(tag: String) {
        // Exact, case-sensitive match on the survey tag. It opens the test list with the fixed ID
        // "11" and FROM_LAUNCH true.
        if (tag.equals("满意度调查", ignoreCase = false)) {
            ARouter.getInstance().build("/test/testlist")
                    .withString("ID", "11")
                    .withBoolean("FROM_LAUNCH", true)
                    .navigation()
        }
    }

    private fun initToolBar() {
        setSupportActionBar(toolbar)
        // The title is emptied and home-as-up enabled so the drawer toggle icon shows with no
        // text.
        supportActionBar!!.title = ""
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        tool_search_home.visibility = View.VISIBLE
        tool_search_home.setOnClickListener{
            ARouter.getInstance().build("/function/search").navigation()
        }

    }
    private fun initFab() {


    }

    private fun initNavView() {
        val params = nav_view.layoutParams
        // The drawer fills the screen except a 56dp strip. On a 1080px-wide screen at density 3,
        // that is 1080 − 168 = 912px.
        params.width = (resources.displayMetrics.widthPixels - DensityUtil.dip2px(56f))
        nav_view.layoutParams = params
        val toggle = ActionBarDrawerToggle(
                this, drawer_layout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close)
        toggle.syncState()
        // The drawer's first child is the page content. The slide listener shifts it by drawer
        // width × offset, so a 912px drawer half open moves it 456px.
        val content = drawer_layout!!.getChildAt(0)
        // The toggle's icon is captured before the listener is added, so onDrawerClosed can put it
        // back after onDrawerOpened swaps in the back icon.
        val toolNavigationIcon = toolbar.navigationIcon
        val bacIcon = xTool.getDrawable( R.mipmap.ic_back_accent)


        mDrawerListener?.let { drawer_layout!!.removeDrawerListener(it) }
        mDrawerListener = object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                content.setTranslationX(drawerView.width * slideOffset)
            }

            override fun onDrawerOpened(drawerView: View) {
                toolbar.navigationIcon = bacIcon
            }

            override fun onDrawerClosed(drawerView: View) {
                toolbar.navigationIcon = toolNavigationIcon
            }

            override fun onDrawerStateChanged(newState: Int) {

            }
        }
        drawer_layout!!.addDrawerListener(mDrawerListener!!)

        // Header 0 holds the profile views, and the menu list comes from the last header. These
        // are the same view when there is only one header.
        val headerView = nav_view.getHeaderView(0)

        mHeadImage = headerView.findViewById(R.id.head_headimg)
        mHeadToEdit = headerView.findViewById(R.id.head_to_edit)
        mHeadUserName = headerView.findViewById(R.id.head_username)
        mHeadToSign = headerView.findViewById(R.id.head_sign)
        clUserInfor = headerView.findViewById(R.id.cl_user_infor) as ConstraintLayout?
        itvHeight = headerView.findViewById<View>(R.id.itv_height) as ImpactTxView?
        itvWeight = headerView.findViewById<View>(R.id.itv_weight) as ImpactTxView?
        itvBodyMetabolism = headerView.findViewById<View>(R.id.itv_body_metabolism) as ImpactTxView?


        mMenuRecycle = nav_view.getHeaderView(nav_view.headerCount - 1).findViewById<RecyclerView>(R.id.menu_recycle)
        mHomeMenuAda = HomeMenuAda(mMenuDatas)
        ToolUtil.initVerRecy(mMenuRecycle!!, 0)
        mMenuRecycle!!.adapter = mHomeMenuAda
        // Needs the adapter created above, since initMenuData calls notifyDataSetChanged on it.
        setUserView()

    }

    /**
     * The body-stats block shows only when a user is stored and B_a is non-empty; B_b and B_c are
     * then shown without their own check. Entries 1, 2, 3 and 6 are always added, and 4 and 5 only
     * for role "03" or "04". A guest therefore gets 4 entries, and a role "04" user gets 6.
     */
    private fun initMenuData() {
        val userInfo = SpStrings.getUserInfo()
        // 显示身高体重代谢率
        if (userInfo == null) {
            clUserInfor!!.setVisibility(View.GONE)
        } else if (xStr.isEmpty(userInfo.getB_a())) {
            clUserInfor!!.setVisibility(View.GONE)
        } else {
            clUserInfor!!.setVisibility(View.VISIBLE)
            itvHeight!!.text = userInfo.getB_a()
            itvWeight!!.text = userInfo.getB_b()
            itvBodyMetabolism!!.text = userInfo.getB_c()
        }

        mMenuDatas.clear()

        mMenuDatas.add(HomeMenu(R.mipmap.icon_msg, "消息中心", 1))
        mMenuDatas.add(HomeMenu(R.mipmap.icon_person_info, "个人资料", 2))
        mMenuDatas.add(HomeMenu(R.mipmap.icon_person_space, "个人空间", 3))
        // 证书管理
        if (userInfo != null && ("03" == userInfo!!.u_Role || "04" == userInfo!!.u_Role)) {
            mMenuDatas.add(HomeMenu(R.mipmap.icon_cer_manage, "证书管理", 4))
        }
        // 就业意向
        if (userInfo != null && ("03" == userInfo!!.u_Role || "04" == userInfo!!.u_Role)) {
            mMenuDatas.add(HomeMenu(R.mipmap.icon_work_manage, "就业意向", 5))
        }


        mMenuDatas.add(HomeMenu(R.mipmap.icon_setting, "应用设置", 6))


        // Skipped only when this runs before initNavView has built the adapter.
        if (null != mHomeMenuAda) {
            mHomeMenuAda!!.notifyDataSetChanged()
        }

    }

    /**
     * The click listeners capture the user read at this moment. Each call replaces them, so
     * calling this again after login or logout makes them target login or profile editing
     * correctly.
     */
    private fun setUserView() {
        //设置用户头像和用户名，用户类别
        initMenuData()
        val user = SpStrings.getUserInfo()
        mHeadImage!!.setOnClickListener(View.OnClickListener {
            if (null == user) {
                ArouterUtil.toLogin()
            } else {
                ARouter.getInstance().build("/zoe/updateinfo").navigation()
            }
        })
        mHeadToEdit!!.setOnClickListener(View.OnClickListener {
            if (null == user) {
                ArouterUtil.toLogin()
            } else {
                ARouter.getInstance().build("/zoe/updateinfo").navigation()

            }
        })
        if (null == user) {
            mHeadUserName!!.text = "游客"
            mHeadToSign!!.text = "尚未登录"
            // A guest gets an empty image path, which clears the avatar left by a previous user.
            xTool.loadCircleImage(mHeadImage!!,"")
        } else {

            var headImg = user.headImg
            if (null != headImg) {
                xTool.loadCircleImage(mHeadImage!!, headImg)
            }

            if (user.nickName != null) {
                mHeadUserName!!.text = user.nickName

            }
            // The role label is shown only when u_Tags is non-null, though the text comes from
            // u_Role.
            if (user.u_Tags != null) {
                mHeadToSign!!.text = SpStrings.getUserTypeName(user.u_Role)

            }

        }

    }

    /**
     * mFrags and mTabs are parallel: the fragment at index i belongs to the tab at index i, and
     * AbFragAda is built over both lists.
     */
    private var mFrags: MutableList<AbFrag> = ArrayList<AbFrag>()
    private var mTabs: MutableList<TabInfo> = ArrayList<TabInfo>()
    private var mFragAda: AbFragAda? = null
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null
    private fun initViewPager() {
        mFragAda = AbFragAda(this.supportFragmentManager, mFrags!!, mTabs!!)
        tabViewPager.adapter = mFragAda
        // setupWithViewPager creates one tab per adapter page, which the custom-view loop in
        // updateTabs depends on.
        tabLayout.setupWithViewPager(tabViewPager, true)

        mPageChangeListener?.let { tabViewPager!!.removeOnPageChangeListener(it) }
        mPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                ToolUtil.selectTab(position, tabLayout)
                var stOnlineSportsNutritionist = SpStrings.isOnlineSportsNutritionist()
                // Position 0 is the prepended sport tab only for nutritionists, so the disclaimer
                // check runs when the user arrives on that tab.
                if (stOnlineSportsNutritionist && position == 0){
                    isShowSport()
                }

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        tabViewPager!!.addOnPageChangeListener(mPageChangeListener!!)
    }

    //TODO:具体逻辑内容暂定
    private fun getPermission() {

    }

    private fun initCompont() {
        // Binds the presenter to this activity, so its getTabs result comes back through
        // updateTabs.
        comPIImpl.init(this)
    }

    override fun onBackPressed() {
        // An open drawer is closed first; otherwise default back handling runs.
        if (drawer_layout!!.isDrawerOpen(Gravity.START)) {
            drawer_layout!!.closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }





    private fun getdefoultTab() {
        val token = SpStrings.getUserToken()
        val pageQ = UidIdPageQ()
        pageQ.comBuild()
        pageQ.token = token
        NetReq.getHomeData("WHT_HOMETAB", NetUtils.gen2Str(pageQ))
    }
    private fun getTabs() {
        val netSet = NetSet()
        // The tab request carries the token and a loading message; its reply reaches updateTabs
        // through comPIImpl.
        netSet.what = "1"
        netSet.ctx = this
        netSet.isShowLoading = true
        netSet.loadMsg = "正在加载中..."
        netSet.monitorStr = ""
        netSet.url = NetStrs.REQ.GETHOMEDATA
        netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        comPIImpl.getTabs(netSet)
    }

    /**
     * Rebuilds the tabs from the server list, prepending tab 202 (sport) for nutritionists and
     * appending tab 201 (ACSM) for certificate holders. Example: server tabs [100, 300 with kbn
     * "01"] plus both flags give [202, 100, 300, 201], which become SportFrag, UgcListFrag,
     * TabFrag and ACSMFrag.
     */
    override fun updateTabs(tabInfos: List<TabInfo>) {
        mTabs!!.clear()
        mFrags!!.clear()

        mTabs.addAll(tabInfos)

        val stOnlineSportsNutritionist = SpStrings.isOnlineSportsNutritionist()
        if (stOnlineSportsNutritionist){
            val tabInfo = TabInfo()
            tabInfo.tabId = 202
            tabInfo.tabName = "运动营养师"
            tabInfo.homeTabKbn = "202"
            tabInfo.tabContent = ""
            mTabs.add(0,tabInfo)
        }
        val  stAcsmCert  = SpStrings.isAcsmCert()
        if (stAcsmCert){
            val tabInfo = TabInfo()
            tabInfo.tabId = 201
            tabInfo.tabName = "ACSM"
            tabInfo.homeTabKbn = "201"
            tabInfo.tabContent = ""
            mTabs.add(tabInfo)
        }



        // Receives the final count, including any injected tabs.
        ToolUtil.setHomeTabModel(tabLayout, mTabs!!.size)
        for (tabInfo in mTabs) {
            when (tabInfo.tabId) {
            //论坛
                100 -> {
                    mFrags!!.add(UgcListFrag())
                }
                200 -> {
                    mFrags!!.add(OnlineFrag())
                }
                //acsm
                201 -> {
                    mFrags!!.add(ACSMFrag())
                }
                //运动营养师tab
                202 -> {
                    mFrags!!.add(SportFrag())
                }

                else -> {
                    // Ids not matched above fall back on homeTabKbn. A tabId is required here,
                    // since both WebFrag and TabFrag take it as mTag.
                    if (tabInfo.homeTabKbn.equals("04")) {//内嵌网页
                        val frag = WebFrag()
                        frag.mTag = tabInfo.tabId!!
                        mFrags!!.add(frag)

                    } else if (tabInfo.homeTabKbn.equals("05")) {//视频课程
                        mFrags!!.add(OnlineFrag())
                    } else {
                        val frag = TabFrag()
                        frag.mTag = tabInfo.tabId!!

                        mFrags!!.add(frag)
                    }

                }
            }

        }
        // Must run before the loop below, since getTabAt(i) returns only the tabs regenerated from
        // the adapter's new page count.
        mFragAda!!.notifyDataSetChanged()
        /** 设置自定义Tab*/
        for (i in 0..mTabs!!.size - 1) {

            val  tab=tabLayout.getTabAt(i)!!
            tab.setCustomView(R.layout.tab_item)
            val textView = tab.customView!!.findViewById(R.id.tabtext) as TextView
            textView.setText(mTabs!![i].tabName)

            val iconView = tab.customView!!.findViewById(R.id.tabicon) as ImageView
            iconView.setVisibility(View.VISIBLE)

            // Icons are chosen by homeTabKbn, so injected tabs and kbn "05" tabs get no image set
            // here.
            when (mTabs!![i].homeTabKbn) {
                "100" -> {
                    iconView.setImageResource(R.mipmap.ic_forum)
                }
                "01" -> {
                    iconView.setImageResource(R.mipmap.icon_tab_tj)
                }
                "02" -> {
                    iconView.setImageResource(R.mipmap.icon_tab_course)
                }
                "03" -> {
                    iconView.setImageResource(R.mipmap.icon_tab_find)
                }
                "04" -> {
                    iconView.setImageResource(R.mipmap.icon_tab_find)
                }
            }

        }

        val stOnlineSportsNutritionist1 = SpStrings.isOnlineSportsNutritionist()
        if (stOnlineSportsNutritionist1){
            // When the sport tab sits at index 0, the first other tab starts selected, so the
            // sport disclaimer is requested only after the user picks that tab.
            ToolUtil.selectTab(1,tabLayout)
            tabLayout.getTabAt(1)!!.select()
        }else{
            ToolUtil.selectTab(0,tabLayout)
            tabLayout.getTabAt(0)!!.select()
        }


    }

    override fun updatePageInfo(pageInfo: PageAction) {
        // Overrides the empty title set in initToolBar.
        toolbar.setTitle(pageInfo.pageTitle)
    }

    /***
     * 上传设备相关信息
     */
    private fun uploadDeviceInfos() {
        val q = TestQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            q.token = SpStrings.getUserToken()
        var os = xCxt.getPhoneOs()
        var model = xCxt.getPhoneModel()
        if (os.length > 20)
            os = os.substring(0, 18)
        if (model.length > 20)
            model = model.substring(0, 18)

        q.deviceName = model
        q.osVersion = os
        q.ipAddress = xCxt.getIPAddress(this)

        NetReq.uploadLoginInfo("TEST_06", NetUtils.gen2Str(q))
    }

    /**
     * Without a token nothing is sent. The reply returns as an xNtRsp with what "HOME_05".
     */
    private fun netUserInfo() {
        val token = SpStrings.getUserToken()
        if (xStr.isEmpty(token))
            return
        val req = UidIdPageQ()
        req.comBuild()
        req.token = token
        req.phone_os = xCxt.getPhoneOs()
        req.phone_model = xCxt.getPhoneModel()
        req.phone_serial_no = xCxt.getPhoneSerialNo()
        NetReq.getUserInfo("HOME_05", NetUtils.gen2Str(req))
    }

    /**
     * The reply arrives in onMessageEvent as WHT_ISSHOWSPORTDIA.
     */
    private fun isShowSport(){
        val token = SpStrings.getUserToken()
        if (xStr.isEmpty(token))
            return
        val req = UidIdPageQ()
        req.comBuild()
        req.token = token

        NetReq.getOnlineSportsNutritionist("WHT_ISSHOWSPORTDIA", NetUtils.gen2Str(req))
    }

    /**
     * Sent when the user accepts the sport disclaimer; the reply arrives as WHT_AGREESPORT.
     */
    private fun agreeSport(){
        val token = SpStrings.getUserToken()
        if (xStr.isEmpty(token))
            return
        val req = UidIdPageQ()
        req.comBuild()
        req.token = token

        NetReq.onlineSportsNutritionistCourseAgree("WHT_AGREESPORT", NetUtils.gen2Str(req))
    }

    /**
     * Reachable only while registered, between onStart and onDestroy; it runs on the main thread,
     * so it can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) {
            return
        }


        when (rsp.what) {
            "HOME_05" -> {
                val res = JSON.parseObject<Result<UserInfo>>(rsp.msg, object : TypeReference<Result<UserInfo>>() {

                })
                if (NetUtils.isSuccess(res)) {
                    val beforeUser = SpStrings.getUserInfo()

                    // The new and stored users are compared as fastjson strings. On first login
                    // nothing is stored, beforeUser is null, and the strings differ.
                    if (JSON.toJSONString(res.result) != JSON.toJSONString(beforeUser)){
                        /** tab用户信息改变重新加载 */
                        getTabs()
                        questionnaireJudge()

                    }
                    // Stored only after the comparison, which needs the old value, and before
                    // setUserView, which reads the stored user.
                    xSP.put(SpStrings.USERINFO, JSON.toJSONString(res.result))
                    val imagelist : List<String> = ArrayList<String>()
                    uploadDeviceInfos()
                    setUserView()
                    App.refreshMasterData()
                    /** 重新加载ACSM 和  运动营养师tab*/
                    getTabs()

                }
            }
            /** 运动营养师免责弹框*/
            "WHT_ISSHOWSPORTDIA" -> {
                val res = JSON.parseObject<Result<IsshowSportBean>>(rsp.msg, object : TypeReference<Result<IsshowSportBean>>() {
                })
                if (NetUtils.isSuccess(res)) {
                    // The dialog appears only when isAlert is "1". Agreeing sends agreeSport;
                    // refusing moves to tab 1, off the sport tab at index 0.
                    if (res.result!!.isAlert.equals("1")){
                        mdia_noticeCenter = Dia_noticeCenter(this)
                        // 同意
                        mdia_noticeCenter!!.setStallow(object : Dia_noticeCenter.Stallow {
                            override fun stallow() {
                                agreeSport()
                            }

                        })
                        // 不同意

                        mdia_noticeCenter!!.setStnotallow(object : Dia_noticeCenter.Stnotallow {
                            override fun stnotallow() {
                                ToolUtil.selectTab(1,tabLayout)
                                tabLayout.getTabAt(1)!!.select()
                            }

                        })
                        mdia_noticeCenter!!.showSportDialog(res.result!!.alertMsg)
                    }
                }
            }

            /** 同意运动营养师弹框*/
            "WHT_AGREESPORT" -> {
                val res = JSON.parseObject<Result<String>>(rsp.msg, object : TypeReference<Result<String>>() {

                })
                // Only the reply's success is checked; nothing else changes on screen.
                NetUtils.isSuccess(res)
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) {
            return
        }
        when (msg.msgWhat) {
            // Rebinds the presenter before reloading the tabs.
            UPTAB -> {
                initCompont()
                getTabs()
            }
            CLEAR_UN_EXT -> {
                x.Ext.clearUnExtAct()
            }

            USER_UPDATE -> {
                //用户退出登陆
                if (SpStrings.getUserToken() == null){
                    mTabs!!.clear()
                    mFrags!!.clear()
                    mFragAda!!.notifyDataSetChanged()
                    setUserView();
                    initView()
                    initCompont()
                    getTabs()
                } else {
                    netUserInfo()
                }
            }
            else -> {

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here is what lets both onMessageEvent handlers receive events.
        xEbs.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered before the process is ended.
        xEbs.unRegister(this)
        x.Ext.clearAllActivity()
        System.exit(0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Back closes an open drawer and consumes the key; otherwise it shows the exit
        // confirmation. super.onKeyDown is never called for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawer_layout!!.isDrawerOpen(Gravity.START)) {
                drawer_layout!!.closeDrawer(Gravity.START)
                return true
            }
            exitApp()
        }
        return false
    }

    private fun initAgreement() {
        // The agreement popup shows on each launch until saveFirst stores "1". Any other value,
        // including the default "", shows it again, and refusing ends the app.
        val isFist = xSP.get("isFist", "") as String
        //首次进入加载协议
        if (isFist != "1") {
            val dia_noticeCenter = Dia_noticeCenter(this)
            dia_noticeCenter.setNoagree(object : Dia_noticeCenter.Noagree {
                override fun noagree() {
                    exitAPP1()
                }
            })
            dia_noticeCenter.setAgree(object : Dia_noticeCenter.Agree {
                override fun agree() {
                    //记录
                    saveFirst()
                    getPermission()
                }

            })
            dia_noticeCenter.showPopFirstLogin(false)
        } else {
            getPermission()
        }

    }

    /**
     * 记录第一次进入
     */
    private fun saveFirst() {
        xSP.put("isFist", "1")
    }

    /***
     * 退出App
     */
    private fun exitAPP1() {
        finish()
        x.Ext.clearAllActivity()
        System.exit(0)
    }

    private fun exitApp() {
        val title = "退出应用"
        val msg = "请点击确认退出应用"

        DialogUtil.showExitAppDialog(this, title, msg, "取消",
                "确认", this)

    }

    /***
     * 满意度调查请求参数
     */
    private fun questionnaireListReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETSURVERS)
        netSet.defaultSet(this)
        // The token is added only when non-empty, so a guest sends the bare request.
        if (!xStr.isEmpty(SpStrings.getUserToken())){
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        return netSet
    }

    private fun questionnaireJudge() {
        // The list arrives in questionnaireList, which decides whether to prompt.
        questionnaireListPIImpl = QuestionnaireListPIImpl(this)
        questionnaireListPIImpl!!.getQuestionnaireFragList(questionnaireListReqParam())

    }
    /***
     * 新增新版本提醒（请求）
     */
    private fun addNewAlertV2() {
        versionAlertPIImpl.init(this)
        versionAlertPIImpl.addNewAlertV2(genAddNewAlertV2ReqParam())
    }

    /**
     * 获取启动广告信息（请求）
     */
    private fun getLaunchAdInfo() {
        mLaunchAdPIImpl.init(this)
        mLaunchAdPIImpl.getLaunchAdInfo(genLaunchAdInfoReqParam())
    }

    /***
     * 新增新版本提醒的请求参数
     */
    private fun genAddNewAlertV2ReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.ADDNEWALERTV2)
        netSet.defaultSet(this)
        // The installed version code is sent as "id"; a non-null reply opens the alert dialog in
        // addNewAlertV2Res.
        netSet.postParam!!.add(PostParam("id", xVersion.getAppVersionCode().toString()))

        return netSet
    }

    /**
     * 获取启动广告信息请求参数
     */
    private fun genLaunchAdInfoReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETLAUNCHADINFO)
        netSet.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())){
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        return netSet
    }

    override fun addNewAlertV2Res(newAlert: NewAlert?) {
        if (newAlert != null) {
            // A null reply shows nothing.
            AlertDiaUtil(this).showDialog(newAlert)
        }
    }

    override fun getLaunchAdInfoRes(launchAdInfo: LaunchAdInfo?) {
        if (launchAdInfo != null) {
            // The ad JSON is cached under LAUNCHADINFO and the image shown in img_ad. A null reply
            // removes the cached entry.
            xSP.put(SpStrings.LAUNCHADINFO, JSON.toJSONString(launchAdInfo))
            xTool.loadImageSDcard(img_ad!!,launchAdInfo!!.infoImage)
        } else {
            xSP.remove(SpStrings.LAUNCHADINFO)
        }
    }
}
