/*
 * Holds the app's network constants and sends form POST requests that carry an added parameter
 * signature. The nested REQ class builds endpoint URLs by appending endpoint names to BASEURL,
 * PARA names the form keys, and RESP keeps fixed JSON strings in the response envelope of rspCode,
 * rspMsg and an optional result or list. Both doRequest overloads compute enstr from the
 * parameters present at that moment and only then append enstr and appid, so neither of those two
 * is part of its own signature. One overload hands the setting to NetUtil; the other posts through
 * xUtils and delivers the body to the FragNetCallback registered by the latest init call.
 * checkResp judges a parsed Result by its rspCode, and getTrains, getTrainDetail and addStu pick a
 * base URL from the user type.
 */
package obrelia.com.util;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.NetUtil;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ssl.SSLUtil;

/**
 * Static-only holder; nothing here is per instance, so the registered callback and the socket
 * factory field are shared by every caller in the process.
 */
public class NetStrs {
    /**
     * Prepended to log lines with no separator, so a logged URL appears glued straight onto this
     * tag.
     */
    public static final String TAG = "NETSTRINGREQ";
    /**
     * Same scheme, host and port as IMGBASEURL, written out as one literal instead of being built
     * from HTTPO.
     */
    public static final String BASE =  "http://server.example:9050";
    /**
     * Scheme prefix joined onto the host text below; changing it switches IMGBASEURL, BASEURL and
     * HREFBASEURL together, but not BASE or the literals inside getTrains, getTrainDetail and
     * addStu.
     */
    private static final String HTTPO =  "http://";
    private static final String HTTPOS =  "https://";
    /**
     * Path segment with both a leading and a trailing slash; the leading one joins it to the host
     * and port, and the trailing one lets REQ append endpoint names with no separator of their
     * own.
     */
    public static final String MIDURL =  "/mobileApp/";
    /**
     * Has no trailing slash, unlike HREFBASEURL, so a relative path joined to it must supply its
     * own leading slash or the host and path run together.
     */
    public static final String IMGBASEURL =  HTTPO+"server.example:9050";//图片路径
    /**
     * Scheme plus host plus MIDURL, ending in a slash. Every REQ constant is this string followed
     * by an endpoint name, so changing the host here moves all of REQ at once, but not the
     * hard-coded strings in getTrains, getTrainDetail and addStu.
     */
    public static final String BASEURL =  HTTPO+"server.example:9050"+MIDURL;
    //超链接路径
    public static final String HREFBASEURL = HTTPO+"server.example:9050/";
    /**
     * Form field names. doRequest sends each PostParam key verbatim as a body parameter name, so
     * the value string, not the Java constant name, is what goes out. Several constants differ
     * only by case or by an underscore and are separate keys. Merging them would change the field
     * name the request carries.
     */
    public static class PARA{
        /**
         * This key, PA_phoneNumber and PA_phonenumber ("phonenumber") are three different strings.
         * A request built with the wrong one sends a field under a different name.
         */
        public static final String PA_phoneNum =            "phoneNum";
        public static final String PA_phoneNumber =            "phoneNumber";
        public static final String PA_msg_id =            "msg_id";

        public static final String PA_groupId =            "groupId";
        public static final String PA_partnerNo =            "partnerNo";



        /**
         * doRequest adds this key itself after signing, so callers should not add it as well. A
         * second copy would be signed and then sent next to the one doRequest appends.
         */
        public static final String PA_appid =            "appid";
        /**
         * Filled by doRequest with the output of EncryptUtils.list2Md5Str over the parameters
         * present before enstr and appid are appended. Adding or dropping any parameter, or
         * sending an empty value through the two-argument overload, changes this value.
         */
        public static final String PA_enstr =            "enstr";
        /**
         * Same value as PA_REQSTR, so either constant produces the identical form key.
         */
        public static final String PA_reqstr =            "reqstr";


        public static final String PA_checkstr =            "checkstr";




        /**
         * Plain string keys; the values passed with them are strings too, so a page number must be
         * converted to text before being wrapped in a PostParam.
         */
        public static final String PA_page =            "page";   //page
        public static final String PA_num =            "num";


        public static final String PA_campus_code =       "campus_code";   //校区编号

        public static final String PA_id =              "id";         //id编号
        public static final String PA_phone =           "phone";      //手机号
        public static final String PA_course_id =       "course_id";  //课程id
        /**
         * Distinct from PA_invitecode ("invitecode") by the underscore alone. The two are not
         * interchangeable as form keys.
         */
        public static final String PA_invite_code =     "invite_code"; //邀请码
        public static final String PA_nickname =        "nickname"; //昵称
        public static final String PA_uid =        "uid"; //uid
        public static final String PA_psw =             "psw";        //密码
        /**
         * Differs from PA_searchby only by the case of one letter, so each produces its own form
         * key.
         */
        public static final String PA_searchBy =        "searchBy";
        public static final String PA_vacode =          "vacode";     //验证码
        public static final String PA_invitecode =          "invitecode";     //邀请码
        public static final String PA_sz_code = "sz_code";//校区id
        /**
         * Paired with PA_new_psw; the two are separate keys, so a request carrying both sends both
         * values under different names.
         */
        public static final String PA_old_psw = "old_psw";
        public static final String PA_new_psw = "new_psw";
        public static final String PA_mobile_flg = "mobile_flg";
        public static final String PA_teacher_id = "teacher_id";
        public static final String PA_topoi_code = "topoi_code";
        public static final String PA_area_fir_code = "area_fir_code";
        public static final String PA_area_sec_code = "area_sec_code";


        public static final String PA_examineKbn = "examineKbn";//通过1 不通过0
        public static final String PA_okKbn = "okKbn";//是否通过  不写默认通过 不通过为"0"
        public static final String PA_notThroughReason = "notThroughReason";//不通过

        public static final String PA_seclev_code = "seclev_code";//课程类别
        public static final String PA_type_code = "type_code";//课程二级分类
        public static final String PA_thrlev_code = "thrlev_code";//课程三级分类

        public static final String PA_plan_reserve_date = "plan_reserve_date";
        public static final String PA_follow_method_code = "follow_method_code";
        public static final String PA_follow_type_code = "follow_type_code";

        public static final String PA_follow_progress_code = "follow_progress_code";
        public static final String PA_next_connect_date = "next_connect_date";
        public static final String PA_curse_code = "curse_code";

        public static final String PA_existck_flg = "existck_flg";
        public static final String PA_patrol_flg = "patrol_flg";
        public static final String PA_mobileStr = "mobileStr";
        public static final String PA_patrol_content = "patrol_content";//巡课内容
        public static final String PA_patrol_info = "patrol_info";

        public static final String PA_wechat = "wechat";
        public static final String PA_qq = "qq";
        public static final String PA_firlev_code = "firlev_code";
        public static final String PA_room_no = "room_no";

        public static final String PA_stage_code = "stage_code";
        public static final String PA_class_no = "class_no";
        public static final String PA_course_code = "course_code";
        public static final String PA_term_code = "term_code";

        public static final String PA_detail = "detail";

        public static final String PA_model = "model";
        public static final String PA_dif_code = "dif_code";
        public static final String PA_phone_model = "phone_model";
        public static final String PA_phone_os = "phone_os";
        public static final String PA_range_code = "range_code";





