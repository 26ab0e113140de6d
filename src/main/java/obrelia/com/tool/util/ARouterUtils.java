/*
 * Collects ARouter route paths, intent-extra keys and push action codes as string constants, plus
 * helpers that dial a number, open a web link and turn a push payload into navigation. Push
 * handling takes two steps: handlePush(Intent) reads the "INFO" extra and hands it to
 * handlePush(String), which parses it as JSON into PushExtra and picks a route from its code.
 * Route paths join a group prefix and a page segment, so pages with the same prefix share an
 * ARouter group. mchRounterPDF bundles a document link, a title and signing extras for the PDF
 * page.
 */
package obrelia.com.tool.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.garsazo.lib.util.xStr;

import obrelia.com.model.rsp.PushExtra;

/**
 * Every member is static, and no instance state is kept.
 */
public class ARouterUtils{

    // 推送-我的消息-回复我-动态消息
    public final static String ACTION_MESSAGE_REPLY_UGC = "01";

    // 推送-我的消息-回复我-教研评论
    public final static String ACTION_MESSAGE_REPLY_COMMENT = "02";

    // 推送-我的信息-资源重铸（转按钮-动态）
    public final static String ACTION_REBUILD = "03";

    // 推送-我的信息-投诉动态
    public final static String ACTION_COMPLAINT = "04";

    // 推送-我的消息-发布新互动（转按钮）
    public final static String ACTION_NEW_INTERACTIVE_PUBLISHING = "05";

    // 推送-活动-签到
    public final static String ACTION_SIGN_IN = "06";

    /**
     * Like the codes above, "10" and "11" are push action codes, not route paths. The set covers
     * "01" to "11" but is declared out of numeric order.
     */
    public final static String ACTION_TEST_EXAM = "10";

    public final static String ACTION_TEST_SATISFACTION_SURVEY = "11";

    public final static String ACTION_DROP_OUT_OF_SCHOOL = "09";

    public final static String ACTION_CA_CONTRACT_07 = "07";

    public final static String ACTION_CA_CONTRACT_08 = "08";

    /**
     * ///////////////////////////////////////////////////////////////
     * ///////////////////    BASE      ///////////////
     * ///////////////////////////////////////////////////////////////
     */

    private static final String HOME = "/home";

    /**
     * Each path is a prefix plus a segment: HOME + "/homePage" gives "/home/homePage". By default
     * ARouter uses the first segment as the route group.
     */
    public final static String HOME_PAGE = HOME + "/homePage";
    public final static String HOME_APPSETTING = HOME + "/appSetting";
    /**
     * HOMEDE is the route handlePush falls back to when a push code matches none of its cases.
     */
    public final static String HOMEDE = HOME + "/homede";

    public final static String HOMESOLDER = HOME + "/solder";  //"活动"

    public final static String ACSM_ALLTEST = HOME + "/acsmalltest";

    // 发现 区
    private static final String DISCOVER = "/discover";

    public final static String DISCOVER_CLUB = DISCOVER + "/club";  //"教研圈"

    public final static String DISCOVER_EXTTRAIN = DISCOVER + "/exttrain";  //"培训信息"

    // 课程 区
    private static final String COURSE = "/course";

    public final static String COURSELIST = COURSE + "/courselist";

    public final static String COURSESEARCH = COURSE + "/search";

    public final static String COURSECLS = COURSE + "/cls";

    public final static String COURSEDETAIL = COURSE + "/coursedetail";

    public final static String COURSEMUL = COURSE + "/mul";

    public final static String COURSEQAQADD = COURSE + "/c_qaqaddd";//"问题发布"

    public final static String COURSEPERIOD = COURSE + "/c_period";  //"课程分期"

    public final static String COURSEEVA= COURSE + "/c_eva";  //"课程评价"

    public final static String SIGNCODE = COURSE + "/signcode";  //"课程签到"

    public final static String COURSEQAQ =  COURSE + "/c_qaq";  //"我的提问"

    public final static String COURSEQAALIST =  COURSE + "/c_qaalist"; // "回答列表"

    public final static String COURSEQAQDTL=  COURSE + "/c_qaqdtl";// "问题详情"

    // 我的 -- 区
    public final static String BODYINFO_BODYDATA = "/home/bodydata";  //体型数据

    public final static String BODYINFO_ALL = "/home/bodyall";  //体型数据

    public final static String BODYINFO_ALLTEST = "/home/bodyalltest";  //体型数据

    public final static String BODYINFO_TEST = "/home/bodytest";  //能力测试

    public final static String BODYINFO_CHART = "/home/bodychart";  //能力表现

    public final static String BODYINFO_BASE = "/home/baseinfo";  //基础信息

    public final static String BODYINFO_SKILL = "/home/skill";

    public final static String BODYINFO_INBODY = "/home/inbody"; //inbody测评

