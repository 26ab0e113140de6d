/*
 * Holds the app's network constants and one serialization helper. It derives the base, image and
 * link URL prefixes from NetUtils.BASEURL, and keeps three inline HTML style blocks, request
 * parameter key names in PARA and full endpoint addresses in REQ. All URLs are built by plain
 * string concatenation when the classes are first initialized, so every REQ address shares one
 * host and the mobileApp/ prefix. gen2Str turns any object into the JSON string form of a request
 * and logs it.
 */
package obrelia.com.tool;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.util.xStr;
import com.orhanobut.logger.Logger;

import obrelia.com.net.NetUtils;

public class NetStrs
{
    private static String HTTPOS = "http://";

    /**
     * Copied once from NetUtils.BASEURL during class initialization. It is not final, but
     * reassigning it later changes neither BASEURL, IMGBASEURL, HREFBASEURL nor any REQ address,
     * because those values were already concatenated.
     */
    public static String BASE = NetUtils.BASEURL ;

    /**
     * Prefix for every REQ endpoint: GETHOMEDATA becomes BASE followed by mobileApp/getHomeData.
     * No slash is inserted between BASE and mobileApp/, so the path only joins cleanly when BASE
     * already ends in one.
     */
    public static final String BASEURL = BASE + "mobileApp/";
    /**
     * Equal to BASE, since concatenating an empty string leaves the value unchanged.
     */
    public static final String IMGBASEURL = BASE + "";
    /**
     * BASE with one more slash appended, so a BASE that already ends in a slash yields a double
     * slash here.
     */
    public static final String HREFBASEURL = BASE + "/";

    /**
     * Inline style block for HTML content. Every element gets 50px text with an 80px line height,
     * paragraphs and links share one color, and images are capped at 260px wide.
     */
    public static final String CSS_STYLE = "<style>* {font-size:50px;line-height:80px;font-color:#595556;} p {color:#595556;} a {color:#595556;} img {max-width:260px;}</style>";
    /**
     * Smaller variant: 16px text with a 25px line height, one color shared by paragraphs and
     * links, and images capped at 260px.
     */
    public static final String CSS_STYLE_ONE = "<style>* {font-size:16px;line-height:25px;} p {color:#FFD700;} a {color:#FFD700;} img {max-width:260px;}</style>";
    /**
     * Variant with 16px text, a 20px line height, different colors for paragraphs and links, and
     * images capped at 310px. It adds rules that give pre blocks a monospace font stack, borders,
     * a background and padding.
     */
    public static final String CSS_STYLE_TWO = "<style>* {font-size:16px;line-height:20px;} p {color:#333;} a {color:#3E62A6;} img {max-width:310px;}pre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;}</style>";

    // 当前网络状态  The current network status
    public static String SCURRENTNETSTATUS = "0";

    /**
     * 参数列表
     */
    public static class PARA
    {
        /**
         * Key names for client and device details. Each constant is the literal key string, used
         * as-is, so renaming a value changes the key that is sent.
         */
        public static final String PA_APPV = "appV";
        public static final String PA_CLIENTKBN = "clientKbn";
        public static final String PA_OSV = "osV";
        public static final String PA_OSM = "osM";
        public static final String PA_OSS = "osS";

        /**
         * Key names for session and operation fields. id and id2 are separate keys rather than
         * aliases, and so are info and info2.
         */
        public static final String PA_TOKEN = "token";
        public static final String PA_OPKBN = "opKbn";
        public static final String PA_ID = "id";
        public static final String PA_ID2 = "id2";
        public static final String PA_INFO2 = "info2";
        public static final String PA_INFO = "info";

        public static final String PA_OSINFO = "osInfo";
        public static final String PA_REQSTR = "reqStr";
    }

    /**
     * 请求路径
     */
    public static class REQ
    {
        /**
         * Each REQ constant is BASEURL plus an action name. Changing the base address therefore
         * moves every endpoint at once. Action names keep their exact case, as in IPVCard below.
         */
        public static final String GETHOMEDATA = BASEURL + "getHomeData";
        public static final String GETTABINFO = BASEURL + "getTabInfo";
        public static final String GETSUBPAGE = BASEURL + "getSubPage";
        public static final String                  GETVDINFO       = BASEURL + "getVdInfo";
        public static final String                  GETEVALIST       = BASEURL + "getEvaList";
        public static final String                  ADDEVAINFO       = BASEURL + "addEvaInfo";
        public static final String GETMASTERDATA = BASEURL + "getMasterData";
        public static final String                  GETHREFDATA       = BASEURL + "getHrefData";

        public static final String                  LOGIN       = BASEURL + "sysLogin";
        public static final String                  REGISTER       = BASEURL + "sysRegiste";
        public static final String                  BINDPHONE       = BASEURL + "bindPhone";
        public static final String                  GETVFCODE       = BASEURL + "getVFCode";
        public static final String                  RESETPSW       = BASEURL + "resetPsw";

        public static final String                  UPTHRPINFO       = BASEURL + "upThrpInfo";

        /**
         * V2 entries are separate actions with their own paths, distinct from any similarly named
         * unversioned entry.
         */
        public static final String                  GETCOMPSV2       = BASEURL + "getCompsV2";
        public static final String                  CMTCOMPV2       = BASEURL + "cmtCompV2";
        public static final String                  BACKCOMP       = BASEURL + "backComp";
        public static final String                  DELCOMP       = BASEURL + "delComp";

