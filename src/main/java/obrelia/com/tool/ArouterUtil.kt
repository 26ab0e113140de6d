/*
 * Routes navigation requests described by a PageAction to ARouter destinations, and reports view
 * events through mIPVPIImpl along the way. There are three entry points: ordinary taps, launch-ad
 * clicks and push clicks. Each one toasts on a null action, reports a card view, and sends the
 * user to the login route when loginKbn is "1" and no user info is stored. Otherwise it hands off
 * to its matching pageType dispatcher. The dispatchers map pageType codes to Routers paths or to
 * the pageTag itself, serialise the whole action as JSON for the page types, and add content or
 * action reports for some codes. The launch and push variants add FROM_LAUNCH = true to every
 * navigation, and the push variant passes extra IDs for certain tags.
 */
package obrelia.com.tool

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.StringUtils
import com.orhanobut.logger.Logger
import com.umeng.socialize.utils.DeviceConfig

import obrelia.com.ipersen.presenter.IPVPIImpl
import obrelia.com.model.compont.page.PageAction
import obrelia.com.tool.util.SpStrings

object ArouterUtil {

    /**
     * Extra key holding the JSON-serialised PageAction. The "04", "05" and "06" branches write the
     * literal "PAGE_INFO", which is the same key.
     */
    const val PAGE_INFO = "PAGE_INFO"
    const val PAGE_ID = "PAGE_ID"
    /**
     * Boolean extra set to true on every navigation made by rounterToByPageTypeFL and
     * rounterToByPageTypeJPush. The ordinary dispatcher never sets it.
     */
    const val FROM_LAUNCH = "FROM_LAUNCH"
    //上报用
    var mIPVPIImpl = IPVPIImpl()

    /**
     * Each route is a group prefix plus a page segment, so PAGE_SINGLE resolves to
     * "/page/singlePage". The dispatchers also build literal paths such as "/action/middle" that
     * are not listed here.
     */
    object Routers {
        //HOME
        private const val HOME = "/home"
        const val HOME_PAGE = "$HOME/homePage"

        //PAGES
        private const val PAGES = "/page"
        const val PAGE_SINGLE = "$PAGES/singlePage"
        const val PAGE_TAB = "$PAGES/tabPage"
        const val PAGE_WEB = "$PAGES/webPage"
        const val PAGE_MD = "$PAGES/mdPage"
        // Destination for pageType "04" in all three dispatchers.
        const val PAGE_VD = "$PAGES/videoPage"
        /**测试用，选择用某个视频播放器*/
        const val PAGE_VD_TEST = "$PAGES/videoPageTest"

        //ACCOUNTS
        private const val ACCOUNTS = "/account"
        const val USERSPACE_TAB = "$ACCOUNTS/userspacetab"
        const val USER_TAB = "$ACCOUNTS/usertab"
        // Destination of toLogin, used when an action needs login and no user info is stored.
        const val LOGIN_PAGE = "$ACCOUNTS/login"

        //TEST
        private const val TEST = "/test"
        const val TEST_DETAIL = "$TEST/testdetail"
        const val ONLIETEST_DETAIL = "$TEST/getOnlineTestErrordetail"

        //FUNCTION
        private const val FUNCTION = "/function"
        const val FUNCTION_COMPLIST = "$FUNCTION/compList"//第三方评分lists
        const val FUNCTION_COMPDETAIL = "$FUNCTION/compDetail"//第三方评分detail
        const val FUNCTION_COMPADD = "$FUNCTION/compAdd"//第三方评分add

        const val FUNCTION_UGCLIST = "$FUNCTION/ugcList"//学习态度、手语表达
        const val FUNCTION_UGCDETAIL = "$FUNCTION/ugcDetail"//学习态度、手语表达
        const val FUNCTION_UGCHOMEPAGE = "$FUNCTION/ugcHomepage"//用户主页
        const val FUNCTION_SEARCH = "$FUNCTION/search"//搜索
        const val FUNCTION_MESSAGECENTER = "$FUNCTION/messageCenter"//消息列表

        const val FUNCTION_LAUNCHAD = "$FUNCTION/launchAd"//开机广告
        const val FUNCTION_REBUILD = "$FUNCTION/rebuild"//再建考试
        const val FUNCTION_REBUILDAPPLY = "$FUNCTION/rebuildApply"//再建考试-申请列表
        const val FUNCTION_REPAIR = "$FUNCTION/repair"//修正作业

        //QUESTION
        private const val QUESTION = "/question"
        const val QUESTING_QUESLIST = "$QUESTION/quesList"//提问问答
    }