        public static final String PA_join_secure = "join_secure";
        public static final String PA_ostype = "ostype";//操作系统类型
        public static final String PA_sBaseStu = "sBaseStu";

        public static final String PA_mana_area_code = "mana_area_code";
        public static final String PA_mana_nature_code = "mana_nature_code";
        public static final String PA_mana_type_code = "mana_type_code";
        public static final String PA_mana_eroment_code = "mana_eroment_code";
        public static final String PA_mana_stay_code = "mana_stay_code";
        public static final String PA_mana_year_code = "mana_year_code";
        public static final String PA_mana_project_code = "mana_project_code";//经营项目


        public static final String PA_classNos = "classNos";//这里的classNos是抄送人的员工号，多个用","隔开较好


        public static final String PA_ifIntro = "ifIntro";
        public static final String PA_introRecInfo = "introRecInfo";
        public static final String PA_introducer = "introducer";
        public static final String PA_introducerIdnumber = "introducerIdnumber";
        public static final String PA_introducerBank = "introducerBank";
        public static final String PA_introducerCardno = "introducerCardno";
        public static final String PA_introducer_phone = "introducer_phone";
        /**
         * The Java name and the key disagree: the string sent is "introducer_gender", matching the
         * introducer_ prefix of PA_introducer_phone rather than the constant's own name.
         */
        public static final String PA_introgender = "introducer_gender";

        public static final String PA_source_code = "source_code";
        public static final String PA_section2_code = "section2_code";

        public static final String PA_build_no = "build_no";
        public static final String PA_hasEmp = "hasEmp";
        public static final String PA_coopDiv = "coopDiv";
        public static final String PA_dateStart = "dateStart";
        public static final String PA_dateEnd = "dateEnd";
        public static final String PA_timeStart = "timeStart";
        public static final String PA_timeEnd = "timeEnd";
        public static final String PA_coopName = "coopName";
        public static final String PA_duration = "duration";
        public static final String PA_coopinfo = "coopinfo";
        public static final String PA_isBlack = "isBlack";
        public static final String PA_approvalResult = "approvalResult";
        public static final String PA_introducertel = "introducertel";
        public static final String PA_toEmpNp = "toEmpNp";
        public static final String PA_trainId = "trainId";
        public static final String PA_trainName = "trainName";

        public static final String PA_trainNo = "trainNo";
        public static final String PA_trainnos = "trainnos";
        /**
         * Lower-case variant; PA_phoneNumber and PA_phoneNum carry other spellings, and each is
         * sent as written.
         */
        public static final String PA_phonenumber = "phonenumber";
        public static final String PA_trainphoneno = "trainphoneno";

        public static final String PA_searchby = "searchby";

        public static final String PA_empName = "empName";
        public static final String PA_toemply_no = "toemply_no";
        public static final String PA_invalidInfo = "invalidInfo";

        public static final String PA_infos = "infos";
        public static final String PA_infoFrom = "infoFrom";
        public static final String PA_introInfo = "introInfo";

        public static final String PA_invalidCode = "invalidCode";
        public static final String PA_remark = "remark";
        public static final String PA_pullBlackCause = "pullBlackCause";
        public static final String PA_pullBlackRemark = "pullBlackRemark";

        /**
         * One of three keys for the same idea, next to PA_courseno ("courseno") and PA_course_no
         * ("course_no"). The server sees whichever spelling the request uses.
         */
        public static final String PA_courseNo = "courseNo";
        public static final String PA_testNo = "testNo";
        public static final String PA_stuNos = "stuNos";

        public static final String PA_leaveNo = "leaveNo";
        public static final String PA_paynos = "paynos";
        public static final String PA_patrolids = "patrolids";

        public static final String PA_appKbn = "appKbn";


        public static final String PA_classNo = "classNo";
        public static final String PA_class_code = "class_code";
        public static final String PA_courseno = "courseno";

        public static final String PA_name = "name";


        public static final String PA_paydiv = "paydiv";




        public static final String PA_grades_codes = "grades_codes";
        public static final String PA_examRanges_codes = "examRanges_codes";

        public static final String PA_exam_id = "exam_id";
        public static final String PA_exam_name = "exam_name";

        /**
         * Duplicate of PA_reqstr: both hold "reqstr", so switching between them changes nothing on
         * the wire.
         */
        public static final String PA_REQSTR = "reqstr";
        public static final String PA_coopid = "coopid";
        public static final String PA_course_no = "course_no";
        public static final String PA_employ_no = "employ_no";
        public static final String PA_fircode = "fircode";
        public static final String PA_newPhonenum = "newPhonenum";
        public static final String PA_schDis_code = "schDis_code";
        public static final String PA_stu_status = "stu_status";
        /**
         * Paired with PA_term_no ("term_no"); they differ by underscore and case and are separate
         * keys.
         */
        public static final String PA_termNo = "termNo";
        public static final String PA_term_no = "term_no";
        public static final String PA_tick_code = "tick_code";

    }
    /**
     * Endpoint URLs, each BASEURL followed by an endpoint name; for example spLogin is BASEURL's
     * scheme, host, port and "/mobileApp/" followed by "spLogin". Being static final
     * concatenations of constants, they are fixed at compile time and cannot follow a base URL
     * chosen at run time.
     */
    public static class REQ{
        public static final String delCoopUnit =      BASEURL+"delCoopUnit";//删除合作企业
        public static final String cmtIntroResource =      BASEURL+"cmtIntroResource";//提交介绍人资源介绍信息
        public static final String getJxPartList =      BASEURL+"getJxPartList";//获取机构列表
        public static final String addEnter =      BASEURL+"addEnter";//入职申请
        public static final String addTrainInvalidReq =      BASEURL+"addTrainInvalidReq";//提交学员作废申请
        public static final String getTranfGroups =      BASEURL+"getTranfGroups";//获取转岗组别
        public static final String getTranfEmpsByGroup =      BASEURL+"getTranfEmpsByGroup";//根据组获取转岗员工
        public static final String tranfTrainee =      BASEURL+"tranfTrainee";//学员转岗
        public static final String inBlacklist =      BASEURL+"inBlacklist";//加入黑名单
        public static final String getMyInvitedSecStuList =      BASEURL+"getMyInvitedSecStuList";//介绍人所介绍二级学员查询
        public static final String addAgentStu = BASEURL + "addAgentStu";//新增二级代理学员
        public static final String getAgentStuList = BASEURL + "getAgentStuList";//二级代理学员查询
        public static final String submitPatrolInfo = BASEURL + "submitPatrolInfo";//提交巡课信息
        /**
         * Fixed to BASEURL. The getTrains method below yields this same string for every user type
         * except 21, which uses the agent base URL instead; getTrainDetail and addStu work the
         * same way.
         */
        public static final String getTrains = BASEURL + "getTrains";
        public static final String getTrainDetail = BASEURL + "getTrainDetail";
        public static final String addStu = BASEURL + "addStu";
        public static final String addTuitionFee =      BASEURL+"addTuitionFee";//学员添加补费信息
        public static final String getStuBkFeeInfo =      BASEURL+"getStuBkFeeInfo";//获取学员最后一次补费信息
        public static final String getTuitionCount =      BASEURL+"getTuitionCount";//获取补费次数
        public static final String teacherStartClockIn =      BASEURL+"teacherStartClockIn";//教师上班打卡
        public static final String teacherEndClockIn =      BASEURL+"teacherEndClockIn";// 教师下班打卡
        public static final String getPatrolTeacher =      BASEURL+"getPatrolTeacher";//获取教研部巡课教师名单
        public static final String getPatroledTeacher =      BASEURL+"getPatroledTeacher";//获取巡课的课程
        public static final String getPatroledClass =      BASEURL+"getPatroledClass";//获取教研部巡课的班号
        public static final String getPatrolNotice =      BASEURL+"getPatrolNotice";//获取巡课通知
        public static final String getStudent =      BASEURL+"getStudent";//获取学员信息
        public static final String checkPhone =      BASEURL+"checkPhone";//查询学员跟单信息

