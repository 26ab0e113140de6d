/*
 * Sends each of the app's mobile API calls as an HTTP POST through the xNet library, using static
 * wrappers that map onto server endpoints. Each wrapper gives an endpoint name and the caller's
 * method and data strings to common. common builds a fresh XNetSet whose base URL is
 * NetUtils.BASEURL followed by "mobileApp/" and the endpoint name, and whose request is an xNtReq
 * built from method and data. Upload wrappers then attach a FileParam list, switch the set to
 * multi mode, or both, before posting. No wrapper returns a value, and each call builds its own
 * XNetSet, so requests share no set.
 */
package obrelia.com.net;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.model.FileParam;
import com.garsazo.lib.model.XNetSet;
import com.garsazo.lib.model.xNtReq;
import com.garsazo.lib.net.xNet;

import java.util.List;

import obrelia.com.model.req.PlsQ;

/**
 * Every member is static, so callers never create an instance. They call the wrapper for the
 * endpoint they need and pass the two strings that xNtReq will carry.
 */
public class NetReq {
    /**
     * getNetSet clears this field when it is non-null. The sets the wrappers post always come from
     * a new XNetSet, not from this field.
     */
    private static XNetSet mXNetSet;

    /**
     * In most wrappers the method name is also the endpoint name. This one posts to BASEURL +
     * "mobileApp/upThrpInfo", and method and data go to xNtReq unchanged.
     */
    public static void upThrpInfo(String method,String data){
        xNet.reqPost(common("upThrpInfo",method,data));
    }

    /**
     * The wrappers in this group do not check their strings, so a null or empty method or data
     * reaches xNtReq as given.
     */
    public static void getVFCode(String method,String data){
        xNet.reqPost(common("getVFCode",method,data));
    }

    public static void sysRegiste(String method,String data){
        xNet.reqPost(common("sysRegiste",method,data));
    }

    public static void bindPhone(String method,String data){
        xNet.reqPost(common("bindPhone",method,data));
    }

    public static void sysLogin(String method,String data){
        xNet.reqPost(common("sysLogin",method,data));
    }

    public static void getDataVersion(String method,String data){
        xNet.reqPost(common("getDataVersion",method,data));
    }

    public static void getSFImg(String method,String data){
        xNet.reqPost(common("getSFImg",method,data));
    }

    /**
     * The URL path matches the wrapper name exactly, so renaming this method alone leaves the
     * endpoint unchanged. Changing the string literal changes the endpoint.
     */
    public static void getMasterData(String method,String data){
        xNet.reqPost(common("getMasterData",method,data));
    }

    public static void getHrefData(String method,String data){
        xNet.reqPost(common("getHrefData",method,data));
    }

    public static void getHotSearchWord(String method,String data){
        xNet.reqPost(common("getHotSearchWord",method,data));
    }

    public static void getUserInfo(String method,String data){
        xNet.reqPost(common("getUserInfo",method,data));
    }

    public static void addNewAlert(String method,String data){
        xNet.reqPost(common("addNewAlert",method,data));
    }

    /**
     * getHomeAllData and getHomeSoldierData below post to two separate endpoints. Each sends only
     * the caller's method and data.
     */
    public static void getHomeAllData(String method,String data){
        xNet.reqPost(common("getHomeAllData",method,data));
    }

    public static void getHomeSoldierData(String method,String data){
        xNet.reqPost(common("getHomeSoldierData",method,data));
    }

    public static void getCourseAllClsf(String method,String data){
        xNet.reqPost(common("getCourseAllClsf",method,data));
    }

    public static void getCourses(String method,String data){
        xNet.reqPost(common("getCourses",method,data));
    }

    public static void getVdTag(String method,String data){
        xNet.reqPost(common("getVdTag",method,data));
    }

    public static void getCourseDtl(String method,String data){
        xNet.reqPost(common("getCourseDtl",method,data));
    }

    public static void getPeriods(String method,String data){
        xNet.reqPost(common("getPeriods",method,data));
    }

    public static void getDyns(String method,String data){
        xNet.reqPost(common("getDyns",method,data));
    }

    public static void getEssaies(String method,String data){
        xNet.reqPost(common("getEssaies",method,data));
    }