    /**
     * App内跳转
     *
     * @param pageAction pageAction
     */
    fun rounterTo(pageAction: PageAction?) {
        // Entry point for ordinary in-app navigation. The action is logged before the null check,
        // so a null action is still logged before the toast.
        Logger.e("pageAction == ${JSON.toJSONString(pageAction)}")
        if (null == pageAction) {
            xTool.toast("页面不存在")
        } else {
            // The card view is reported before the login check, so it is sent even when the user
            // ends up on the login page instead of the target.
            mIPVPIImpl.IPVCard(genIPVCardReqParam(pageAction))
            // Only the exact value "1" requires login; any other value, including null, skips the
            // check. Putting the literal on the left keeps a null loginKbn from throwing.
            if ("1" == pageAction.loginKbn) {//需要登录
                // A null stored user info counts as signed out. toLogin receives nothing from the
                // action, so the target is not passed on to the login page.
                if (SpStrings.getUserInfo() == null) {
                    //TO登录
                    toLogin()
                } else {
                    rounterToByPageType(pageAction)
                }
            } else {
                rounterToByPageType(pageAction)
            }
        }
    }

    /**
     * 首页启动发广告
     *
     * @param pageAction pageAction
     */
    fun rounterToFL(pageAction: PageAction?) {
        // Same flow as rounterTo for launch-ad clicks, but it hands off to rounterToByPageTypeFL,
        // so the destination receives FROM_LAUNCH.
        Logger.e("pageAction == ${JSON.toJSONString(pageAction)}")
        if (null == pageAction) {
            xTool.toast("页面不存在")
        } else {
            mIPVPIImpl.IPVCard(genIPVCardReqParam(pageAction))
            if ("1" == pageAction.loginKbn) {//需要登录
                if (SpStrings.getUserInfo() == null) {
                    //TO登录
                    toLogin()
                } else {
                    rounterToByPageTypeFL(pageAction)
                }
            } else {
                rounterToByPageTypeFL(pageAction)
            }
        }
    }

    /**
     * jpush跳转
     *
     * @param pageAction pageAction
     */
    fun rounterToJPush(pageAction: PageAction?) {
        // Same flow as rounterTo for push clicks, handing off to rounterToByPageTypeJPush.
        Logger.e("pageAction == ${JSON.toJSONString(pageAction)}")
        if (null == pageAction) {
            xTool.toast("页面不存在")
        } else {
            mIPVPIImpl.IPVCard(genIPVCardReqParam(pageAction))
            if ("1" == pageAction.loginKbn) {//需要登录
                if (SpStrings.getUserInfo() == null) {
                    //TO登录
                    toLogin()
                } else {
                    rounterToByPageTypeJPush(pageAction)
                }
            } else {
                rounterToByPageTypeJPush(pageAction)
            }
        }
    }

    /**
     * pageAction 页面跳转参数
     *
     * @param pageAction 跳转信息
     */
    fun rounterToByPageType(pageAction: PageAction?) {
        // This method is public and can be called directly, which skips the login check and the
        // card report. A null action throws NullPointerException here instead of showing the toast
        // the entry points show.
        Logger.e("***********************pageAction Begin***********************")
        Logger.e(JSON.toJSONString(pageAction))
        Logger.e("***********************pageAction End***********************")
        if (null == pageAction)
            throw NullPointerException()
        // An empty or null pageType returns without navigating or reporting anything.
        if (StringUtils.isEmpty(pageAction.pageType)) {
            return
        }

        // "01" opens the single page and "02" the tab page, each with the whole action as JSON
        // under PAGE_INFO. Codes not listed, and "07", do nothing.
        when (pageAction.pageType) {
            "01" -> ARouter.getInstance().build(Routers.PAGE_SINGLE).withString(PAGE_INFO, JSON.toJSONString(pageAction)).navigation()
            "02" -> ARouter.getInstance().build(Routers.PAGE_TAB).withString(PAGE_INFO, JSON.toJSONString(pageAction)).navigation()
            "03" -> {
                //IP上报
                mIPVPIImpl.IPVAction(genIPVActionReqParam(pageAction.pageId))
                // For "03" the pageTag is itself the route path, except that two tags redirect to
                // "/action/middle" with ID "3" or "4". An action view keyed by pageId is reported
                // first.
                when (pageAction.pageTag) {
                    "/test/testset" ->
                        //在线测试设置
                        ARouter.getInstance().build("/action/middle").withString("ID", "3").navigation()
                    "/action/checkset" ->
                        //自检测设置
                        ARouter.getInstance().build("/action/middle").withString("ID", "4").navigation()
                    else ->
                        ARouter.getInstance().build(pageAction.pageTag).navigation()
                }

                Unit
            }
            "04" -> {//  视频 跳页
                // The video ("04") and web ("06") branches report a content view keyed by pageId
                // before navigating. The markdown branch ("05") adds no report.
                mIPVPIImpl.IPVContent(genIPVContentReqParam(pageAction.pageId))
                ARouter.getInstance().build(Routers.PAGE_VD).withString("PAGE_INFO", JSON.toJSONString(pageAction)).navigation()
            }
            "05" -> ARouter.getInstance().build(Routers.PAGE_MD).withString("PAGE_INFO", JSON.toJSONString(pageAction)).navigation()
            "06" -> {//  网页 跳页
                mIPVPIImpl.IPVContent(genIPVContentReqParam(pageAction.pageId))
                ARouter.getInstance().build(Routers.PAGE_WEB).withString("PAGE_INFO", JSON.toJSONString(pageAction)).navigation()
            }
            "07" -> {
            }
        }
    }

