/*
 * Collects the app's network helpers: a base server address, resolution of image paths into full
 * URLs, a catalog of string keys naming each kind of request, checks on server responses, and JSON
 * serialization of request bodies. getImgPath picks a prefix by the path's form and caches the
 * upload host, read from stored master data, in a static field the first time it is needed.
 * isSuccess and isSuccessList apply the same rules to a response code. "0" means success. "-1"
 * shows the message, wipes the stored user and test data, and routes to the login screen. "97"
 * fails silently, and any other code fails with the server message shown as a toast. gen2Str logs
 * an entity as JSON and returns that JSON as the request body.
 */
package obrelia.com.net;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.util.xSP;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.blankj.utilcode.util.StringUtils;

import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Result;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.onlineeducation.bean.ListResult;

// ============================================================
// Class  : NetUtils
// Describ: 网络请求工具类,地址集合
// ============================================================
public class NetUtils {
    /**
     * Public and not final, so it can be reassigned at runtime; IMGURL below copies its value once
     * when the class initializes, so later changes here do not reach image URLs built by
     * getImgPath.
     */
    public static String BASEURL = "https://app.example/";



    /**
     * Both path constants hold the same text, so choosing between them changes nothing in the
     * resulting address.
     */
    public static final String  MULTESTURL="mobileApp/";
    public static final String  MULURL="mobileApp/";

    /**
     * Prefix for relative image paths that do not start with "/resource"; it keeps the BASEURL
     * value seen at class initialization.
     */
    private static String IMGURL = BASEURL;

    //上传图片的地址
    private static String MANGURL = "";


    public static String SINAOuth = "http://sns.whalecloud.com";

    public static String getImgPath(String path) {

        if (xStr.isEmpty(path)) {
            return "failed";
        } else if (path.startsWith("http")) {
            return path;
        } else if (path.startsWith("/resource")) {

            // The upload host is fetched lazily and only while the cached value is empty; once set
            // it is reused for the life of the loaded class, so a later change in master data is
            // not picked up here.
            if (xStr.isEmpty(MANGURL)) {
                // Master data comes from stored preferences; if it has not been saved yet, no host
                // is cached and the lookup is tried again on the next call.
                MasterData masterData = SpStrings.getMasterData();
                if (masterData != null) {
                    MANGURL = masterData.getMagadd();
                }
            }
            // With no cached host the prefix is empty and the bare path, such as
            // "/resource/x.png", is returned as is.
            return MANGURL + path;
        } else {
            return IMGURL + path;
        }
    }


    /**
     * Holds only compile-time string constants, so callers read them as NetUtils.NetWhat.X without
     * creating an instance. Each value is a key naming one kind of request. Some keys share a
     * value, so code that dispatches on the value cannot tell those keys apart.
     */
    public class NetWhat {

        public static final String STU = "stu";//学员
        public static final String TEA = "tea";//教练

        public static final String WHT_POST_GET = "POST_01";
        public static final String WHT_POST_CMT = "POST_02";

        //设置密码
        public static final String WHT_SET_PSW = "SET_01";
        //设置邀约地址
        public static final String WHT_SET_INVITE = "SET_02";
        //意见反馈
        public static final String WHT_SET_FEEDBACK = "SET_03";

//        获取代理url
        public static final String WHT_AGENT_GET = "AGENT_02";
        //        代理注册
        public static final String WHT_AGENT_ADD = "AGENT_01";


        //求职意向-------------------------------------------------------------
        //添加，修改
        public static final String WHT_ADDWORKINTENT = "ADDWORKINTENT_01";
        //获取求职意向。
        public static final String WHT_GETWORKINTENT = "ADDWORKINTENT_02";

        //上传图片
        public static final String WHT_UPLOADIMG = "UPLOADIMG";
        public static final String WHT_DELETEIMG = "DELETEIMG";
        public static final String WHT_SHOWIMG = "WHT_SHOWIMG";

        //学车证明
        public static final String WHT_ADDTEST = "ADDTEST";//保存
        public static final String WHT_ISLEAVE = "ISLEAVE";//是否在学、缓考、停考

        //职业培训
        public static final String WHT_UPLOADTAG = "CUSTOM_02";//上传自定义类别
        public static final String WHT_UPLOADCUSTOM = "CUSTOM_01";//上传自定义情况（值）
        public static final String WHT_ADDTAGVAL = "ADDTAGVAL";

        public static final String WHT_GETTIP = "GETTIP";//文字描述