        public static final String getCourseSet =      BASEURL+"getCourseSet";//获取校区课程
        /**
         * A separate path from lecturePlus, although both carry the same trailing remark; they are
         * two endpoints, not aliases.
         */
        public static final String preLecPlus =      BASEURL+"preLecPlus";//超链接点击量+1
        public static final String lecturePlus =      BASEURL+"lecturePlus";//超链接点击量+1

        public static final String getStudentsUnSet =      BASEURL+"getStudentsUnSet";//未开班名单
        public static final String getExamClass =      BASEURL+"getExamClass";//获取考试班级
        public static final String addExam =      BASEURL+"addExam";//新建考试
        public static final String getExamList =      BASEURL+"getExamList";//获取考试列表
        public static final String upExamStuData =      BASEURL+"upExamStuData";//上传考试成绩
        public static final String getExamRangeList =      BASEURL+"getExamRangeList";//获得考试范围列表

        public static final String invalidZS =      BASEURL+"invalidZS";//作废证书
        public static final String getIntrorInfos =      BASEURL+"getIntrorInfos";//获取介绍人资源信息
        public static final String getIntorInfo =      BASEURL+"getIntorInfo";//获取介绍人资源信息

        public static final String updateIntroInfo =      BASEURL+"updateIntroInfo";//修改介绍人资源信息
        public static final String updateIntroRes =      BASEURL+"updateIntroRes";//编辑学员资源介绍信息
        public static final String getIntroResources =      BASEURL+"getIntroResources";//获取介绍人资源
        public static final String getIntroReses =      BASEURL+"getIntroReses";//获取学员资源介绍信息

        public static final String getSecAreaByFir =      BASEURL+"getSecAreaByFir";//根据校区获取二级校区
        public static final String getThrAreaByFirSec =      BASEURL+"getThrAreaByFirSec";//根据一级和二级区域获取三级区域
        public static final String updateTurnRes =      BASEURL+"updateTurnRes";//将我的资源调动到其他老师
        public static final String getTeaCourse =      BASEURL+"getTeaCourse";//获取教师课程
        public static final String editTrainPhone =      BASEURL+"editTrainPhone";//编辑学员电话
        public static final String editTrainName =      BASEURL+"editTrainName";//编辑学员姓名
        public static final String getCheckCourseList =      BASEURL+"getCheckCourseList";//获取签到列表
        public static final String spRegiste =      BASEURL+"spRegiste";//注册
        public static final String spLogin =      BASEURL+"spLogin";//登录
        public static final String getUserState =      BASEURL+"getUserState";//获取用户状态
        public static final String getVacode =      BASEURL+"getVacode";//获取验证码
        public static final String backPsw =      BASEURL+"backPsw";//找回密码
        public static final String resetPsw =      BASEURL+"resetPsw";//重置密码
        public static final String getBaseDate =      BASEURL+"getBaseDate";//获取基础数据




        public static final String getDistrictByCampus =   BASEURL+"getDistrictByCampus";//获取校区/分区
        public static final String editCoopUnit =   BASEURL+"editCoopUnit";//编辑合作企业
        /**
         * The constant is camel-cased but the path it builds is all lower case ("webcall"), and
         * the path string is what is requested.
         */
        public static final String webCall =   BASEURL+"webcall";//电话接听
        public static final String resetInviteCode =   BASEURL+"resetInviteCode";//重置邀请码
        public static final String mobileSysMaintenanceMessage =   BASEURL+"mobileSysMaintenanceMessage";
        public static final String getEmpByPart =   BASEURL+"getEmpByPart";//获取部门人员
        public static final String getMsgList =   BASEURL+"getMsgList";//获取通信消息
        public static final String getFuzzyMobiles =   BASEURL+"getFuzzyMobiles";//模糊查询手机号



        public static final String getClassNos =   BASEURL+"getClassNos";//获取班级
        public static final String setStudentToTest =   BASEURL+"setStudentToTest";//设置考试学生
        public static final String getCoopByCoopDiv =   BASEURL+"getCoopByCoopDiv";//根据合作方式获取合作企业
        public static final String getTermBySz =   BASEURL+"getTermBySz";//根据校区得到开课期
        public static final String getClassRoom =   BASEURL+"getClassRoom";//获取教室
        public static final String getCourseTests =   BASEURL+"getCourseTests";//得到补考课程列表
        public static final String getCoopUnitDetail = BASEURL+"getCoopUnitDetail";//合作企业详情
        public static final String getCoopUnits = BASEURL+"getCoopUnits";//合作企业列表
        public static final String getAreaInfo = BASEURL+"getAreaInfo";//地区信息
        public static final String addCoopUnit = BASEURL+"addCoopUnit";//新增合作企业
        public static final String getAppVersion = BASEURL+"getAppVersion";//获取上线版本
        public static final String download = BASEURL+"download";//下载
        public static final String getCourseTestStudents = BASEURL + "getCourseTestStudents";
        public static final String createRandomNumber = BASEURL + "createRandomNumber";
        public static final String getCheckStu = BASEURL + "getCheckStu";
        public static final String addReady = BASEURL + "addReady";
        public static final String getReadyTrains = BASEURL + "getReadyTrains";
        public static final String getOrderFee = BASEURL + "getOrderFee";
        public static final String addOrderFee = BASEURL + "addOrderFee";
        public static final String getLeavesList = BASEURL + "getLeavesList";

        //巡课
        public static final String getBuildArea =   BASEURL+"getBuildArea";//获取教室建筑和面积
        public static final String getClassPatrol =   BASEURL+"getClassPatrol";//获取(每周/每天)巡课个数
        public static final String addClassPatrol =   BASEURL+"addClassPatrol";//根据班号和时间新增巡课
        public static final String delClassPatrol =   BASEURL+"delClassPatrol";//根据时间删除巡课
        public static final String getPatrolList =   BASEURL+"getPatrolList";

        public static final String addFollow = BASEURL + "addFollow";//添加跟单记录
        public static final String addNewAlert = BASEURL + "addNewAlert";//预提醒
        public static final String checkStu = BASEURL + "checkStu";
        public static final String cmtIntroInfo = BASEURL + "cmtIntroInfo";
        public static final String getMyInvitedStuList = BASEURL + "getMyInvitedStuList";
        public static final String studentLeaveApproval = BASEURL + "studentLeaveApproval";
        public static final String updateSelfIntroInfo = BASEURL + "updateSelfIntroInfo";
        public static final String updateStuTestInfo = BASEURL + "updateStuTestInfo";//编辑考试信息




    }

