/*
 * Reads and writes app values through the xSP store under the string keys declared here, and
 * parses the JSON ones into model objects with fastjson. Most user accessors go through
 * getUserInfo, which reads and parses the stored USERINFO JSON again on every call. A helper that
 * calls it two or three times therefore parses it that many times. With no stored user they return
 * their fallback: null, "01", false or an empty string. getTypeName looks up a course type code in
 * one of the stored class lists, chosen by a prefix, and first-run state depends only on whether
 * FIRSTRUN is present.
 */
package obrelia.com.tool.util;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.util.xSP;
import com.garsazo.lib.util.xStr;

import java.util.List;

import obrelia.com.model.rsp.LaunchAdInfo;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.PairMl;
import obrelia.com.model.rsp.UserInfo;

public class SpStrings {

    public static String SFIMG = "SFIMG";
    public static String USERINFO = "USERINFO";
    public static String isSendCodeByAc = "SENDCODE";
    public static String SEARCHHISTORY = "SEARCHHISTORY";
    /**
     * 启动页广告
     */
    public static String LAUNCHADINFO = "LAUNCHADINFO";

    public static String DATAVERSION = "DATAVERSION";

    public static String MASTERDATA = "MASTERDATA";

    public static String COURCLS_ALL = "COURCLS_ALL";

    public static String COURCLS_SOD = "COURCLS_SOD";

    public static String COURCLS_NOR = "COURCLS_NOR";

    public static String COURCLS_PRE = "COURCLS_PRE";


    public static final String FIRSTRUN = "FIRSTRUN";


    public static MasterData getMasterData() {
        String s = (String) xSP.get(MASTERDATA, null);
        // A missing value comes back as the null default and an empty one is caught too, so both
        // return null before any parsing.
        if (xStr.isEmpty(s)) return null;
        return JSON.parseObject(s, MasterData.class);
    }

    public static UserInfo getUserInfo() {
        String s = (String) xSP.get(USERINFO, "");
        if (xStr.isEmpty(s)) return null;
        return JSON.parseObject(s, UserInfo.class);
    }

    public static UserInfo getUserInfo2() {
        String s = (String) xSP.get(USERINFO, "");
        // Skips the emptiness check in getUserInfo and passes the stored string, or the empty
        // default, straight to fastjson.
        return JSON.parseObject(s, UserInfo.class);
    }
    public static String getUserType() {
        UserInfo userInfo = getUserInfo();
        // With no stored user the result is "01", which getUserTypeName also treats as its default
        // label.
        return userInfo == null ? "01" : userInfo.getU_Role();
    }

    public static String getUserTypeName(String u_role) {
        // Role codes 01, 02, 03, 04 and 20 map to display labels. Any other code, null included,
        // keeps this initial label, the same one as 01, because equals is called on the literals.
        String ut = "注册学员";
        if ("01".equals(u_role)) {
            ut = "注册学员";
        } else if ("02".equals(u_role)) {
            ut = "普通学员";
        } else if ("03".equals(u_role)) {
            ut = "在校学生";
        } else if ("04".equals(u_role)) {
            ut = "离校学生";
        } else if ("20".equals(u_role)) {
            ut = "已预订学员";
        }
        return ut;
    }

    public static String getUserToken() {
        if (getUserInfo() != null) {
            return getUserInfo().getToken();
        }
        return null;
    }
    public static String getPMD() {
        if (getUserInfo() != null) {
            // Name and phone number are joined with no separator. With no stored user the result
            // is an empty string.
            return getUserInfo().getTrueName() + getUserInfo().getPhonenum();
        }
        return "";
    }

    public static Boolean isOnline() {
        Boolean isOnline = false;
        // When a user is stored, getIsOnline must not return null, because equals is called on it.
        // Only the exact string "1" counts as true; isAcsmCert and isOnlineSportsNutritionist use
        // the same test.
        if (getUserInfo() != null && getUserInfo().getIsOnline().equals("1")) {
            isOnline = true;
        }
        return isOnline;
    }

    public static Boolean isAcsmCert() {
        Boolean flag = false;
        if (getUserInfo() != null && getUserInfo().getIsAcsmCert().equals("1")) {
            flag = true;
        }
        return flag;
    }

    public static Boolean isOnlineSportsNutritionist() {
        Boolean isOnlineSportsNutritionist = false;
        if (getUserInfo() != null && getUserInfo().getIsOnlineSportsNutritionist().equals("1")) {
            isOnlineSportsNutritionist = true;
        }
        return isOnlineSportsNutritionist;
    }

    public static String getUserId() {
        if (getUserInfo() != null) {
            return getUserInfo().getUid();
        }
        return null;
    }

    public static String getSfImg() {
        return (String) xSP.get(SFIMG, null);
    }

    public static String getFirstRum(){
        return (String) xSP.get(FIRSTRUN, null);
    }

    public static boolean isFirstRun(){
        // A first run means FIRSTRUN is absent. nonFirstRun stores "1" and resetFirstRun removes
        // the key, so any stored value counts as not first.
        return getFirstRum()==null;
    }

    public static void nonFirstRun(){
        xSP.put(FIRSTRUN,"1");
    }

    public static void resetFirstRun(){
        xSP.remove(FIRSTRUN);
    }

    public static String getTypeName(String typeId, String pre) {
        // An empty typeId means all types, so the default label is returned without reading
        // storage.
        if (xStr.isEmpty(typeId)) return "全部";
        String courClasStr = null;
        // pre must be non-null, because a switch on a null String throws NullPointerException. SOD
        // and PRE select their own keys; any other value reads COURCLS_NOR.
        switch (pre) {
            case "SOD":
                courClasStr = (String) xSP.get(COURCLS_SOD, null);
                break;
            case "PRE":
                courClasStr = (String) xSP.get(COURCLS_PRE, null);
                break;
            default:
                courClasStr = (String) xSP.get(COURCLS_NOR, null);
                break;
        }
        if (xStr.isEmpty(courClasStr)) return "全部";
        List<PairMl> courClas = JSON.parseArray(courClasStr, PairMl.class);
        if (xStr.isEmpty(courClas)) return "全部";
        String name = "全部";
        Pair pair;
        // Scans the list in order and skips null entries and null pairs. The first pair whose code
        // equals typeId gives the name; if none matches, the default label stays.
        for (PairMl c : courClas) {
            if (c == null) continue;
            Pair f_pair = c.getF_pair();
            if (f_pair == null) continue;
            if (typeId.equals(f_pair.getCode())) {
                pair = f_pair;
                name = pair.getName();
                break;
            }
        }
        return name;
    }

    public static LaunchAdInfo getLaunchAdInfo() {
        // Same empty-check-then-parse pattern as getUserInfo, so a missing ad returns null.
        String s = (String) xSP.get(LAUNCHADINFO, "");
        if (xStr.isEmpty(s)) return null;
        return JSON.parseObject(s, LaunchAdInfo.class);
    }
}