        public static final String WHT_GETSPAN = "WHT_GETSPAN";//获取时间段

        public static final String WHT_SAVEBASEBODY = "SAVEBASEBODY";//保存基础体验评语

        //版本更新
        public static final String WHT_VERSION_INFO = "VERSION_01";

        //已选择的名单{"act_id":"","rs_id":""}
        public static final String WHT_ACSMLIST = "WHT_ACSMLIST";


        //参训学员证件
        public static final String WHT_CER = "CER_01";

        public static final String PRAISE_DETAIL ="praiseDetail";

        public static final String WHT_AGREESPORT ="WHT_AGREESPORT";//短信弹框的地址

        public static final String WHT_ISSHOWSPORTDIA="WHT_ISSHOWSPORTDIA";

        /**
         * ONE and ZERO are plain text values; ZERO has the same text as the success code checked
         * in isSuccess.
         */
        public static final String ONE = "1";

        //上传证件
        public static final String WHT_SET_CERADDR = "SETCER_01";

        public static final String WHT_CONTRACTLIST = "CONTRACT_LIST";

        public static final String ZERO = "0";

        public static final String CMT_REPAIR = "REPAIR_01";

        public static final String UPDATE_MESSAGE_FRA = "updateMessageFra";
        public static final String UPDATE_QUES_FRA = "updateQuesFra";

        public static final String WHT_GET_CA = "WHT_GET_CA";

        public static final String WHT_MYINFO_UP = "MYINFO_01";

        public static final String WHT_MSGES = "MSGES_01";

        //---------------------------------------------------------
        //手机号绑定合同列表url
        public static final String  WHT_CAN_CHANGE_MOBILE = "WHT_CAN_CHANGE_MOBILE";
//      注册手机号时绑定到合同:
        public static final String WHT_CMT_CHANGE_MOBILE="WHT_CMT_CHANGE_MOBILE";


//投诉
        public static final String WHT_COMPLAIN = "COMPLAIN_01";
//辅导员签名
        public static final String WHT_SELFSIGNGET = "SELFSIGN_01";

        public static final String  WHT_SELFSIGNCMT="SELFSIGN_02";

//        督训：
        public static final String WHT_SIGNDIS_DIS = "DISSIGN_01";
        public static final String WHT_SIGNDIS_TERM = "DISSIGN_02";
        public static final String WHT_SIGN_DATA = "SIGN_01";
//        训练：
        public static final String WHT_SIGN_TRAIN = "SIGN_03";
//        拓展：
        public static final String WHT_SIGN_EXT = "SIGN_04";

//        督训：(时间)
        public static final String WHT_SIGN_DIS = "SIGN_02";
        /**
         * Same value as WHT_SELFSIGNGET, "SELFSIGN_01".
         */
        public static final String WHT_SIGN_SELF = "SELFSIGN_01";

//        全景课程
        public static final String WHT_EXT="EXT_01";
// 全景课程 －我的点评；
        public static final String WHT_EVLT_SP="EVLT_02";

// 全景课程-课程动态：
        public static final String WHT_EVLT_S="EVLT_01";
// 代练；
        public static final String WHT_HIRE_GET="HIRE_01";

        public static final String  WHT_UPDATE_INTROINFO ="INTROINFO_01";

        public static final String WHT_GET_INTROINFO = "INTROINFO_02";

//代练申请：
        public static final String  WHT_GEL_COMMIT="GEL_1";
//免费体验；
        public static final String WHT_GET_COP = "CAMPER_01";



        //获取码表信息：
        public static final String WHT_HOM_MASTER_DATA="HOME_02";

//        首页数据 版本信息
        public static final String WHT_HOM_DATAVERSION="HOME_01";

//        首页跳转地址
        public static final String WHT_HOM_HREF_DATA="HOME_03";

        //中部数据
        public static final String WHT_HOM_GUIDE_DATA="HOME_04";
//头部数据
        public static final String WHT_HOM_USER_INFO="HOME_05";
//        公告数据
        public static final String  WHT_HOM_ADDALERT="HOME_06";

//        登录
        public static final  String WHT_LOG_LOGIN="LON_01";

        //注册验证码
        public static final String WHT_REG_VFCODE_01 = "VFCODE_01";

//        获取验证码
        public static final String WHT_REG_GETVACODE="REG_01";
//        非驾训注册
        public static final String WHT_REG_DOREGISTE="REG_02";
//        绑定驾训
        public static final String WHT_REG_BIND="REG_03";
//        载入学员信息
        public static final String WHT_REG_BAK="REG_04";

//        上课通知：