    /**
     * Fixed JSON strings in the same envelope the server answers with: rspCode, rspMsg, and
     * optionally result for one object or list for an array. Each one that carries an rspCode sets
     * it to "0", the only code checkResp accepts, so any of them read into a Result passes that
     * check.
     */
    public static class RESP{
         /**
          * Here result is a bare string ("06") rather than an object, so code reading this one
          * must treat result as text.
          */
         public static final String getState = "{\"result\":\"06\",\"rspCode\":\"0\",\"rspMsg\":\"success\"}";

        public static final String getVacode = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";


         public static final String backPsw = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";

         public static final String resetPsw = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";

         /**
          * Every entry under result is an array of code/name pairs with string codes. The
          * classrooma and classroomb arrays use two-digit codes such as "01", so a lookup must
          * compare strings, not numbers, or "01" will not match 1.
          */
         public static final String getBaseDate = "{\"result\":{\"areafir\":[{\"code\":\"1\",\"name\":\"地区1\"},{\"code\":\"2\",\"name\":\"地区2\"}],\"attendances\":[{\"code\":\"1\",\"name\":\"正常\"},{\"code\":\"2\",\"name\":\"迟到\"},{\"code\":\"3\",\"name\":\"请假\"},{\"code\":\"4\",\"name\":\"旷课\"}],\"courses\":[{\"code\":\"1\",\"name\":\"课程1\"},{\"code\":\"2\",\"name\":\"课程2\"}],\"credentials\":[{\"code\":\"1\",\"name\":\"证书1\"},{\"code\":\"2\",\"name\":\"证书2\"}],\"degrees\":[{\"code\":\"1\",\"name\":\"学历1\"},{\"code\":\"2\",\"name\":\"学历2\"}],\"discounts\":[{\"code\":\"1\",\"name\":\"优惠1\"},{\"code\":\"2\",\"name\":\"优惠2\"}],\"enrol_dists\":[{\"code\":\"1\",\"name\":\"入学区分1\"},{\"code\":\"2\",\"name\":\"入学区分2\"}],\"fee_types\":[{\"code\":\"1\",\"name\":\"交费方式1\"},{\"code\":\"2\",\"name\":\"交费方式2\"}],\"follow_methods\":[{\"code\":\"1\",\"name\":\"跟单方式1\"},{\"code\":\"2\",\"name\":\"跟单方式2\"}],\"follow_progresses\":[{\"code\":\"1\",\"name\":\"跟单进度1\"},{\"code\":\"2\",\"name\":\"跟单进度2\"}],\"follow_types\":[{\"code\":\"1\",\"name\":\"跟单类型1\"},{\"code\":\"2\",\"name\":\"跟单类型2\"}],\"jobs\":[{\"code\":\"1\",\"name\":\"职业1\"},{\"code\":\"2\",\"name\":\"职业2\"}],\"mates\":[{\"code\":\"1\",\"name\":\"教材1\"},{\"code\":\"2\",\"name\":\"教材2\"}],\"school_zones\":[{\"code\":\"1\",\"name\":\"校区1\"},{\"code\":\"2\",\"name\":\"校区2\"}],\"sexs\":[{\"code\":\"1\",\"name\":\"性别1\"},{\"code\":\"2\",\"name\":\"性别2\"}],\"staies\":[{\"code\":\"1\",\"name\":\"住宿1\"},{\"code\":\"2\",\"name\":\"住宿2\"}],\"stu_sources\":[{\"code\":\"1\",\"name\":\"来源1\"},{\"code\":\"2\",\"name\":\"来源2\"}],\"stu_statuses\":[{\"code\":\"1\",\"name\":\"学员状态1\"},{\"code\":\"2\",\"name\":\"学员状态2\"}],\"stu_types\":[{\"code\":\"1\",\"name\":\"学员分类1\"},{\"code\":\"2\",\"name\":\"学员分类2\"}],\"classrooma\":[{\"code\":\"01\",\"name\":\"课程类\"},{\"code\":\"02\",\"name\":\"就业类2\"}],\"classroomb\":[{\"code\":\"01\",\"name\":\"基础私教理论\"},{\"code\":\"02\",\"name\":\"基础私教实践\"}]},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";


        /**
         * result holds nested objects, each keyed by a group name and holding href fields; reading
         * it needs a model with those nested objects rather than a flat list.
         */
        public static final String getSphref = "{\"result\":{\"aboutSp\":{\"hrefaboutSp\":\"http://www.aboutsp.com\",\"hrefintroCourse\":\"http://www.introducecourse.com\",\"hrefintroTeacher\":\"http://www.introduceteacher.com\"},\"employ\":{\"hrefqSet\":\"http://www.employquestionset.com\",\"hreftel\":\"http://www.employtel.com\"},\"enroll\":{\"hrefqSet\":\"http://www.enrolquestionset.com\",\"hreftel\":\"http://www.enroltel.com\"},\"inschool\":{\"hrefqSet\":\"http://www.inschoolquestionset.com\",\"hreftel\":\"http://www.inschooltel.com\"},\"outschool\":{\"hrefqSet\":\"http://www.outschoolquestionset.com\",\"hreftel\":\"http://www.outschooltel.com\"}},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";

        public static final String getStuBkFeeInfo = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取学员最后一次补费信息
        /**
         * result is a single space-separated string instead of an object, unlike getStudent below,
         * whose result is an object with named fields.
         */
        public static final String checkPhone = "{\"rspCode\":\"0\",\"rspMsg\":\"success\",\"result\":\"北京校区 招生部一组 李华\"}";//根据手机号查询跟单信息
        public static final String getStudent = "{\"result\":{\"stuClass\":\"一班\",\"stuDormBuild\":\"今日\",\"stuDormNo\":\"801\",\"stuName\":\"赵明\",\"stuNo\":\"0811122112\",\"stuSchoolZone\":\"北京校区\",\"stuTerm\":\"0525期\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//学员信息查询
        public static final String getStuDetail = "{\"result\":{\"addr\":\"北京市朝阳区示例路1号示例大厦101\",\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_content\":\"下次具体详谈入学信息\",\"follow_method\":{\"code\":\"2\",\"name\":\"电话\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"1\",\"idname\":\"张三\",\"idno\":\"140321198936594523\",\"last_follow_date\":\"2015-12-15\",\"mate\":{\"code\":\"2\",\"name\":\"预定时已给\"},\"name\":\"张三中\",\"next_connect_date\":\"2015-12-25\",\"phone\":\"13311562431\",\"phones\":\"13311562431,13311562432,13311562433\",\"pre_fee\":\"15000\",\"qq\":\"10001\",\"realname\":\"张三丰\",\"remark\":\"备注\",\"source\":{\"code\":\"2\",\"name\":\"百度\"},\"status\":{\"code\":\"02\",\"name\":\"已交预定金\"},\"type\":{\"code\":\"2\",\"name\":\"在职人员\"},\"wechat\":\"example_wx\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//二级学员查看