    // 签收 - 认证
    private static final String SIGN = "/sign";

    public final static String SIGN_SIGN = SIGN + "/sign";   //"我的认证"

    public final static String SIGN_SELF = SIGN + "/self";  //"自浏览"

    public final static String SIGN_DIS = SIGN + "/dis";  //"学校简介"

    public final static String SIGN_CONF = SIGN + "/conf";

    // 指导
    private static final String ACTION = "/action";

    public final static String ACTION_COOPUNIT = ACTION + "/coopunit";  //"合作单位"

    public final static String ACTION_COOPUNITDTL = ACTION + "/coopunitdtl";  //"合作单位详情"

    public final static String ACTION_COOPFILTER = ACTION + "/coopfilter";  //"合作单位筛选"

    public final static String ACTION_CERSEARCH = ACTION + "/cersearch"; //"搜索"

    public final static String ACTION_ACTIVITY = ACTION + "/activity";  //"活动首页"

    public final static String ACTION_ACTIVITYDTL = ACTION + "/activitydtl";  //"活动详情"

    public final static String ACTION_ACTIVITYSIGN = ACTION + "/activitysign"; //报名填写

    public final static String ACTION_ACTIVITYEVA = ACTION + "/activityeva"; //活动评价

    public final static String ACTION_SAIPUEVA= ACTION + "/saipueva";  //"赛普评价"

    public final static String ACTION_CHECKSET = ACTION + "/checkset";  //"考核设置"

    public final static String ACTION_MIDDLE = ACTION + "/middle";  //"工作意向/培训/我的认证"

    public final static String ACTION_SIGN = ACTION + "/sign";  //"服务签约"

    public final static String ACTION_HISLIVE = ACTION + "/hislive"; //"中高职直播"

    public final static String ACTION_COMPLAIN = ACTION + "/complain"; //"投诉"

    public final static String ACTION_LEAVES= ACTION + "/leaves";  //"请假列表"

    /**
     * Despite the ACTION name, this path and ACTION_RELEARNU, ACTION_RETESTU and ACTION_SPU use
     * the "/apy" prefix, so they belong to the APY group rather than "/action".
     */
    public final static String ACTION_LEAVEU= "/apy/leaveUpdate";  //"请假跟新"

    public final static String ACTION_RELEARNS= ACTION + "/reLearns";  //"补学列表"

    public final static String ACTION_RELEARNU= "/apy/reLearnUpdate";  //"补学详情"

    public final static String ACTION_RETESTU= "/apy/reTestUpdate";  //"补考详情"

    public final static String ACTION_SPU= "/apy/supUpdate";  //"转移增加"

    public final static String ACTION_STCD= ACTION + "/STCD";  //"生效码"

    public final static String ACTION_STCDSET= ACTION + "/STCDSET";  //"生效码增加"

    public final static String ACTION_COURSESCHU = ACTION + "/courseschu";  //"课表安排"

    /**
     * These four are plain values "1" to "4", not route paths.
     */
    public final static String ACTION_MID_WORK_INTENT = "1";
    public final static String ACTION_MID_CER_MANAGER = "2";
    public final static String ACTION_MID_TEST_ABOUT = "3";
    public final static String ACTION_MID_SIGN_ABOUT = "4";

    public final static String TOEVA= ACTION + "/eva"; //去评价

    // 考试
    private static final String TEST = "/test";

    /**
     * TEST_SIGN resolves to "/test/sign", which is distinct from SIGN_SIGN "/sign/sign" and
     * ACTION_SIGN "/action/sign" even though all three end in the same segment.
     */
    public final static String TEST_SIGN = TEST + "/sign";

    public final static String TEST_EXAM = TEST + "/exam";

    public final static String TEST_SURVEY = TEST + "/survey"; //问卷详情

    public final static String TEST_EXAMPLAN = TEST + "/examplan";  //加载考试蓝图界面

    public final static String TEST_EXAMCTB = TEST + "/examctb";  //展示一些考试提示文字的界面

    public final static String TEST_EXAMCT = TEST + "/examct";  //正式考试答题界面

    public final static String TEST_EXAMGEL = TEST + "/examgel";  //交了跳转结果列表界面

    public final static String TEST_EXAMNEW = TEST + "/examnew";   //开始新的考试界面从备份数据库获取数据

    public final static String TEST_EXAMNEW2 = TEST + "/examnew2";   //新的考试界面从新请求json获取数据

    public final static String TEST_TESTSET = TEST + "/testset";  //考核配置

    public final static String TEST_TEST= TEST + "/testlist";  //考核列表

    /**
     * IFSHARE is an extra key, not a route path, though it is declared among the test paths.
     */
    public final static String IFSHARE = "IFSHARE";

    // 多功能
    private static final String MCH = "/mch";