    public static void getQAs(String method,String data){
        xNet.reqPost(common("getQAs",method,data));
    }

    public static void getQADtl(String method,String data){
        xNet.reqPost(common("getQADtl",method,data));
    }

    /**
     * cmtQ and cmtA below post to different endpoints, but their requests are built the same way.
     */
    public static void cmtQ(String method,String data){
        xNet.reqPost(common("cmtQ",method,data));
    }

    public static void cmtA(String method,String data){
        xNet.reqPost(common("cmtA",method,data));
    }

    public static void delQ(String method,String data){
        xNet.reqPost(common("delQ",method,data));
    }

    public static void getQEvas(String method,String data){
        xNet.reqPost(common("getQEvas",method,data));
    }

    public static void getCourseEvas(String method,String data){
        xNet.reqPost(common("getCourseEvas",method,data));
    }

    public static void cmtCourseEva(String method,String data){
        xNet.reqPost(common("cmtCourseEva",method,data));
    }

    public static void getSpEva(String method,String data){
        xNet.reqPost(common("getSpEva",method,data));
    }

    /**
     * Only the endpoint string is fixed here. What the call does depends entirely on the method
     * and data the caller supplies.
     */
    public static void opCol(String method,String data){
        xNet.reqPost(common("opCol",method,data));
    }

    public static void getLives(String method,String data){
        xNet.reqPost(common("getLives",method,data));
    }

    public static void getSignData(String method,String data){
        xNet.reqPost(common("getSignData",method,data));
    }

    public static void getDises(String method,String data){
        xNet.reqPost(common("getDises",method,data));
    }

    public static void getSignTrnes(String method,String data){
        xNet.reqPost(common("getSignTrnes",method,data));
    }

    public static void getExtStus(String method,String data){
        xNet.reqPost(common("getExtStus",method,data));
    }

    public static void cmtDisSignInfo(String method,String data){
        xNet.reqPost(common("cmtDisSignInfo",method,data));
    }

    public static void getTermData(String method,String data){
        xNet.reqPost(common("getTermData",method,data));
    }

    public static void getHires(String method,String data){
        xNet.reqPost(common("getHires",method,data));
    }

    public static void getMsgCls(String method,String data){
        xNet.reqPost(common("getMsgCls",method,data));
    }

    public static void getMsgs(String method,String data){
        xNet.reqPost(common("getMsgs",method,data));
    }

    public static void getCtrbus(String method,String data){
        xNet.reqPost(common("getCtrbus",method,data));
    }

    public static void upCtrbu(String method,String data){
        xNet.reqPost(common("upCtrbu",method,data));
    }

    public static void getActs(String method,String data){
        xNet.reqPost(common("getActs",method,data));
    }

    public static void getActDtl(String method,String data){
        xNet.reqPost(common("getActDtl",method,data));
    }

    public static void signAct(String method,String data){
        xNet.reqPost(common("signAct",method,data));
    }

    public static void cmtActEva(String method,String data){
        xNet.reqPost(common("cmtActEva",method,data));
    }

    public static void cmtSpEva(String method,String data){
        xNet.reqPost(common("cmtSpEva",method,data));
    }

    /**
     * Attaches the caller's file list to the set that carries the URL and xNtReq, so one reqPost
     * sends them together. setMulti is not called here, so the set keeps the multi setting a new
     * XNetSet starts with.
     */
    public static void cmtSlfSignInfo(String method,String data,List<FileParam> fileParams){
        XNetSet set=common("cmtSlfSignInfo",method,data);
        set.setFiles(fileParams);
        xNet.reqPost(set);
    }

    public static void getCers(String method,String data){
        xNet.reqPost(common("getCers",method,data));
    }

    public static void cmtComp(String method,String data){
        xNet.reqPost(common("cmtComp",method,data));
    }

    public static void getPartBySchoolZone(String method,String data){
        xNet.reqPost(common("getPartBySchoolZone",method,data));
    }

    public static void getSyllabus(String method,String data){
        xNet.reqPost(common("getSyllabus",method,data));
    }