        public static final String WHT_LIVES="LIVE_01";
        //直播消息发送
        public static final String WHT_HISLIVES="LIVE_02";


        //线上集合：
        public static final String WHT_MUL_ESS="MUL_01";

//      每日一贴
        public static final String WHT_MUL_SAIP="MUL_03";

//        官方发布
        public static final String WHT_MUL_SOLD="MUL_02";
//        线上课堂
        public static final String WHT_MUL_ESS_COL="MUL_04";

        public static final String  WHT_OP_ESSAY_0="OP_ESSAY_00";

        public static final String WHT_OP_ESSAY_1="OP_ESSAY_01";

        public static final String WHT_OP_ESSAY_2="OP_ESSAY_02";

        public static final String WHT_OP_EVA_0="OP_EVA_0";

        public static final String WHT_OP_EVA_1="OP_EVA_1";


        public static final String WHT_OP_ACT_0="OP_ACT_0"; //活动评价

//        活动签到
        public static final String WHT_OP_ACT_1="OP_ACT_1";

        public static final String WHT_OP_LIVE_0="OP_LIVE_0";

        public static final String WHT_OP_LIVE_1="OP_LIVE_1";

        public static final String WHT_OP_VD_0="OP_VD_0";

        public static final String WHT_OP_VD_1="OP_VD_1";
        public static final String WHT_OP_VD_2="OP_VD_2";

        public static final String WHT_OP_RC_0="OP_RC_0";

        public static final String WHT_OP_RC_1="OP_RC_1";

//        缓考：
        public static final String WHT_LEAVELIST="LEAVE_01";

        public static final String WHT_LEAVEUPDATE="LEAVE_02";

        public static final String WHT_LEAVEBACK="LEAVE_03";

        public static final String WHT_LEAVECOURSE="LEAVE_04";

        public static final String WHT_LEAVEREPORT="LEAVE_05";

        public static final String  WHT_LEAVETIME="LEAVE_06";

//        重学

        public static final String  WHT_RELEARNLIST="RELEARN_01";

        public static final String WHT_RELEARNUPDATE="RELEARN_02";

        public static final String WHT_RELEARNBACK="RELEARN_03";

//        停课：
        public static final String WHT_SUSPENSION="SUSPENSION_01";

        public static final String WHT_SUSPENSIONSAVA="SUSPENSION_02";

        public static final String WHT_SUSPENSIONCANCLE="SUSPENSION_03";

        public static final String WHT_SUSPENSIONUPDATE="SUSPENSION_04";

        public static final String WHT_SUSPENSIONUBACK="SUSPENSION_05";
//        补考：
        public static final String  WHT_RETESTUPDATE="RETEST_01";

        public static final String WHT_RETESTFEECHECK="RETESTCHECK_02";

//            课程查询
        public static final String WHT_SEARCH_WORD="SEARCH_01";
        public static final String  WHT_SEARCH_DATA="SEARCH_02";

        public static final String WHT_APYLIST="APY_01";

        public static final String WHT_APYUPDATE="APY_02";

        public static final String WHT_APYCANCEL="APY_03";

        public static final String WHT_APYABLES="APY_04";

        public static final String  WHT_APYABLES_NEW="APY_05";

        public static final String  WHT_BILLLIST="SP_BILL_01";
        public static final String WHT_SPINFO="SP_INFO_01";

//        简历：
        public static final String WHT_RSM_EDUS="RSM_EDU_01";
        public static final String WHT_RSM_EDUADD="RSM_EDU_02";
        public static final String WHT_RSM_WOKS="RSM_WOK_01";
        public static final String WHT_RSM_WOKADD="RSM_WOK_02";
        public static final String WHT_RSM_DEL="RSM_WOK_DEL_03";

//        小视频：

        public static final String  WHT_COU_HOME="COU_01";

        public static final String  WHT_COU_CLSNOR="COU_02";

        public static final String  WHT_COU_CLSSOL="COU_03";
        public static final String  WHT_COU_CLSPRE="COU_04";
        public static final String  WHT_COU_CLSALL="COU_05";
        public static final String  WHT_COU_CANSIGN="COU_06";
        public static final String  WHT_COUES="COUES_01";
        public static final String  WHT_COUPERIOD="COUPERIOD_01";
        public static final String  WHT_COUDTL="COUDTL_01";