    public final static String MCH_CONTENT = MCH + "/content";

    public final static String MCH_MARKDOWN = MCH + "/markdown";

    public final static String MCH_HREF = MCH + "/href"; //网页

    public final static String MCH_PDF = MCH + "/pdf"; //PDF

    // 访问 -- 登录，注册，忘记密码
    private static final String ACCESS = "/access";

    public final static String LOGIN = ACCESS + "/login"; //重登录

    public final static String REGIST = ACCESS + "/regist";

    public final static String UNBIND = ACCESS + "/unbind";

    // 统计详情
    private static final String APY= "/apy";

    public final static String APY_LIST = APY + "/list";

    public final static String APY_UPDATE = APY + "/update";

    // 启动页跳转用的标签
    public static final String INFO = "INFO";
    /**
     * These are extra keys for passing data between pages. INFO equals the literal key
     * handlePush(Intent) reads, and handlePush(String) also sends INFO with the value "MY" to the
     * activity page.
     */
    public static final String ID = "ID";
    public static final String TYPE = "TYPE";
    /**
     * SIGN_PAYNO, SIGN_TIMESTAMP and IFSIGN carry the signing extras that mchRounterPDF sends to
     * the PDF page.
     */
    public static final String SIGN_PAYNO = "SIGN_PAYNO";
    public static final String SIGN_TIMESTAMP = "SIGN_TIMESTAMP";
    public static final String IFSIGN = "IFSIGN";
    public static final String SECCODE = "SECCODE"; //生效码
    public static final String FROMIN = "FROMIN";
    public static final String FIRCODE = "FIRCODE"; //第一生效
    public static final String THICODE = "THICODE"; //第二生效
    public static final String IFIS = "IFIS"; //是shi

    // 设置
    public static final String SETTING = "/setting";

    public final static String SETTING_CHANGEPSW = SETTING + "/changepsw";

    public final static String SETTING_CHANGE_MOBILE = SETTING + "/changemobile";

    public final static String SETTING_FEEDBACK = SETTING + "/feedback";

    public final static String SETTING_INVOR = SETTING + "/invor";

    public final static String SETTING_RSM = SETTING + "/rsmset";

    public final static String SETTING_RSMEDUEDIT = SETTING + "/rsmeduedt";

    public final static String SETTING_RSMWORKEDIT = SETTING + "/rsmworkedt";

    public final static String SETTING_RSM_EDU = SETTING + "/rsmsetedu";

    public final static String SETTING_RSM_WORK = SETTING + "/rsmsetwork";

    public final static String SETTING_WORK = SETTING + "/work";

    /**
     * ///////////////////////////////////////////////////////////////
     * ///////////////////    ZOE -- MINE -- 使用群      ///////////////
     * ///////////////////////////////////////////////////////////////
     */

    private static final String ZOE = "/zoe";

    public final static String ZOE_TRAIN = ZOE + "/train";  //"培训信息"

    public final static String ZOE_SET = ZOE + "/set"; //"设置"

    public final static String ZOE_SIGN = ZOE + "/sign"; //"认证管理"

    public final static String ZOE_AGENT = ZOE + "/agent"; //"授权"

    public final static String ZOE_ADDAGENT = ZOE + "/addagent"; //"新建授权"

    public final static String ZOE_SPINFO = ZOE + "/spinfo"; //"教研积分"

    public final static String ZOE_CERADDR = ZOE + "/ceraddr"; //"收件地址"

    public final static String ZOE_BILLLIST = ZOE + "/billlist"; //"发票列表"

    public final static String ZOE_MSG = ZOE + "/msg"; //消息

    public final static String ZOE_MSGTYPE = ZOE + "/msgtype"; //消息分类

    public final static String ZOE_NOTEINFO= ZOE + "/noteinfo";  //"便签详情"

    public final static String ZOE_NOTEUPDATE = ZOE + "/noteupdate";  //"便签跟新"

    /**
     * ZOE_ABTAB is the tabbed page that handlePush opens for codes P_02, P_04 and P_05, with a
     * TAB_MODEL extra choosing the tab.
     */
    public final static String ZOE_ABTAB= ZOE + "/abtab";

    public final static String ZOE_DOWNLOAD = ZOE + "/download";

    public final static String ZOE_TURN_RESOURCE= ZOE + "/turnresource";

    public final static String ZOE_UPDATE_INFO= ZOE + "/updateinfo";

    public final static String ZOE_UPDATE_INTROINFO= ZOE + "/updateintroinfo";
    // 跳转到的界面对应的TAB_MODEL
    public static final String TAB_MODEL = "tabmodel";

    /**
     * These are the values sent under the TAB_MODEL key to pick a tab on ZOE_ABTAB.
     */
    public static final String TAB_MODEL_COL = "tabmodel_col"; // 教研积分、收藏、能力报告、学生