        public static final String                  STUBACKABLE       = BASEURL + "stuBackAble";
        public static final String                  STUBACKABLEINSCHOOL       = BASEURL + "stuBackAbleInSchool";
        public static final String                  GETDATEBACKABLE       = BASEURL + "getDateBackAble";
        public static final String                  STUBACKAPPADDV2       = BASEURL + "stuBackAppAddV2";
        public static final String                  ADDNEWALERTV2       = BASEURL + "addNewAlertV2";

        public static final String                  IPVCARD       = BASEURL + "IPVCard";
        public static final String                  IPVCONTENT       = BASEURL + "IPVContent";
        public static final String                  IPVACTION       = BASEURL + "IPVAction";

        public static final String                  GETUGCLIST       = BASEURL + "getUGCList";
        public static final String                  GETUGCDETAIL       = BASEURL + "getUGCDetail";
        public static final String                  GETUGCREPLYLIST       = BASEURL + "getUGCReplyList";
        public static final String                  ADDUGCREPLY       = BASEURL + "addUGCReply";

        public static final String GETTEACHERINFO = BASEURL + "getTeacherInfo";
        public static final String                  GETTESTERROR       = BASEURL + "getTestError";
        public static final String                  GETONLINETESTERROR       = BASEURL + "getOnlineTestError";
        public static final String                  GETTESTPRACDETAIL       = BASEURL + "getTestPracDetail";

        public static final String                  COLLECTCONTENT       = BASEURL + "collectContent";
        public static final String                  GETCOLLECTIONLIST       = BASEURL + "getCollectionList";
        public static final String                  GETCOLLECTIONAUTHOR       = BASEURL + "getCollectionAuthor";
        public static final String                  LIKEAUTHOR       = BASEURL + "likeAuthor";

        public static final String                  GETEXAMS       = BASEURL + "getExams";
        public static final String                  GETHOTSEARCH       = BASEURL + "getHotSearch";
        public static final String                  SEARCHCONTENTINFO       = BASEURL + "searchContentInfo";
        public static final String                  GETLAUNCHADINFO       = BASEURL + "getLaunchAdInfo";

        public static final String                  GETBODYINFO       = BASEURL + "getBodyInfo";
        /**
         * Unlike most entries, this one and COMMITBODYINFO add an inbody/ sub-path under
         * mobileApp/, giving BASEURL + "inbody/getByStudentNo".
         */
        public static final String                  GETBODYINFOV2       = BASEURL + "inbody/getByStudentNo";
        public static final String                  GETBODYBASE       = BASEURL + "getAppBaseInfo";
        public static final String                  GETBODYDATA       = BASEURL + "getPhysicalFitnessData";
        public static final String                  GETBODYTESTDATA       = BASEURL + "getPhysicalFitnessTestData";
        public static final String                  GETSKILLDATA       = BASEURL + "getSkillPhysicalFitnessData";
        public static final String                  GETBODYDATAITEM       = BASEURL + "getPhysicalFitnessItem";
        public static final String                  GETBODYDATAITEMTV       = BASEURL + "getTargetValue";
        public static final String                  COMMITBODYINFO       = BASEURL + "inbody/save";

        public static final String                  GETARTICLEDETAIL       = BASEURL + "getArticleDetail";

        public static final String                  GETMYCERSLIST       = BASEURL + "getMyCersList";
        public static final String                  GETOTHERCERS       = BASEURL + "getOtherCers";
        public static final String                  SUBAPYCER       = BASEURL + "subApyCer";
        public static final String                  RECALLCER       = BASEURL + "reCallCer";
        public static final String                  GETAPPLYSCH       = BASEURL + "getApplySch";

        public static final String                  GETQS       = BASEURL + "getQs";
        public static final String                  ADDQ       = BASEURL + "addQ";
        public static final String                  ADDA       = BASEURL + "addA";
        public static final String                  GETQ       = BASEURL + "getQ";
        public static final String                  GETAS       = BASEURL + "getAs";
        public static final String                  GETA       = BASEURL + "getA";
        public static final String                  GETAEVAS       = BASEURL + "getAEvas";
        public static final String                  ADDAEVA       = BASEURL + "addAEva";

        public static final String                  LIKEQ       = BASEURL + "likeQ";
        public static final String                  LIKEA       = BASEURL + "likeA";

        public static final String                  GETNOTIFYS       = BASEURL + "getNotifys";
        public static final String                  DELNOTIFY       = BASEURL + "delNotify";
        public static final String                  RESTORENOTIFY       = BASEURL + "restoreNotify";
        public static final String                  DELETENOTIFYS       = BASEURL + "deleteNotifys";

        public static final String                  CMTREPAIR       = BASEURL + "cmtRepair";

        public static final String                  GETSURVERS       = BASEURL + "getSurvers";
        public static final String                  GETSURVERV2       = BASEURL + "getSurverV2";
        public static final String                  ADDSURVEYV2       = BASEURL + "addSurveyV2";
    }

    /**
     * Serializes obj to a JSON string with fastjson. When xStr.isNull reports obj as null, it
     * returns null without logging.
     */
    public static String gen2Str(Object obj) {
        String jobj = null;
        if (xStr.isNull(obj)) {
            return null;
        }
        // Logs the request parameters at error level through Logger. The object is serialized once
        // for this log line and again for the returned value.
        Logger.e("请求参数 ="+ JSON.toJSONString(obj));
        jobj = JSON.toJSONString(obj);
        return jobj;
    }
}
