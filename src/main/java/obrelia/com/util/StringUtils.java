/*
 * Holds shared-preference keys, broadcast action names and role-code strings, and reads the
 * logged-in user that SPUtil stores as JSON under SDF_USERINFO. getUserInfo parses that JSON on
 * every call. Most accessors call getUserInfo and read one field, turning empty values into null,
 * false, "" or a default. Role helpers go through getRoleList and test each role code against the
 * ROLEJX strings. Two message builders turn a student status code into a prompt, and isNumeric
 * checks for signed digit strings.
 */
package obrelia.com.util;

import com.alibaba.fastjson.JSON;
import com.misavia.idcsollib.util.SPUtil;
import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import obrelia.com.model.respmodel.EmpRole;
import obrelia.com.model.respmodel.UserInfo;

public class StringUtils {


    /**
     * Keys under which SPUtil stores values: SDF_USERINFO holds the user JSON read by getUserInfo,
     * SDF_USERSTATUS the flag read by getUserStatus and SDF_NEWMSGID the id handled by getMsgId
     * and saveMsgId.
     */
    public static final String SDF_USERINFO="SDF_USERINFO";
    public static final String SDF_HREF="SDF_HREF";
    public static final String SDF_FIRSTSTART="SDF_FIRSTSTART";
    public static final String SDF_COURSESET="SDF_COURSESET";
    public static final String SDF_BASEDATE="SDF_BASEDATE";
    public static final String SDF_USERSTATUS="SDF_USERSTATUS";
    public static final String SDF_HISUSER="HISUSERINFO";
    public static final String BROADCAST_INTRODETAIL_ADD_="BROADCAST_INTRODETAIL_ADD_";
    public static final String BROADCAST_INTRO_ADD="BROADCAST_INTRO_ADD";
    public static final String BROADCAST_EVA2TEACH_ADD="broadcast_eva2teach_add";
    public static final String BROADCAST_SIGNATTEND="broadcast_sign_end";
    public static final String BROADCAST_ACT_DETAIL="obrelia.com.actdetail";
    public static final String BROADCAST_ACT_ADDCHANGE="obrelia.com.actaddchange";
    public static final String BROADCAST_ENROLL_ADD="broadcast_enroll_add";
    public static final String BROADCAST_STUEVA_ADD="broadcast_stueva_add";
    public static final String BROADCAST_ENROLLMANAGE_ADD="broadcast_enrollmanage_add";
    public static final String BROADCAST_ENROLLMANAGE_2DETAIL="broadcast_enrollmanage_2detail";
    public static final String BROADCAST_ENROLLMANAGE_DETAIL2LIST="broadcast_enrollmanage_detail2list";
    public static final String BROADCAST_ENROLLMANAGE_TRANF="broadcast_enrollmanage_tranf";
    public static final String BROADCAST_COOP_ADD="BROADCAST_COOP_ADD";
    public static final String BROADCAST_EXAM_ADD="BROADCAST_EXAM_ADD";
    public static final String BROADCAST_EXAM_UPDATE="BROADCAST_EXAM_UPDATE";
    public static final String BROADCAST_EXAM_RANGE="BROADCAST_EXAM_RANGE";
    public static final String INT_ECONSULT="INT_ECONSULT";


    /**
     * ROLEJX is the three tier strings below joined together. The checks use String.contains, so a
     * role code counts when it appears anywhere inside the string; for example, "R301" matches
     * both ROLEJX and ROLEJXSEC.
     */
    public static final String ROLEJX="R100R201R301R401R501";

    public static final String ROLEJXFIR="R100";
    public static final String ROLEJXSEC="R201R301";
    public static final String ROLEJXTHI="R401R501";
    

    public static final String[] ACT_ABOUTSP = new String[]{"关于赛普", "赛普课程", "名师介绍"};
    public static final String[] TIT_ABOUTSO = new String[]{"赛普介绍", "赛普课程介绍", "赛普名师介绍"};

    public static final String[] ACT_RECRUIT = new String[]{"联系方式", "学期计划", "咨询问题", "官网咨询"};
    public static final String[] TIT_RECRUIT = new String[]{"招生咨询联系方式", "学期计划", "招生咨询问题", "官网咨询"};

    public static final String[] ACT_INOUTSCHOOL = new String[]{"联系方式", "咨询问题"};
    public static final String[] TIT_INSCHOOL = new String[]{"在校联系方式", "在校咨询问题"};
    public static final String[] TIT_OUTSCHOOL = new String[]{"毕业联系方式", "毕业咨询问题"};