        public static final String addStu = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//新增二级学员申请
        public static final String cmtIntroResource = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//提交介绍人资源介绍信息
        public static final String submitPatrolInfo = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//提交巡课信息
        /**
         * Each list entry carries sign_dist; the getMyInvitedStuList string at the end of this
         * class has the same fields without sign_dist.
         */
        public static final String getAgentStuList =  "{\"list\":[{\"date_time\":\"2015-12-25 12:00\",\"id\":\"1\",\"name\":\"张1中\",\"phone\":\"13311565421\",\"sign_dist\":\"有效\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"2\",\"name\":\"张2中\",\"phone\":\"13311565422\",\"sign_dist\":\"有效\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"3\",\"name\":\"张3中\",\"phone\":\"13311565423\",\"sign_dist\":\"有效\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"4\",\"name\":\"张4中\",\"phone\":\"13311565424\",\"sign_dist\":\"有效\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"5\",\"name\":\"张5中\",\"phone\":\"13311565425\",\"sign_dist\":\"有效\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//二级代理学员查询
        public static final String addAgentStu =  "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//添加代理学员
        public static final String addNewAlert = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//预提醒
        public static final String addFollow = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//添加跟单记录
        public static final String checkStu =   "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//是否是新兴学员
        public static final String getPartBySchoolZone = "{\"list\":[{\"code\":\"0\",\"name\":\"partment0\"},{\"code\":\"1\",\"name\":\"partment1\"},{\"code\":\"2\",\"name\":\"partment2\"},{\"code\":\"3\",\"name\":\"partment3\"},{\"code\":\"4\",\"name\":\"partment4\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//根据校区获取部门
        public static final String resetInviteCode = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//重置邀请码

        /**
         * Two levels deep: each list item has a lecType object plus a preList array of entries, so
         * a reader needs a model that nests one list inside another.
         */
        public static final String getSumPreLecs = "{\"list\":[{\"lecType\":{\"addition\":\"\",\"code\":\"01\",\"name\":\"增肌\"},\"preList\":[{\"content\":\"content0\",\"href\":\"https://www.baidu.com\",\"id\":\"00\",\"public_date\":\"2016-12-12\",\"scan_count\":\"01\",\"title\":\"title0\"},{\"content\":\"content1\",\"href\":\"https://www.baidu.com\",\"id\":\"01\",\"public_date\":\"2016-12-12\",\"scan_count\":\"11\",\"title\":\"title1\"},{\"content\":\"content2\",\"href\":\"https://www.baidu.com\",\"id\":\"02\",\"public_date\":\"2016-12-12\",\"scan_count\":\"21\",\"title\":\"title2\"},{\"content\":\"content3\",\"href\":\"https://www.baidu.com\",\"id\":\"03\",\"public_date\":\"2016-12-12\",\"scan_count\":\"31\",\"title\":\"title3\"}]},{\"lecType\":{\"addition\":\"\",\"code\":\"01\",\"name\":\"增肌\"},\"preList\":[{\"content\":\"content0\",\"href\":\"https://www.baidu.com\",\"id\":\"10\",\"public_date\":\"2016-12-12\",\"scan_count\":\"01\",\"title\":\"title0\"},{\"content\":\"content1\",\"href\":\"https://www.baidu.com\",\"id\":\"11\",\"public_date\":\"2016-12-12\",\"scan_count\":\"11\",\"title\":\"title1\"},{\"content\":\"content2\",\"href\":\"https://www.baidu.com\",\"id\":\"12\",\"public_date\":\"2016-12-12\",\"scan_count\":\"21\",\"title\":\"title2\"},{\"content\":\"content3\",\"href\":\"https://www.baidu.com\",\"id\":\"13\",\"public_date\":\"2016-12-12\",\"scan_count\":\"31\",\"title\":\"title3\"}]},{\"lecType\":{\"addition\":\"\",\"code\":\"01\",\"name\":\"增肌\"},\"preList\":[{\"content\":\"content0\",\"href\":\"https://www.baidu.com\",\"id\":\"20\",\"public_date\":\"2016-12-12\",\"scan_count\":\"01\",\"title\":\"title0\"},{\"content\":\"content1\",\"href\":\"https://www.baidu.com\",\"id\":\"21\",\"public_date\":\"2016-12-12\",\"scan_count\":\"11\",\"title\":\"title1\"},{\"content\":\"content2\",\"href\":\"https://www.baidu.com\",\"id\":\"22\",\"public_date\":\"2016-12-12\",\"scan_count\":\"21\",\"title\":\"title2\"},{\"content\":\"content3\",\"href\":\"https://www.baidu.com\",\"id\":\"23\",\"public_date\":\"2016-12-12\",\"scan_count\":\"31\",\"title\":\"title3\"}]},{\"lecType\":{\"addition\":\"\",\"code\":\"01\",\"name\":\"增肌\"},\"preList\":[{\"content\":\"content0\",\"href\":\"https://www.baidu.com\",\"id\":\"30\",\"public_date\":\"2016-12-12\",\"scan_count\":\"01\",\"title\":\"title0\"},{\"content\":\"content1\",\"href\":\"https://www.baidu.com\",\"id\":\"31\",\"public_date\":\"2016-12-12\",\"scan_count\":\"11\",\"title\":\"title1\"},{\"content\":\"content2\",\"href\":\"https://www.baidu.com\",\"id\":\"32\",\"public_date\":\"2016-12-12\",\"scan_count\":\"21\",\"title\":\"title2\"},{\"content\":\"content3\",\"href\":\"https://www.baidu.com\",\"id\":\"33\",\"public_date\":\"2016-12-12\",\"scan_count\":\"31\",\"title\":\"title3\"}]}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//前景预览
        public static final String getLectures = "{\"list\":[{\"href\":\"http://www.baidu.com\",\"id\":\"0\",\"name\":\"关于21中疼痛在实践中的应用\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"访谈\"},{\"href\":\"http://www.baidu.com\",\"id\":\"1\",\"name\":\"关于21中疼痛在实践中的应用\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"访谈\"},{\"href\":\"http://www.baidu.com\",\"id\":\"2\",\"name\":\"关于21中疼痛在实践中的应用\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"访谈\"},{\"href\":\"http://www.baidu.com\",\"id\":\"3\",\"name\":\"关于21中疼痛在实践中的应用\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"访谈\"},{\"href\":\"http://www.baidu.com\",\"id\":\"4\",\"name\":\"关于21中疼痛在实践中的应用\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"访谈\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}\n";//访谈列表
        /**
         * attencode cycles through "1" to "4", the same codes as the attendances array in
         * getBaseDate, so a name lookup against that array resolves each entry; signed alternates
         * "0" and "1" as strings.
         */
        public static final String getCheckStu = "{\"list\":[{\"attencode\":\"2\",\"id\":\"1\",\"name\":\"张1中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"2\",\"name\":\"张2中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"3\",\"name\":\"张3中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"4\",\"name\":\"张4中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"5\",\"name\":\"张5中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"6\",\"name\":\"张6中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"7\",\"name\":\"张7中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"8\",\"name\":\"张8中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"9\",\"name\":\"张9中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"10\",\"name\":\"张10中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"11\",\"name\":\"张11中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"12\",\"name\":\"张12中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"13\",\"name\":\"张13中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"14\",\"name\":\"张14中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"15\",\"name\":\"张15中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"16\",\"name\":\"张16中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"17\",\"name\":\"张17中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"18\",\"name\":\"张18中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"19\",\"name\":\"张19中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"20\",\"name\":\"张20中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"21\",\"name\":\"张21中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"22\",\"name\":\"张22中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"23\",\"name\":\"张23中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"24\",\"name\":\"张24中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"25\",\"name\":\"张25中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"26\",\"name\":\"张26中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"27\",\"name\":\"张27中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"28\",\"name\":\"张28中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"29\",\"name\":\"张29中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"30\",\"name\":\"张30中\",\"signed\":\"1\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//签到学员列表
        public static final String getCheckCourse = "{\"result\":{\"clas\":{\"code\":\"1\",\"name\":\"一班\"},\"course\":{\"id\":\"1\",\"name\":\"基础课\"},\"date\":\"2015-03-12\",\"school_zone\":{\"code\":\"1\",\"name\":\"北京校区\"},\"term\":{\"code\":\"1\",\"name\":\"2015年12月15日期\"},\"timepair\":{\"code\":\"01\",\"name\":\"上午\"}},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取课程签到情况