    public static void cmtIntro(String method,String data){
        xNet.reqPost(common("cmtIntro",method,data));
    }

    public static void getIntros(String method,String data){
        xNet.reqPost(common("getIntros",method,data));
    }

    public static void getMyInvites(String method,String data){
        xNet.reqPost(common("getMyInvites",method,data));
    }

    public static void getCoops(String method,String data){
        xNet.reqPost(common("getCoops",method,data));
    }

    public static void getCoopDtl(String method,String data){
        // getCoopDtl and getCoopDetail, just below, are two separate endpoints. Each wrapper posts
        // only to its own path.
        xNet.reqPost(common("getCoopDtl",method,data));
    }

    public static void getCoopDetail(String method,String data){
        xNet.reqPost(common("getCoopDetail",method,data));
    }

    /**
     * The files and the multi flag are set on the same XNetSet that common returned with its URL
     * and xNtReq. One reqPost therefore sends the body and the files together.
     */
    public static void upMyInfo(String method,String data, List<FileParam> v) {
        XNetSet set = common("upMyInfo", method, data);
        set.setFiles(v);
        set.setMulti(true);
        xNet.reqPost(set);
    }
    public static void upInstrumentQ(String method,String data, List<FileParam> v){
        // The wrapper name and the endpoint differ here: this posts to "mobileApp/cmtRepair". A
        // search for that endpoint leads to upInstrumentQ, not to a method named cmtRepair.
        XNetSet set = common("cmtRepair", method, data);
        set.setFiles(v);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void upInviteCode(String method,String data){
        xNet.reqPost(common("upInviteCode",method,data));
    }

    /**
     * resetPsw and changePsw, just below, post to separate endpoints. Neither transforms the data
     * before sending.
     */
    public static void resetPsw(String method,String data){
        xNet.reqPost(common("resetPsw",method,data));
    }
    public static void changePsw(String method,String data){
        xNet.reqPost(common("changePsw",method,data));
    }

    /**
     * Unlike the other wrappers, this one does not send the caller's strings directly. data
     * becomes the PlsQ id, method becomes its opcode, and the fixed string "0" is sent as xNtReq's
     * method.
     */
    public static void plCls(String method,String data){
        PlsQ q=new PlsQ();
        // comBuild runs before setId and setOpcode, so the caller's values are the last ones
        // written to those two fields before serialization.
        q.comBuild();
        q.setId(data);
        q.setOpcode(method);
        // fastjson turns the PlsQ into the JSON string that serves as xNtReq's data. For example,
        // plCls("X", "42") posts to mobileApp/plCls with method "0" and, as data, the JSON of a
        // PlsQ whose id is "42" and whose opcode is "X".
        xNet.reqPost(common("plCls","0", JSON.toJSONString(q)));
    }

    public static void getEduRsms(String method,String data){
        xNet.reqPost(common("getEduRsms",method,data));
    }

    public static void getWkRsms(String method,String data){
        xNet.reqPost(common("getWkRsms",method,data));
    }

    /**
     * upEduRsm and upWkRsm post to separate endpoints, matching the getEduRsms and getWkRsms
     * readers above.
     */
    public static void upEduRsm(String method,String data){
        xNet.reqPost(common("upEduRsm",method,data));
    }

    public static void upWkRsm(String method,String data){
        xNet.reqPost(common("upWkRsm",method,data));
    }

    public static void getUpInfo(String method,String data){
        xNet.reqPost(common("getUpInfo",method,data));
    }

    public static void getColVds(String method,String data){
        xNet.reqPost(common("getColVds",method,data));
    }

    public static void getColAct(String method,String data){
        xNet.reqPost(common("getColAct",method,data));
    }

    public static void getColEss(String method,String data){
        xNet.reqPost(common("getColEss",method,data));
    }

    public static void getAreaInfo(String method,String data){
        xNet.reqPost(common("getAreaInfo",method,data));
    }

    public static void getActEva(String method,String data){
        xNet.reqPost(common("getActEva",method,data));
    }

    public static void getCpledPs(String method,String data){
        xNet.reqPost(common("getCpledPs",method,data));
    }

    public static void upPushTag(String method,String data){
        xNet.reqPost(common("upPushTag",method,data));
    }

    public static void addFeedBack(String method,String data){
        xNet.reqPost(common("addFeedBack",method,data));
    }

    /**
     * A single delRsm endpoint serves here. This wrapper does not separate one kind of record from
     * another; any such distinction must be carried in method or data.
     */
    public static void delRsm(String method,String data){
        xNet.reqPost(common("delRsm",method,data));
    }

    public static void getMySignAct(String method,String data){
        xNet.reqPost(common("getMySignAct",method,data));
    }

    /**
     * Despite the name, this is an ordinary POST of method and data like the others. Nothing here
     * receives or stores a file.
     */
    public static void download(String method,String data){
        xNet.reqPost(common("download",method,data));
    }

    public static void getTownInfo(String method,String data){
        xNet.reqPost(common("getTownInfo",method,data));
    }

    public static void addWorkIntent(String method,String data){
        xNet.reqPost(common("addWorkIntent",method,data));
    }

    public static void getWorkIntent(String method,String data){
        xNet.reqPost(common("getWorkIntent",method,data));
    }

    public static void getDistrict(String method,String data){
        xNet.reqPost(common("getDistrict",method,data));
    }

    public static void getDepartByDistrict(String method,String data){
        xNet.reqPost(common("getDepartByDistrict",method,data));
    }
    public static void getSaipuRelated(String method,String data){
        xNet.reqPost(common("getSaipuRelated",method,data));
    }

    public static void getSlfSignMsg(String method,String data){
        xNet.reqPost(common("getSlfSignMsg",method,data));
    }

    public static void cmtSlfSignMsg(String method, String data){
        // Multi mode is turned on but no files are attached, so only the method and data body is
        // sent in that mode.
        XNetSet set = common("cmtSlfSignMsg", method, data);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void getMyBill(String method, String data){
        xNet.reqPost(common("getMyBill", method, data));
    }

    /**
     * uploadTestException and uploadLoginInfo send plain method and data pairs. No file list is
     * attached, despite "upload" in the names.
     */
    public static void uploadTestException(String method, String data){
        xNet.reqPost(common("uploadTestException", method, data));
    }

    public static void uploadLoginInfo(String method, String data){
        xNet.reqPost(common("uploadLoginInfo", method, data));
    }

    public static void getApyCerList(String method, String data) {
        xNet.reqPost(common("getApyCerList", method, data));
    }

    /**
     * updateApyCer and cancelApyCer below both take their target from the caller's data. The
     * wrapper adds no identifier of its own.
     */
    public static void updateApyCer(String method, String data) {
        xNet.reqPost(common("updateApyCer", method, data));
    }

    public static void getApyCers(String method,String data){
        xNet.reqPost(common("getApyCers",method,data));
    }

    public static void cancelApyCer(String method,String data){
        xNet.reqPost(common("cancelApyCer",method,data));
    }

    public static void getSurvey(String method,String data){
        xNet.reqPost(common("getSurvey",method,data));
    }

    public static void addSurvey(String method,String data){
        xNet.reqPost(common("addSurvey",method,data));
    }

    public static void getTests(String method,String data){
        xNet.reqPost(common("getTests",method,data));
    }
    public static void validateTest(String method,String data){
        xNet.reqPost(common("validateTest",method,data));
    }
    public static void getExams(String method, String data) {
        xNet.reqPost(common("getExams", method, data));
    }


    /**
     * The three training-exam steps are three independent endpoints. Nothing here enforces calling
     * step one, two and three in order.
     */
    public static void getTrainExamsStepThree(String method, String data) {
        xNet.reqPost(common("getTrainExamsStepThree", method, data));
    }


    public static void getTrainExamsStepOne(String method, String data) {
        xNet.reqPost(common("getTrainExamsStepOne", method, data));
    }

    public static void getTrainExamsStepTwo(String method, String data) {
        xNet.reqPost(common("getTrainExamsStepTwo", method, data));
    }

    public static void getOnlineExams(String method,String data){
        // Posts to the beginOnlineExam endpoint, not to one named getOnlineExams.
        xNet.reqPost(common("beginOnlineExam",method,data));
    }

    public static void getOnlineNextVideo(String method,String data){
        // Posts to the videoDetail endpoint.
        xNet.reqPost(common("videoDetail",method,data));
    }

    public static void saveStudy(String method,String data){
        // Posts to the saveStudyProcess endpoint.
        xNet.reqPost(common("saveStudyProcess",method,data));
    }

    public static void addTest(String method,String data){
        // This two-argument addTest uses the same endpoint and multi flag as the three-argument
        // overload further down, but sends no files. Java picks the overload by whether a file
        // list is passed.
        XNetSet set=common("addTest",method,data);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void addTrainPlanTest(String method,String data){
        xNet.reqPost(common("addTrainPlanTest",method,data));
    }


    public static void addTrainPlanTestForCptPro(String method,String data){
        xNet.reqPost(common("addTrainPlanTestForCptPro",method,data));
    }



    public static void addOnlineTest(String method,String data){
        // Posts to submitOnlineTest in multi mode without attaching files.
        XNetSet set=common("submitOnlineTest",method,data);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void addTest(String method,String data,List<FileParam> v){
        // The three-argument addTest attaches the caller's files to the same addTest endpoint the
        // two-argument form uses.
        XNetSet set=common("addTest",method,data);
        set.setFiles(v);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void addTests(String method,String data,List<FileParam> v){
        // addTests is a different endpoint from addTest, even though its set is built the same
        // way.
        XNetSet set=common("addTests",method,data);
        set.setFiles(v);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void tink(String method,String data){
        xNet.reqPost(common("tink",method,data));
    }

    public static void getIntroInfo(String method,String data){
        xNet.reqPost(common("getIntroInfo",method,data));
    }

    public static void cmtIntroInfo(String method,String data){
        xNet.reqPost(common("cmtIntroInfo",method,data));
    }

    public static void cmtIntroResource(String method,String data){
        xNet.reqPost(common("cmtIntroResource",method,data));
    }

    public static void getIntroResources(String method,String data){
        xNet.reqPost(common("getIntroResources",method,data));
    }

    public static void unbindDeviceReq(String method, String data){
        // Only the endpoint name is fixed. Which device to unbind must come from the caller's
        // data.
        xNet.reqPost(common("unbindDeviceReq", method, data));
    }

    /**
     * canChangeMobile and cmtChangeMobile are separate calls. Nothing here requires the check to
     * run before the submit.
     */
    public static void canChangeMobile(String method,String data){
        xNet.reqPost(common("canChangeMobile",method,data));
    }

    public static void cmtChangeMobile(String method,String data){
        xNet.reqPost(common("cmtChangeMobile",method,data));
    }

    public static void setCerAddress(String method,String data){
        xNet.reqPost(common("setCerAddress", method, data));
    }

    public static void nutrientContentCount(String method,String data){
        xNet.reqPost(common("nutrientContentCount", method, data));
    }

    public static void getMenuList(String method,String data){
        xNet.reqPost(common("getMenuList", method, data));
    }



    public static void getRollContentList(String method,String data){
        xNet.reqPost(common("getRollContentList", method, data));
    }

    //测试队列
    public static void NetTestGroupInfo(String method, String data){
        // Posts to the getGroupInfo endpoint.
        xNet.reqPost(common("getGroupInfo", method, data));
    }

    //请假
    public static void getLeavesList(String method,String data){
        xNet.reqPost(common("getLeavesList",method,data));
    }

    // 休学申请列表
    public static void getSuspensionList(String method,String data){
        // Posts to the dropOutList endpoint.
        xNet.reqPost(common("dropOutList",method,data));
    }

    //提交请假
    public static void saveLeaveData(String method,String data){
        // This leave submission sends no files. saveLeaveDataV2 below is the form that carries
        // attachments.
        xNet.reqPost(common("saveLeaveData",method,data));
    }

    // 申请休学 撤回
    public static void cancleSuspensionData(String method,String data){
        // Posts to the recallDropOut endpoint.
        xNet.reqPost(common("recallDropOut",method,data));
    }

    //销假请求
    public static void studentLeaveReportBack(String method,String data){
        // Posts to the reportedBack endpoint.
        xNet.reqPost(common("reportedBack",method,data));
    }

    //申请复学
    public static void studentBacktoschool(String method,String data){
        // Posts to the dropOutGoBackToSchool endpoint.
        xNet.reqPost(common("dropOutGoBackToSchool",method,data));
    }

    //提交请假数据
    public static void saveLeaveDataV2(String method,String data,List<FileParam> fileParams){
        // Uses its own saveLeaveDataV2 endpoint, with files attached and multi mode on. It is not
        // a variant of the saveLeaveData request.
        XNetSet set=common("saveLeaveDataV2",method,data);
        set.setFiles(fileParams);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    /**
     * 保存身体数据状况数据
     */
    public static void saveBodybaseinfo(String method, String data) {
        // Posts to the updateAppBaseInfo endpoint.
        xNet.reqPost(common("updateAppBaseInfo", method, data));
    }

    public static void getOnlineTips(String method, String data) {
        xNet.reqPost(common("getOnlineTips", method, data));
    }

    //身体潜力测试数据提交
    public static void addTestInfo(String method, String data) {
        // Posts to the addTestData endpoint, which is separate from addTest and addTests above.
        xNet.reqPost(common("addTestData", method, data));
    }

    //身体数据指标提交
    public static void addTagVal(String method, String data) {
        // Posts to the addTestTargetData endpoint.
        xNet.reqPost(common("addTestTargetData", method, data));
    }

    public static void uploadImage(String method,String data,List<FileParam> fileParams){
        // Posts to uploadAppUserPic, with the caller's file list and multi mode on.
        XNetSet set=common("uploadAppUserPic",method,data);
        set.setFiles(fileParams);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void deleteImage(String method,String data){
        // Posts to delAppUserPic without files, so the picture to remove must be named in data.
        xNet.reqPost(common("delAppUserPic",method,data));
    }

    //保存休学信息
    public static void saveSuspensionData(String method,String data, List<FileParam> v){
        // Posts to applyDropOut, with files and multi mode.
        XNetSet set=common("applyDropOut",method,data);
        set.setFiles(v);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    //重新申请休学
    public static void updateSuspensionData(String method,String data, List<FileParam> v){
        // Posts to updateDropOut. Apart from the endpoint, it is built exactly like
        // saveSuspensionData above.
        XNetSet set=common("updateDropOut",method,data);
        set.setFiles(v);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    //加载学习中的科目信息
    public static void getLearningCourse(String method,String data) {
        xNet.reqPost(common("getLearningCourse", method, data));
    }

    /**
     * 获取用户的请假信息
     */
    public static void getLeaveTime(String method,String data) {
        // Posts to the residualLeaveTimes endpoint.
        xNet.reqPost(common("residualLeaveTimes", method, data));
    }

    /**
     *获取科目信息列表
     */
    public static void getLessonList(String method,String data) {
        // Posts to getOnlineCourseList, which is separate from getOnlineCourse and
        // getOnlineCourseListV2 just below.
        xNet.reqPost(common("getOnlineCourseList", method, data));
    }

    /**
     *获取个人课程列表
     */
    public static void getOnlineCourse(String method,String data) {
        xNet.reqPost(common("getOnlineCourse", method, data));
    }

    public static void getOnlineCourseListV2(String method,String data) {
        xNet.reqPost(common("getOnlineCourseListV2", method, data));
    }

    public static void getOnlineCourseKindList(String method,String data) {
        xNet.reqPost(common("getOnlineCourseKindList", method, data));
    }

    public static void getOnlineSportsNutritionistCourseList(String method,String data) {
        xNet.reqPost(common("getOnlineSportsNutritionistCourseList", method, data));
    }

    public static void getOnlineSportsNutritionist(String method,String data) {
        xNet.reqPost(common("getOnlineSportsNutritionist", method, data));
    }
    public static void onlineSportsNutritionistCourseAgree(String method,String data) {
        // The endpoint contains a slash, so the URL is BASEURL +
        // "mobileApp/onlineSportsNutritionistCourse/agree", one path level deeper than the others.
        xNet.reqPost(common("onlineSportsNutritionistCourse/agree", method, data));
    }
    public static void getHomeData(String method,String data) {
        xNet.reqPost(common("getHomeData", method, data));
    }

    public static void getOnlineACSMCourseList(String method,String data) {
        xNet.reqPost(common("getOnlineACSMCourseList", method, data));
    }

    public static void getOnlineTests(String method,String data) {
        xNet.reqPost(common("getOnlineTests", method, data));
    }

    public static void getNextLessonInfo(String method,String data) {
        // Posts to the getBeforeLockedObject endpoint. The ForTraineeNo wrapper below is a
        // separate endpoint.
        xNet.reqPost(common("getBeforeLockedObject", method, data));
    }

    public static void getBeforeLockedObjectForTraineeNo(String method,String data) {
        xNet.reqPost(common("getBeforeLockedObjectForTraineeNo", method, data));
    }

    /**
     * 获取电子订单信息
     */

    public static void getElectronicBill(String method,String data) {
        xNet.reqPost(common("getElectronicBill", method, data));
    }

    //查询学员即将报到
    public static void studentIsCheckIn(String method,String data){
        // studentIsCheckIn and studentCheckIn, just below, are independent posts. No check-in
        // state is kept between them.
        xNet.reqPost(common("studentIsCheckIn",method,data));
    }

    //报到时间内确认报到
    public static void studentCheckIn(String method,String data){
        xNet.reqPost(common("studentCheckIn",method,data));
    }

    /**
     * 学员获取补退课列表
     */

    public static void getStuBackAppList(String method,String data){
        xNet.reqPost(common("getStuBackAppList",method,data));
    }

    /**
     * 学员撤销补退课列表
     */
    public static void stuBackAppRevoke(String method,String data){
        // stuBackAppRevoke and stuBackAppAdd below post plain method and data pairs to their own
        // endpoints.
        xNet.reqPost(common("stuBackAppRevoke",method,data));
    }

    public static void stuBackAppAdd(String method, String data) {
        xNet.reqPost(common("stuBackAppAdd", method, data));
    }

    public static void getDistrictList(String method, String data) {
        xNet.reqPost(common("getDistrictList", method, data));
    }

    //终止训练后请求考核
    public static void stuResit(String method,String data){
        // stuResit and stuIsPayResitMoney are separate requests. Nothing here orders them.
        xNet.reqPost(common("stuResit",method,data));
    }

    //终止训练后是否交纳补考费
    public static void stuIsPayResitMoney(String method,String data){
        xNet.reqPost(common("stuIsPayResitMoney",method,data));
    }

    //查询请假状态
    public static void getLeaveState(String method, String data){
        // Posts to the hasLeave endpoint.
        xNet.reqPost(common("hasLeave", method, data));
    }

    //合同列表
    public static void getContractList(String method, String data){
        xNet.reqPost(common("getContractList", method, data));
    }

    //合同列表
    public static void getContractListV2(String method, String data){
        // The V2 contract list is its own endpoint. It does not fall back to getContractList.
        xNet.reqPost(common("getContractListV2", method, data));
    }

    //获取CA合同
    public static void getCaContract(String method, String data){
        xNet.reqPost(common("getCaContract", method, data));
    }

    //提交签名
    public static void submitAutograph(String method, String data){
        // The signature goes in the data string. No FileParam list is attached.
        xNet.reqPost(common("submitAutograph", method, data));
    }

    private static XNetSet getNetSet(){
        // Clears the static field when it is set, but this does not affect the result. Every call
        // gets a new, unshared XNetSet.
        if(mXNetSet!=null){
            mXNetSet= null;
        }
        return new XNetSet();
    }

    private static XNetSet common(String baseurl, String method, String data){
        XNetSet set= getNetSet();
        // For example, common("getCers", m, d) gives the URL NetUtils.BASEURL +
        // "mobileApp/getCers". The endpoint is appended with no separator, so the leading
        // "mobileApp/" is the only slash added here.
        set.setBaseUrl(NetUtils.BASEURL+"mobileApp/"+baseurl);
        // The caller's method and data are wrapped unchanged. Only plCls transforms its arguments
        // before they get here.
        set.setXNtReq(new xNtReq(method, data));
        return set;
    }
}