    public static final String[] ACT_EMPLOY = new String[]{"联系方式", "合作单位"};
    public static final String[] TIT_EMPLOY = new String[]{"就业指导联系方式", "就业指导合作单位"};

    public static final String DEFAULTCODE = "-10";

    public final static String STAY_TIGUN="1";
    public final static String STAY_BUTIGUN="0";
    public final static String  SDF_NEWMSGID="SDF_NEWMSGID";
    /**
     * Parses the saved JSON again on each call, so a value just written through SPUtil is seen at
     * once. Returns null when nothing is stored or the stored string is empty.
     */
    public static  UserInfo getUserInfo(){
        String userInfo= (String) SPUtil.get(SDF_USERINFO,null);
        if (ComUtils.isEmptyOrNull(userInfo)) return null;
        else return JSON.parseObject(userInfo,UserInfo.class);
    }

    public static String getMsgId(){

        // Returns null when no message id has been saved yet.
        return (String)SPUtil.get(SDF_NEWMSGID,null);
    }

    public static void saveMsgId(String msgid){
        SPUtil.put(SDF_NEWMSGID,msgid);

    }

    public static String getUid(){
        // Throws NullPointerException when no user is saved, because getUserInfo returns null
        // then. The same holds for every accessor below that calls getUserInfo() directly.
        String uid=getUserInfo().getUid();
        if (ComUtils.isEmptyOrNull(uid)) return null;
        else return uid;
    }

    /**
     * 巡查 显示条件
     * @return
     */
    public static boolean isShowPatrol(){

        String canPotral=getUserInfo().getCanPotral();
        if (ComUtils.isEmptyOrNull(canPotral)) return false;

        // Any non-empty value other than "0" enables this; for example, "1" or "2" both give true.
        if ("0".equals(canPotral)) return false;
        else return true;
    }


    /**
     *转移 显示的条件
     * @return
     */
    public static boolean isShowTurnIntro(){

        String canTurnIntro=getUserInfo().getCanTurnIntro();
        if (ComUtils.isEmptyOrNull(canTurnIntro)) return false;

        if ("0".equals(canTurnIntro)) return false;
        else return true;
    }
    /**
     * An empty user_type defaults to 8. Any other value must parse as an int, or parseInt throws
     * NumberFormatException.
     */
    public static int getUserType(){
       String user_type= getUserInfo().getUser_type();
            if (ComUtils.isEmptyOrNull(user_type)) return 8;
            else return Integer.parseInt(user_type);
    }

    public static String getUserPreInv(){
       return getUserInfo().getPre_invt();
    }


    public static List<String> getUserTag(){

       List<String>tags=getUserInfo().getTags();
        // When StringUtil.isNul flags the tags, a new list holding only "01" is returned. It is
        // not written back to the saved user.
        if (StringUtil.isNul(tags)){
            tags =new ArrayList<>();
            tags.add("01");

        }
        return  tags;

    }

    public  static String getUser_Token(){
     String token=getUserInfo().getToken();
        // Returns "" rather than null when StringUtil.isNul flags the token.
        if (StringUtil.isNul(token)) return "";
            else return token;

    }
    public static String getNikename(){
        String nike=getUserInfo().getNickname();
        if (ComUtils.isEmptyOrNull(nike)) {
            return null;
        }
        else return nike;
    }

    public static String getPhone(){
        String phone=getUserInfo().getPhone();
        if (ComUtils.isEmptyOrNull(phone)) return null;
        else return phone;
    }

    /**
     * @return
     * 邀请码
     */
    public static String getInviteCode(){
        String code=getUserInfo().getInvite_code();
        if (ComUtils.isEmptyOrNull(code)) return null;
        else return code;
    }

    /**
     * 推荐码
     * @return
     */
    public static String getCusInviteCode(){

        String code=getUserInfo().getCus_invite_code();
        if (ComUtils.isEmptyOrNull(code)) return null;
            else return code;
    }
    /**
     * @return
     * 保存的用户状态是否为"1"
     */
    public static boolean getUserStatus(){
        String Status=(String)SPUtil.get(SDF_USERSTATUS,null);
        if (ComUtils.isEmptyOrNull(Status)) return false;
            else {
            // Only the exact stored string "1" gives true; a missing value or any other value
            // gives false.
            if ("1".equals(Status)) return  true;
                else return false;
        }
    }