    /**
     * pageAction 页面跳转参数-首页发广告
     *
     * @param pageAction 跳转信息
     */
    fun rounterToByPageTypeFL(pageAction: PageAction?) {
        Logger.e("***********************pageAction Begin***********************")
        Logger.e(JSON.toJSONString(pageAction))
        Logger.e("***********************pageAction End***********************")
        if (null == pageAction)
            throw NullPointerException()
        if (StringUtils.isEmpty(pageAction.pageType)) {
            return
        }

        // Branch for branch this matches rounterToByPageType, except that every navigation also
        // carries FROM_LAUNCH = true.
        when (pageAction.pageType) {
            "01" -> ARouter.getInstance().build(Routers.PAGE_SINGLE).withString(PAGE_INFO, JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            "02" -> ARouter.getInstance().build(Routers.PAGE_TAB).withString(PAGE_INFO, JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            "03" -> {
                //IP上报
                mIPVPIImpl.IPVAction(genIPVActionReqParam(pageAction.pageId))
                // The tag handling matches the ordinary dispatcher, including the "/action/middle"
                // redirects, with FROM_LAUNCH added.
                when (pageAction.pageTag) {
                    "/test/testset" ->
                        //在线测试设置
                        ARouter.getInstance().build("/action/middle").withString("ID", "3").withBoolean(FROM_LAUNCH, true).navigation()
                    "/action/checkset" ->
                        //自检测设置
                        ARouter.getInstance().build("/action/middle").withString("ID", "4").withBoolean(FROM_LAUNCH, true).navigation()
                    else ->
                        ARouter.getInstance().build(pageAction.pageTag).withBoolean(FROM_LAUNCH, true).navigation()
                }

                Unit
            }
            "04" -> {//  视频 跳页
                mIPVPIImpl.IPVContent(genIPVContentReqParam(pageAction.pageId))
                ARouter.getInstance().build(Routers.PAGE_VD).withString("PAGE_INFO", JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            }
            "05" -> ARouter.getInstance().build(Routers.PAGE_MD).withString("PAGE_INFO", JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            "06" -> {//  网页 跳页
                mIPVPIImpl.IPVContent(genIPVContentReqParam(pageAction.pageId))
                ARouter.getInstance().build(Routers.PAGE_WEB).withString("PAGE_INFO", JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            }
            "07" -> {
            }
        }
    }

    /**
     * pageAction 页面跳转参数-Jpush点击
     *
     * @param pageAction 跳转信息
     */
    fun rounterToByPageTypeJPush(pageAction: PageAction?) {
        Logger.e("***********************pageAction Begin***********************")
        Logger.e(JSON.toJSONString(pageAction))
        Logger.e("***********************pageAction End***********************")
        if (null == pageAction)
            throw NullPointerException()
        if (StringUtils.isEmpty(pageAction.pageType)) {
            return
        }

        // Follows the launch-ad dispatcher but adds extra "03" tag cases. Here "07" opens
        // "/home/homePage" with notifyNo as ID instead of doing nothing.
        when (pageAction.pageType) {
            "01" -> ARouter.getInstance().build(Routers.PAGE_SINGLE).withString(PAGE_INFO, JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            "02" -> ARouter.getInstance().build(Routers.PAGE_TAB).withString(PAGE_INFO, JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            "03" -> {
                //IP上报
                mIPVPIImpl.IPVAction(genIPVActionReqParam(pageAction.pageId))
                // "/account/usertab" and "/test/testlist" receive notifyNo as ID, while
                // "/function/ugcDetail" receives pageId. For example, pageTag
                // "/function/ugcDetail" with pageId "42" opens that route with ID "42".
                when (pageAction.pageTag) {
                    "/test/testset" ->
                        //在线测试设置
                        ARouter.getInstance().build("/action/middle").withString("ID", "3").withBoolean(FROM_LAUNCH, true).navigation()
                    "/action/checkset" ->
                        //自检测设置
                        ARouter.getInstance().build("/action/middle").withString("ID", "4").withBoolean(FROM_LAUNCH, true).navigation()
                    "/account/usertab" ->
                        //用户tab主页
                        ARouter.getInstance().build("/account/usertab").withString("ID", pageAction.notifyNo).withBoolean(FROM_LAUNCH, true).navigation()
                    "/function/ugcDetail" ->
                        //UGC详情页
                        ARouter.getInstance().build("/function/ugcDetail").withString("ID", pageAction.pageId).withBoolean(FROM_LAUNCH, true).navigation()
                    "/test/testlist" ->
                        //再建考试活动列表页
                        ARouter.getInstance().build("/test/testlist").withString("ID", pageAction.notifyNo).withBoolean(FROM_LAUNCH, true).navigation()
                    else ->
                        ARouter.getInstance().build(pageAction.pageTag).withBoolean(FROM_LAUNCH, true).navigation()
                }

                Unit
            }
            "04" -> {//  视频 跳页
                mIPVPIImpl.IPVContent(genIPVContentReqParam(pageAction.pageId))
                ARouter.getInstance().build(Routers.PAGE_VD).withString("PAGE_INFO", JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            }
            "05" -> ARouter.getInstance().build(Routers.PAGE_MD).withString("PAGE_INFO", JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            "06" -> {//  网页 跳页
                mIPVPIImpl.IPVContent(genIPVContentReqParam(pageAction.pageId))
                ARouter.getInstance().build(Routers.PAGE_WEB).withString("PAGE_INFO", JSON.toJSONString(pageAction)).withBoolean(FROM_LAUNCH, true).navigation()
            }
            "07" ->
                ARouter.getInstance().build("/home/homePage").withString("ID", pageAction.notifyNo).withBoolean(FROM_LAUNCH, true).navigation()
        }

    }

    /**
     * 用于需要登录页的跳转
     */
    fun toLogin() {
        // Opens the login route with no extras, so the login page gets no information about the
        // page that was requested.
        ARouter.getInstance().build(Routers.LOGIN_PAGE).navigation()
    }

    /**
     * 跳转到首页
     */
    fun toHome(startFrom: Activity?) {
        // Opens the home route with no extras.
        ARouter.getInstance().build(Routers.HOME_PAGE).navigation()
    }

    fun toNext() {
    }

    //===================================================================
    //
    // 处理首页上报接口数据
    //
    //===================================================================
    private fun genIPVCardReqParam(pageAction: PageAction?): NetSet {
        // Builds the card-view report from default parameters for the app context. It adds the
        // token only when a non-empty one is stored, and card position fields only when pageFrom
        // is set. For example, cardId 5, cardNextId 2 and nextPos 0 add id "5", id2 "2" and info
        // "0".
        val set = NetSet(NetStrs.REQ.IPVCARD)
        set.defaultSet(DeviceConfig.context)
        // Users with no stored token send the request without a token parameter.
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            set.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        // A null pageAction throws here. The entry points call this only after their own null
        // check.
        if (null != pageAction!!.pageFrom) {
            set.postParam!!.add(PostParam("id", pageAction.pageFrom!!.cardId.toString()))
            set.postParam!!.add(PostParam("id2", pageAction.pageFrom!!.cardNextId.toString()))
            set.postParam!!.add(PostParam("info", pageAction.pageFrom!!.nextPos.toString()))
        }

        return set
    }

    /**
     * Content-view report. The dispatchers pass pageAction.pageId as contentId, and it is sent as
     * "id" together with the optional token.
     */
    private fun genIPVContentReqParam(contentId: String): NetSet {
        val set = NetSet(NetStrs.REQ.IPVCONTENT)
        set.defaultSet(DeviceConfig.context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            set.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        set.postParam!!.add(PostParam("id", contentId))
        return set
    }

    /**
     * Same shape as the content report but built on the IPVACTION request; it is used only by the
     * "03" branches.
     */
    private fun genIPVActionReqParam(actionId: String): NetSet {
        val set = NetSet(NetStrs.REQ.IPVACTION)
        set.defaultSet(DeviceConfig.context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            set.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        set.postParam!!.add(PostParam("id", actionId))
        return set
    }
}