    public static final String TAB_MODEL_ZONE = "tabmodel_zone"; // 发现-资源-圈子

    public static final String TAB_MODEL_QA = "tabmodel_qa"; // 发现-资源-常见问题

    public static final String TAB_MODEL_LEC = "tabmodel_lec"; // 发现-资源-空中课堂

    // 多功能-富文本标签
    public static final String MCONTENT = "mch_content";
    public static final String MIMG = "mch_img";
    /**
     * MTITLE and MHREF are the keys mchRounterPDF uses for the document title and link.
     */
    public static final String MTITLE = "mch_title";
    public static final String MMARKDOWN = "mch_markdown";
    public static final String MHREF = "mch_href";

    /**
     * 发布新互动标签
     */
    public static final String MUL_TITLE = "mul_title";


    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself:
     * tel "12345" yields the URI tel:12345.
     */
    public static void toCall(String tel, Context ctx) {
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // The NEW_TASK flag lets a Context that is not an Activity start the dialer.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);
    }

    public static void toUrl(String link, Context ctx) {
        // A null or empty link returns without opening anything.
        if (xStr.isEmpty(link)) {
            return;
        }

        String lk = link.startsWith("http") ? link :  "http://" + link;

        // No NEW_TASK flag is set here, unlike toCall, so ctx has to be a context that can start
        // an activity without it.
        Intent it = new Intent();
        it.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(lk);
        it.setData(content_url);
        ctx.startActivity(it);
    }

    public static void handlePush(Intent it) {
        // A null intent is ignored. Otherwise the "INFO" string extra, which may be null, goes to
        // handlePush(String), and that method returns on empty input.
        if (it == null) {
            return;
        }

        String info = it.getStringExtra("INFO");

        ARouterUtils.handlePush(info);
    }

    // 推送信息处理
    public static void handlePush(String info) {
        // An empty or null payload causes no navigation at all, not even the home fallback.
        if (xStr.isEmpty(info)) {
            return;
        }

        // fastjson maps the JSON fields onto PushExtra. A null result returns without navigating,
        // while malformed JSON throws from parseObject and is not caught here.
        PushExtra extra = JSON.parseObject(info, PushExtra.class);
        if (extra == null) {
            return;
        }

        // code selects the page. A null code makes the string switch throw NullPointerException
        // instead of reaching default.
        String type = extra.code;
        // Example: code "P_05" opens ZOE_ABTAB with TAB_MODEL set to TAB_MODEL_QA, and an
        // unmatched code such as "P_99" lands on HOMEDE. Every navigation() here is called without
        // a context.
        switch (type){
            // 消息分类
            case "P_01":
                ARouter.getInstance()
                        .build(ZOE_MSGTYPE)
                        .navigation();
                break;
            // 我的 - 集研动态
            case "P_02":
                ARouter.getInstance()
                        .build(ZOE_ABTAB)
                        .withString(TAB_MODEL, TAB_MODEL_COL)
                        .navigation();
                break;
            // 认证管理
            case "P_03":
                ARouter.getInstance()
                        .build(ZOE_SIGN)
                        .navigation();
                break;
            // 集研圈 - 首页（圈子）
            case "P_04":
                ARouter.getInstance()
                        .build(ZOE_ABTAB)
                        .withString(TAB_MODEL, TAB_MODEL_ZONE)
                        .navigation();
                break;
            // 集研圈 - Q&A
            case "P_05":
                ARouter.getInstance()
                        .build(ZOE_ABTAB)
                        .withString(TAB_MODEL, TAB_MODEL_QA)
                        .navigation();
                break;
            // 活动
            case "P_06":
                // P_06 passes INFO = "MY" to the activity page.
                ARouter.getInstance()
                        .build(ACTION_ACTIVITY)
                        .withString(INFO, "MY")
                        .navigation();
                break;
            // 发票列表
            case "P_07":
                ARouter.getInstance()
                        .build(ZOE_BILLLIST)
                        .navigation();
                break;
            // 首页
            default:
                ARouter.getInstance()
                        .build(HOMEDE)
                        .navigation();
                break;
        }
    }

    // 多功能信息
    public static void mchRounterPDF(String midHref,String title,String signPayNo,String isStamp,boolean isSign) {
        // The link goes under MHREF, the title under MTITLE, isSign under IFSIGN, signPayNo under
        // SIGN_PAYNO and isStamp under SIGN_TIMESTAMP. The PDF page must read the same keys.
        ARouter.getInstance()
                .build(MCH_PDF)
                .withString(MHREF, midHref)
                .withString(MTITLE,title)
                .withBoolean(IFSIGN, isSign)
                .withString(SIGN_PAYNO, signPayNo)
                .withString(SIGN_TIMESTAMP, isStamp)
                .navigation();
    }

}