    /**
     * Maps codes "01" to "06" to a status name and wraps it, with action, into a refusal message;
     * for example, ("04", X) puts 已交学费 and X into the text. An unknown code leaves the name empty
     * but still builds the message, while an empty code returns "". The "03" name carries a
     * trailing space.
     */
    public  static String getStatusNameByCode(String code,String action){
        if (StringUtil.isEmpty(code)) return "";
        String name="";
        if ("01".equals(code)){
            name="跟单中";
        }else if ("02".equals(code)){
            name="已交预定金";
        }else if ("03".equals(code)){
            name="准备交学费 ";
        }else if ("04".equals(code)){
            name="已交学费";
        }else if ("05".equals(code)){
            name="已入学";
        }else if ("06".equals(code)){
            name="退学";
        }
        return "当前学员状态是‘"+name+"’，不能"+action+"!";
    }

    /**
     * Uses the same code-to-name mapping as getStatusNameByCode, but the text asks whether to
     * carry out the action instead of refusing it.
     */
    public  static String getStatusNameNoticeByCode(String code,String action){
        if (StringUtil.isEmpty(code)) return "";
        String name="";
        if ("01".equals(code)){
            name="跟单中";
        }else if ("02".equals(code)){
            name="已交预定金";
        }else if ("03".equals(code)){
            name="准备交学费 ";
        }else if ("04".equals(code)){
            name="已交学费";
        }else if ("05".equals(code)){
            name="已入学";
        }else if ("06".equals(code)){
            name="退学";
        }
        return "当前学员状态是‘"+name+"’，是否办理"+action+"？";
    }



    public  static List<EmpRole>getRoleList(){
        // Always returns a new list, empty when no user is saved, so callers can iterate without a
        // null check. Adding to it leaves the user's own roles list unchanged.
        List<EmpRole> list=new ArrayList<EmpRole>();
        UserInfo info=getUserInfo();
        if (StringUtil.isNul(info)) return list;
        if (StringUtil.notNull(info.getRoles())) list.addAll(info.getRoles());
        return list;
    }
    /**
     * 是否有 ROLEJX 中的角色
     * @return
     */
    public static boolean isShowCheckCourse(){
        List<EmpRole>roles=StringUtils.getRoleList();
        int num=roles.size();
        if (num==0) return false;
        for (EmpRole role:roles) {
            if (!StringUtil.isNul(role)) {
                // Returns true on the first role whose code occurs in ROLEJX; null entries in the
                // list are skipped.
                if (ROLEJX.contains(role.getRole_code())) return true;
            }
        }
        return false;

    }
    /**
     * 是否有角色权限(第一档)
     * @return
     */
    public static EmpRole getFir(){
        List<EmpRole>roles=StringUtils.getRoleList();
        int num=roles.size();
        if (num==0) return null;
        for (EmpRole role:roles) {
            if (!StringUtil.isNul(role)) {
                // Returns the first role, in list order, whose code occurs in ROLEJXFIR, or null
                // if there is none. getSec and getThi do the same against their own tier strings.
                if (ROLEJXFIR.contains(role.getRole_code())) return role;
            }
        }
        return null;
    }

    /**
     * 是否有角色权限(第二档)
     * @return
     */
    public static EmpRole getSec(){
        List<EmpRole>roles=StringUtils.getRoleList();
        int num=roles.size();
        if (num==0) return null;
        for (EmpRole role:roles) {
            if (!StringUtil.isNul(role)) {
                if (ROLEJXSEC.contains(role.getRole_code())) return role;
            }
        }
        return null;
    }

    /**
     * 是否有角色权限(第三档)
     * @return
     */
    public static EmpRole getThi(){
        List<EmpRole>roles=StringUtils.getRoleList();
        int num=roles.size();
        if (num==0) return null;
        for (EmpRole role:roles) {
            if (!StringUtil.isNul(role)) {
                if (ROLEJXTHI.contains(role.getRole_code())) return role;

            }
        }
        return null;
    }



    public static boolean isNumeric(String str){
        // Matches an optional sign followed by zero or more digits, so "-12" and "+3" match but
        // "1.5" does not. An empty string or a lone "-" also matches, and a null str makes matcher
        // throw NullPointerException.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        if(!pattern.matcher(str).matches()){
            return false;
        }
        return true;
    }
}