        public static final String WHT_COM_GETDISTICTBYSZ ="COM_GETDICBYSZ_01";

//        获取公司：
        public static final String WHT_GETPART ="PART_01";
//        获取门店
        public static final String WHT_GETDISTINCT="PART_02";

//            获取部门：
        public static final String WHT_GETDEPART="PART_03";
//        获取地区：
        public static final String WHT_GETAREA="AREA_01";
        public static final String WHT_GETTOWN="AREA_02";

        public static final String WHT_SOLIDER_CLS="SOLID_01";
        public static final String WHT_SOLIDER_HOM="SOLID_02";

        public static final String WHT_SYLL="SYLL_01";

        public static final String WHT_QA_COU="QA_01";
        public static final String WHT_QA_ALL="QA_02";

        public static final String  WHT_QA_MYQ="QA_03";

        public static final String WHT_QA_MYA="QA_04";

        public static final String  WHT_QA_DELQ="QA_DEL_01";
        public static final String WHT_QA_DTL="QA_DTL_01";
        public static final String  WHT_QA_ADDQ="QA_05";

        public static final String  WHT_QA_DTL_SENDA="QA_DTL_02";
        public static final String  WHT_QA_DTL_AS="QA_DTL_03";
        public static final String WHT_QA_DTL_AL="QA_DTL_04";

        public static final String WHT_COU_EVT="COUDTL_02";


//        找培训供应商：
        public static final String WHT_COOP_LIST="COOP_01";
//        ，供应商信息：
        public static final String WHT_COOP_INFO="COOP_02";
//        ，招生简章（信息）：
        public static final String  WHT_COOP_DETAL="COOP_03";

//        教练投票module
        public static final String WHT_INDEXLESSONLIST="WHT_INDEXLESSONLIST";//首页的url

        public static final String WHT_SUBMITAUTOGRAPH="WHT_SUBMITAUTOGRAPH";//签名提交

//        设置参数的接口
        public static final String WHT_MENU_SETTING="WHT_MENU_SETTING";

        public static final String WHT_MENU_GET="WHT_MENU_GET";//获取参数

        public static final String WHT_HOMETAB="WHT_HOMETAB";//首页url

        public static final String  WHT_COU_SIGNOK="COU_07";

//        首页轮播：

        public  static final  String WHT_COUES_FREE="COUES_03";
        public static final String WHT_COUES_EXT="COUES_04";
        public static final String WHT_COUES_COL="COUES_05";

        public static final String WHT_COUESTAG="COUES_02";

//        水平测试接口

        public static final String WHT_TEST_WAIT="TEST_00";
        public static final String WHT_TEST_PASD="TEST_01";

        public static final String WHT_TEST_SURVEY="TEST_02";

        public static final String WHT_TEST_EXAM="TEST_03";
        public static final String WHT_TEST_COMMIT="TEST_04";

        public static final String WHT_TEST_EXCEPTION="TEST_05";
        public static final String WHT_TEST_DEVICE="TEST_06";
        public static final String WHT_TEST_TINK="TEST_07";
        public static final String WHT_TEST_SURVEY_ADD="TEST_08";

        public static final String  WHT_TEST_VALIDATE="TEST_09";

        public static final String WHT_TEST_COMMIT_BATCHS="TEST_10";

        public static final String WHT_TEST_ONLINE="TEST_11";

        public static final String WHT_TEST_ONCOMMIT="TEST_12";

        public static final String WHT_TEST_ONNEXTVIDEO="TEST_13";

        public static final String WHT_TEST_NEXTTIME="TEST_14";

        public static final String WHT_TEST_EXAMSTEP1="STEP1";
        public static final String WHT_TEST_EXAMSTEP2="STEP2";
        public static final String WHT_TEST_EXAMSTEP22="STEP22";
        public static final String WHT_TEST_EXAMSTEP23="STEP23";
        public static final String WHT_TEST_EXAMSTEP24="STEP24";

        /**
         * Same value as WHT_TEST_ONCOMMIT, "TEST_12".
         */
        public static final String  WHT_TEST_COMMIT12="TEST_12";

        public static final  String WHT_TEST_GROUP="WHT_TEST_GROUP";