        public static final String getDistrictByCampus = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//根据校区获取分区
        public static final String getTeaCourse = "{\"list\":[{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"0\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"1\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"2\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"3\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"4\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取课程

        public static final String upExamStuData = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//上传考试成绩
        public static final String getExamList = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String addExam = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//新增考试
        public static final String getExamClass = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取考试班级
        public static final String getExamRangeList = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取考试范围
        public static final String lecturePlus = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取超链接+1
        /**
         * Besides the envelope, result is the string "1", so a caller that reads result gets text
         * rather than a number.
         */
        public static final String invalidZS = "{\"result\":\"1\",\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//作废证书
        public static final String getIntrorInfos = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取介绍人资源信息
        public static final String updateIntroInfo =      "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//修改介绍人资源信息
        public static final String updateIntroRes =      "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//编辑学员资源介绍信息
        public static final String getIntroResources =      "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取介绍人资源
        public static final String getIntroReses =      "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取学员资源介绍信息
        public static final String getSecAreaByFir =      "{\"list\":[{\"code\":\"1\",\"name\":\"地区1\"},{\"code\":\"2\",\"name\":\"地区2\"},{\"code\":\"3\",\"name\":\"地区3\"},{\"code\":\"4\",\"name\":\"地区4\"},{\"code\":\"5\",\"name\":\"地区5\"},{\"code\":\"6\",\"name\":\"地区6\"},{\"code\":\"7\",\"name\":\"地区7\"},{\"code\":\"8\",\"name\":\"地区8\"},{\"code\":\"9\",\"name\":\"地区9\"},{\"code\":\"10\",\"name\":\"地区10\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//根据校区获取二级校区
        public static final String updateTurnRes =      "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//将我的资源调动到其他老师
        /**
         * In each checkList entry retd is a JSON boolean, not a quoted string like the other flags
         * in this class, so the model field must be boolean-typed to read it.
         */
        public static final String getPatrolList =      "{\"rspCode\":\"0\",\"rspMsg\":\"success\",\"list\":[{\"id\":\"0\",\"name\":\"1、考察项目1\",\"edit\":\"\",\"checkList\":[{\"addt\":{\"infoA\":\"\"},\"code\":\"2\",\"name\":\"讲课思路是否清晰0\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"3\",\"name\":\"讲课思路是否清晰1\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"4\",\"name\":\"讲课思路是否清晰2\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"5\",\"name\":\"讲课思路是否清晰3\",\"reserve\":\"\",\"retd\":false}]}]}  ";//获取巡课项目
        public static final String getPatrolNotice =      "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";//获取巡课通知

        public static final String addComplain = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String addCoopUnit = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String addEnrol = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String addEvaCourse = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String addPrefee = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String addSchoolFee = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String cmtIntroInfo = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String download = "";
        public static final String enrollActivity = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String evaluateActivity = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String feedbackCoop = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        /**
         * version_code and version_name are both strings; comparing versions numerically needs an
         * explicit parse of version_code.
         */
        public static final String getAppVersion = "{\"result\":{\"version_code\":\"12\",\"version_describe\":\"新建\",\"version_name\":\"1.0.2\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        /**
         * Codes are strings such as "010" and "011", so they keep their leading zero and would
         * collide with "10" and "11" only if read as numbers.
         */
        public static final String getAreaInfo = "{\"list\":[{\"code\":\"01\",\"name\":\"地区名称1\"},{\"code\":\"02\",\"name\":\"地区名称2\"},{\"code\":\"03\",\"name\":\"地区名称3\"},{\"code\":\"04\",\"name\":\"地区名称4\"},{\"code\":\"05\",\"name\":\"地区名称5\"},{\"code\":\"06\",\"name\":\"地区名称6\"},{\"code\":\"07\",\"name\":\"地区名称7\"},{\"code\":\"08\",\"name\":\"地区名称8\"},{\"code\":\"09\",\"name\":\"地区名称9\"},{\"code\":\"010\",\"name\":\"地区名称10\"},{\"code\":\"011\",\"name\":\"地区名称11\"},{\"code\":\"012\",\"name\":\"地区名称12\"},{\"code\":\"013\",\"name\":\"地区名称13\"},{\"code\":\"014\",\"name\":\"地区名称14\"},{\"code\":\"015\",\"name\":\"地区名称15\"},{\"code\":\"016\",\"name\":\"地区名称16\"},{\"code\":\"017\",\"name\":\"地区名称17\"},{\"code\":\"018\",\"name\":\"地区名称18\"},{\"code\":\"019\",\"name\":\"地区名称19\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getCoopUnitDetail = "{\"result\":{\"addr\":\"北京市大兴区 高米店南站 绿地广场\",\"free_stay\":\"1\",\"has_employ\":\"1\",\"id\":\"1\",\"manage_years\":\"8\",\"name\":\"北京云飞扬健身俱乐部\",\"opera_area\":\"500-2000平米\",\"opera_nature\":\"单店\",\"projects\":\"器械 泳池 操课\",\"salary\":\"保底3000元，业绩提成\",\"stars\":\"3\",\"type\":\"俱乐部\",\"vacancy_job\":\"私教10名\",\"vacancy_require\":\"身体健康\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getCoopUnits = "{\"list\":[{\"addr\":\"北京市大兴区 高米店南站 绿地广场\",\"has_employ\":\"1\",\"id\":\"0\",\"name\":\"北京云飞扬健身俱乐部\",\"salary\":\"保底3000元，业绩提成\"},{\"addr\":\"北京市大兴区 高米店南站 绿地广场\",\"has_employ\":\"0\",\"id\":\"1\",\"name\":\"北京云飞扬健身俱乐部\",\"salary\":\"保底3000元，业绩提成\"},{\"addr\":\"北京市大兴区 高米店南站 绿地广场\",\"has_employ\":\"1\",\"id\":\"2\",\"name\":\"北京云飞扬健身俱乐部\",\"salary\":\"保底3000元，业绩提成\"},{\"addr\":\"北京市大兴区 高米店南站 绿地广场\",\"has_employ\":\"0\",\"id\":\"3\",\"name\":\"北京云飞扬健身俱乐部\",\"salary\":\"保底3000元，业绩提成\"},{\"addr\":\"北京市大兴区 高米店南站 绿地广场\",\"has_employ\":\"1\",\"id\":\"4\",\"name\":\"北京云飞扬健身俱乐部\",\"salary\":\"保底3000元，业绩提成\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getCourses = "{\"list\":[{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"0\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"1\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"2\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"3\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"4\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getEvaCourses = "{\"list\":[{\"begin_date\":\"2016-05-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2018-12-12\",\"evaluated\":\"0\",\"evauate_content\":\"评价内容AAAAAA\",\"id\":\"0\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"evaluated\":\"0\",\"id\":\"1\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"evaluated\":\"1\",\"evauate_content\":\"评价内容AAAAAA\",\"id\":\"2\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2017-12-12\",\"evaluated\":\"0\",\"id\":\"3\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"evaluated\":\"1\",\"evauate_content\":\"评价内容AAAAAA\",\"id\":\"4\",\"name\":\"基础课\",\"teacher\":\"张扬\",\"time\":\"上午 9:00、下午 13:00\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getPatroledClass = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getPatroledTeacher = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getSpActivities = "{\"list\":[{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"0\",\"fee\":\"300元，在线报名280元\",\"id\":\"0\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"1\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"1\",\"fee\":\"300元，在线报名280元\",\"id\":\"1\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"0\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"0\",\"fee\":\"300元，在线报名280元\",\"id\":\"2\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"1\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"1\",\"fee\":\"300元，在线报名280元\",\"id\":\"3\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"0\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"0\",\"fee\":\"300元，在线报名280元\",\"id\":\"4\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"1\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getSpActivity = "{\"result\":{\"addr\":\"北京市大兴区北邮宾馆\",\"content\":\"本活动是为格斗爱好者举办的观摩赛\",\"entry_mode\":\"线下报名：孙亮 13800000000、在线报名\",\"evaluated\":\"0\",\"fee\":\"300元，在线报名280元\",\"id\":\"1\",\"laucher\":\"张扬\",\"lecturer_group\":\"周强、吴刚\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"organization_scale\":\"预计200人\",\"partner\":\"北京第三体育学校\",\"public_date\":\"2015-12-25\",\"scan_count\":\"125\",\"signed\":\"1\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\",\"imgset\":[\"http://attach.bbs.miui.com/forum/201201/28/1655386h9glcbup19ntpb5.jpg\",\"http://a2.att.hudong.com/71/79/01300192797514132245790424202.jpg\",\"http://www.pptok.com/wp-content/uploads/2012/06/xuncai-9.jpg\",\"http://tupian.qqjay.com/u/2012/1017/15_17378_27.jpg\"]},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getSpActivityEvalist = "{\"list\":[{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"0\",\"nickname\":\"王强0\"}},{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"1\",\"nickname\":\"王强1\"}},{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"2\",\"nickname\":\"王强2\"}},{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"3\",\"nickname\":\"王强3\"}},{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"4\",\"nickname\":\"王强4\"}}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getSpDynamic = "{\"list\":[{\"id\":\"0\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"1\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"2\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"3\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"4\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getSpDynamicDetail = "{\"result\":{\"content\":\"具体的赛普动态内容AAA\",\"id\":\"1\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\",\"imgset\":[\"http://attach.bbs.miui.com/forum/201201/28/1655386h9glcbup19ntpb5.jpg\",\"http://a2.att.hudong.com/71/79/01300192797514132245790424202.jpg\",\"http://www.pptok.com/wp-content/uploads/2012/06/xuncai-9.jpg\",\"http://tupian.qqjay.com/u/2012/1017/15_17378_27.jpg\"],},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getStuComplain = "{\"list\":[{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"处理中\",\"handle_result\":\"口头说明\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"张扬\",\"id\":\"0\",\"partment\":\"北京校区 后勤管理中心 \"},{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"处理完成\",\"handle_result\":\"已改正\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"张扬\",\"id\":\"1\",\"partment\":\"北京校区 后勤管理中心 \"},{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"1处理完成\",\"handle_result\":\"已改正\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"张扬\",\"id\":\"2\",\"partment\":\"北京校区 后勤管理中心 \"},{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"处理完成\",\"handle_result\":\"已改正\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"张扬\",\"id\":\"3\",\"partment\":\"北京校区 后勤管理中心 \"},{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"处理完成\",\"handle_result\":\"口头说明\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"张扬\",\"id\":\"4\",\"partment\":\"北京校区 后勤管理中心 \"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getStuList = "{\"list\":[{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"0\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张0中\",\"phone\":\"13311562430\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"1\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张1中\",\"phone\":\"13311562431\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"2\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张2中\",\"phone\":\"13311562432\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"3\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张3中\",\"phone\":\"13311562433\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"4\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张4中\",\"phone\":\"13311562434\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getTermBySz = "{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getTermPlan = "{\"list\":[{\"date\":\"2015-12-02\",\"id\":\"0\",\"name\":\"学期名称0\"},{\"date\":\"2015-12-02\",\"id\":\"1\",\"name\":\"学期名称1\"},{\"date\":\"2015-12-02\",\"id\":\"2\",\"name\":\"学期名称2\"},{\"date\":\"2015-12-02\",\"id\":\"3\",\"name\":\"学期名称3\"},{\"date\":\"2015-12-02\",\"id\":\"4\",\"name\":\"学期名称4\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String getTuitionCount = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        /**
         * user_type is a string here ("03"), while spRegiste below carries "1"; the two strings
         * differ, so the same field holds different values depending on which response is read.
         */
        public static final String spLogin = "{\"result\":{\"head_img\":\"http://tx.haiqq.com/qqtouxiang/uploads/2013-07-01/195232651.jpg\",\"invite_code\":\"2235\",\"nickname\":\"张三中\",\"phone\":\"13311653256\",\"uid\":\"123\",\"user_type\":\"03\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        public static final String spRegiste = "{\"result\":{\"head_img\":\"http://tx.haiqq.com/qqtouxiang/uploads/2013-07-01/195232651.jpg\",\"invite_code\":\"2235\",\"nickname\":\"张三中\",\"phone\":\"13311653256\",\"uid\":\"123\",\"user_type\":\"1\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        //二级代理学员列表一览
        public static final String getMyInvitedStuList = "{\"list\":[{\"date_time\":\"2015-12-25 12:00\",\"id\":\"1\",\"name\":\"张1中\",\"phone\":\"13311565421\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"2\",\"name\":\"张2中\",\"phone\":\"13311565422\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"3\",\"name\":\"张3中\",\"phone\":\"13311565423\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"4\",\"name\":\"张4中\",\"phone\":\"13311565424\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"5\",\"name\":\"张5中\",\"phone\":\"13311565425\",\"sign_type\":\"代理登记\",\"status\":\"未兑现\",\"remark\":\"备注\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";



    }



    /***********************************************************Server Request Below*************************************************************************/
    public static  SSLSocketFactory sslSocketFactory;
    /**
     * Returns the stored factory when one has been set; otherwise it asks SSLUtil.initSSLContext()
     * for a new context and returns its factory without writing it to the field, so each call made
     * while the field is null goes back to SSLUtil.
     */
    public static  SSLSocketFactory getSSLL(){
        if (sslSocketFactory==null){
            return SSLUtil.initSSLContext().getSocketFactory();
        }else {
            return sslSocketFactory;
        }
    }

    /**
     * Single shared slot: each init call replaces it, so only the fragment registered most
     * recently can receive results from requests sent after that call. The WeakReference does not
     * keep the fragment alive, so a destroyed fragment can be garbage-collected while a request is
     * still running.
     */
    private static WeakReference<FragNetCallback> fragNetCallback;
    /**
     * The cast requires the fragment to implement FragNetCallback; if it does not, this throws
     * ClassCastException before any state changes. Call it before doRequest(setting, key), because
     * that overload reads the slot at send time. A null fragment passes the cast and simply leaves
     * nothing to call back.
     */
    public static void  init(Fragment fragment){
        fragNetCallback = new WeakReference<>((FragNetCallback) fragment);
    }
    /**
     * NetUtil-based overload. It first drops every parameter whose value is empty, then signs what
     * remains, appends enstr and appid, and hands the setting to NetUtil.reqPost. Delivering the
     * result is left to whatever the NetSetting carries, not to the fragment callback registered
     * by init.
     */
    public static void doRequest(NetSetting setting){
        // Marker lines bracket one request's log output so the URL and its steps can be found
        // together in a busy log.
        LogUtil.v(TAG+"*******************************begin*********************************************");
        LogUtil.v(TAG+setting.getUrl());
        LogUtil.v(setting.getUrl());

        // drop parameters with empty values before signing
        if (setting.getParams()!=null && setting.getParams().size()!=0 ){
            // Builds a new list instead of removing items from the one being iterated, then swaps
            // it in. For example, params phone="a" and psw="" leave only phone, so psw is neither
            // signed nor sent.
            List<PostParam>  _list = new ArrayList<>();
            for (PostParam postParam : setting.getParams()) {
                // Only non-empty values survive, so a field the user left blank is absent from the
                // request rather than sent as an empty string.
                if (!StringUtil.isEmpty(postParam.getValue())){
                    _list.add(postParam);
                }
            }
            // Replacing the list before signing keeps the signature and the sent body built from
            // the same parameters; signing first would cover fields that are never sent.
            setting.setParams( _list);
        }
        // Computed over the filtered list as it stands before enstr and appid are added, so
        // neither is covered by it. Moving this after the addParam calls would sign those two as
        // well and change the value.
        String enstr = EncryptUtils.list2Md5Str(setting.getParams());
        PostParam param_enstr = new PostParam(PARA.PA_enstr, enstr);
        // Appended after signing; the order of these calls is what leaves enstr out of its own
        // input.
        setting.addParam(param_enstr);
        // Fixed application identifier added to each request sent through this method, also after
        // signing, so it is not part of enstr.
        PostParam param_appid = new PostParam(PARA.PA_appid, "saipu");
        setting.addParam(param_appid);


        LogUtil.v(TAG+"*********************************end**********************************************");
        // Sends with the mutated setting: the caller's NetSetting now holds the filtered list plus
        // enstr and appid, so reusing the same object for a second doRequest would sign and send
        // those two keys again.
        NetUtil.reqPost(setting);
    }
    /**
     * xUtils overload that reports through the registered fragment, tagging the body with key.
     * Unlike the one-argument version it does not drop empty values, so an empty field is both
     * signed and posted; the same inputs therefore give a different enstr here than in the other
     * overload.
     */
    public static void doRequest(NetSetting setting,final int key){
        LogUtil.v(TAG+"*******************************begin*********************************************");
        LogUtil.v(TAG+setting.getUrl());
        // The URL goes into RequestParams; the body fields are copied in below once enstr and
        // appid have been added.
        RequestParams params=new RequestParams(setting.getUrl());
        // Signs every parameter present, empty values included. enstr and appid are appended only
        // after this, so they stay outside the signature exactly as in the other overload.
        String enstr = EncryptUtils.list2Md5Str(setting.getParams());
        PostParam param_enstr = new PostParam(PARA.PA_enstr, enstr);
        setting.addParam(param_enstr);
        PostParam param_appid = new PostParam(PARA.PA_appid, "saipu");
        setting.addParam(param_appid);
        // Copies every PostParam, the two just added included, into the form body in list order.
        // Keys are logged without their values.
        for (PostParam postParam : setting.getParams()) {
            LogUtil.v(TAG+postParam.getKey());
            params.addBodyParameter(postParam.getKey(),postParam.getValue());
        }
        LogUtil.v(TAG+"*********************************end**********************************************");
        // Captures the reference present at send time, so an init for another fragment while this
        // request is in flight does not redirect its result; the response goes to the fragment
        // that was registered when it was sent.
        final WeakReference<FragNetCallback> callbackRef = fragNetCallback;
        // Asynchronous: this method returns before any response arrives, and the result reaches
        // the fragment only through onSuccess below.
        x.http().post(params, new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String s) {
                // An empty body is dropped before the callback is looked up, so the fragment gets
                // no call for it.
                if (StringUtil.isEmpty(s)) return;
                // Null when init was never called or when the fragment has been collected; in
                // either case the response is discarded.
                FragNetCallback callback = callbackRef == null ? null : callbackRef.get();
                if (callback == null) return;
                // A fragment that is not added is detached from its activity, and code in success
                // that reaches for the activity or views could fail there, so results for it are
                // dropped.
                if (callback instanceof Fragment && !((Fragment) callback).isAdded()) return;
                // Hands back the raw body with the key given to doRequest, leaving parsing to the
                // fragment.
                callback.success(key,s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Maps a parsed envelope to pass or fail. A null Result fails without a message. An rspCode of
     * "0" passes. Any other code, null included, fails and shows rspMsg as a toast when it is not
     * empty. For example, rspCode "1" with rspMsg "x" returns false after showing "x".
     */
    public static boolean checkResp(Context context , Result<?> result) {
        if (result == null) {
            return false;
        }
        // Calling equals on the literal keeps a null rspCode from throwing; it simply falls to the
        // failure branch.
        if ("0".equals(result.getRspCode())) {
            return true;
        } else {
            // Only a non-empty message is shown; with an empty one the result is still false, but
            // the user sees nothing.
            if (StringUtil.isNotEmpty(result.getRspMsg())) {
                MisaviaToast.show(result.getRspMsg());
            }
            return false;
        }
    }
    /**
     * Picks the base by user type. For 21 it is the agent base URL plus "/mobileApp/getTrains", so
     * that base must not end in a slash or the path would contain two. Every other type gets a
     * literal equal to REQ.getTrains.
     */
    public static String getTrains(){
        if (21==StringUtils.getUserType()){
            return BaseDateUtil.getAgentBaseUrl()+"/mobileApp/getTrains";
        }else{
            return "http://server.example:9050/mobileApp/getTrains";
        }
    }
    /**
     * Same choice as getTrains; the fallback literal equals REQ.getTrainDetail.
     */
    public static String getTrainDetail(){
        if (21==StringUtils.getUserType()){
            return BaseDateUtil.getAgentBaseUrl()+"/mobileApp/getTrainDetail";
        }else{
            return "http://server.example:9050/mobileApp/getTrainDetail";
        }
    }
    /**
     * Same choice as getTrains; the fallback literal equals REQ.addStu.
     */
    public static String addStu(){
        if (21==StringUtils.getUserType()){
            return BaseDateUtil.getAgentBaseUrl()+"/mobileApp/addStu";
        }else{
            return "http://server.example:9050/mobileApp/addStu";
        }
    }

    /**
     * Implemented by fragments passed to init. One fragment can have several requests in flight,
     * and each answer comes back with the key its doRequest call was given, so the implementation
     * can branch on key to tell them apart.
     */
    public interface FragNetCallback{
        /**
         * result is the raw, non-empty response body before any parsing.
         */
        void success(int key,String result);
    }

}