        public static final  String WHT_TESTPLAN_COMMIT="TEST_20";

//        活动：
        public static final String WHT_ACTS="ACT_01";
        public static final String WHT_ACTT="ACT_02";
        /**
         * Same value as WHT_ACTT, "ACT_02".
         */
        public static final String WHT_ACTT_EVA1="ACT_02";
        public static final String WHT_ACTT_EVAF="ACT_EVA01";
        public static final String WHT_ACTT_EVAALL="ACT_EVA02";
        /**
         * Same value as WHT_ACTT_EVAALL, "ACT_EVA02".
         */
        public static final String WHT_ACTT_EVAA="ACT_EVA02";
        public static final String WHT_ACTSIGN="ACT_03";
        public static final String WHT_ACTEVA="ACT_04";
        public static final String WHT_ACTMY="ACT_05";

        public static final String WHT_TURN_RESOURCE="TURN_RESOURCE_01";

        public static final String WHT_UNBIND_REQ="UNBIND_01";

//        全景课程的列表页面的开始签到
        public static final String  WHT_SPORTLESSONNEXT="WHT_SPORTLESSONNEXT";

//        全景课程的列表页面取消签到
        public static final String WHT_LESSONNEXT="WHT_LESSONLISTNEXT";

//        全局课程列表内容:
        public  static final  String WHT_LESSONLIST="WHT_LESSONLIST";

//        首页生成课程
        public  static final String  WHT_SPORTLIST="WHT_SPORTMLIST"; //首页接口
//首页体育课节表：
        public  static final  String WHT_MSG_CLS="MSG_01";

    }

    /**
     * 判断返回值
     */
    public static boolean isSuccess(Result result) {
        // A missing response counts as failure with no toast and no logout.
        if (result == null) {
            return false;
        } else if (!"0".equals(result.getRspCode())) {
            if ("-1".equals(result.getRspCode())) {
                // Here a message made only of spaces is trimmed to empty and not shown, unlike the
                // generic error branch below.
                if (result.getRspMsg() != null && !StringUtils.isEmpty(result.getRspMsg().trim())) {
                    xToa.show(result.getRspMsg());
                }
                //清除数据
                AbDaoUtil.deleteAllTestExamInfo();//删除所有水平测试相关的数据
                xSP.remove(SpStrings.USERINFO);
                // The update event is posted after USERINFO is removed, so any handler that reads
                // stored user info at that point finds none.
                xEbs.post(new xAppMsg("USER_UPDATE_01"));
                // 跳转登录 后面还有消息
                ARouter.getInstance().build("/account/login").navigation();

            } else if ("97".equals(result.getRspCode())) {
                // 不提示错误
            } else {
                // TextUtils.isEmpty does not trim, so a message made only of spaces is still shown
                // as a toast in this branch.
                if (!TextUtils.isEmpty(result.getRspMsg())) {
                    xToa.show(result.getRspMsg());
                }
            }
        }
        // Every code other than "0" returns false, even after the "-1" or "97" handling. Example:
        // rspCode "97" shows nothing and returns false; "-1" logs out and returns false.
        return "0".equals(result.getRspCode());
    }


    /**
     * Applies the same code rules as isSuccess to list responses; a change to one method's
     * handling needs the same change in the other, or list and single responses will behave
     * differently.
     */
    public static boolean isSuccessList(ListResult result) {
        if (result == null) {
            return false;
        } else if (!"0".equals(result.getRspCode())) {
            if ("-1".equals(result.getRspCode())) {
                if (result.getRspMsg() != null && !StringUtils.isEmpty(result.getRspMsg().trim())) {
                    xToa.show(result.getRspMsg());
                }
                //清除数据
                AbDaoUtil.deleteAllTestExamInfo();//删除所有水平测试相关的数据
                xSP.remove(SpStrings.USERINFO);
                xEbs.post(new xAppMsg("USER_UPDATE_01"));
                // 跳转登录 后面还有消息
                ARouter.getInstance().build("/account/login").navigation();

            } else if ("97".equals(result.getRspCode())) {
                // 不提示错误
            } else {
                if (!TextUtils.isEmpty(result.getRspMsg())) {
                    xToa.show(result.getRspMsg());
                }
            }
        }
        return "0".equals(result.getRspCode());
    }


    public static String gen2Str(Object entity) {
        // A null entity yields null, so callers must handle a null request body.
        if (xStr.isNull(entity)) return null;
        // Every request body is written to the log at error level before it is returned, including
        // any personal fields it contains.
        Log.e("-------请求参数", JSON.toJSONString(entity));
        // The body is serialized a second time for the return value. Example: an entity whose only
        // field a equals 1 is logged and returned as {"a":1}.
        return JSON.toJSONString(entity);
    }

}
