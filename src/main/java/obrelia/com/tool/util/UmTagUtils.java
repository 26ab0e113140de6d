/*
 * Builds analytics names and sends them through MobclickAgent. Most names get the current role
 * code from SpStrings.getUserType appended, which lets counts be split by role. The nested classes
 * only hold prefix strings that callers pass in as pageName or tagName. Page-start and page-end
 * calls must use the same pageName for their names to match. The role is read again on each call,
 * so a role change between the two calls produces different names.
 */
package obrelia.com.tool.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmTagUtils  {

    //Home、Action、Discover、Zone
    public static class PageTags {
        public final static String PAGE_HOME = "PG_001_UT_";
        public final static String PAGE_ACTION = "PG_002_UT_";
        public final static String PAGE_DISCOVER = "PG_003_UT_";
        public final static String PAGE_ZOE = "PG_004_UT_";
    }
    /**
     * Most prefixes end in an underscore so a role code can follow directly. Several end in "UT"
     * with no underscore, and AC_END holds the same "_UT_" separator that actionCourseTypeReg
     * writes inline.
     */
    public static class ActionTags {
        public final static String AC_SPJT = "AC_009_UT_";
        public final static String AC_ZXZX = "AC_008_UT_";
        public final static String AC_WDKS = "AC_010_UT_";
        public final static String AC_KCB = "AC_011_UT_";
        public final static String AC_SPPJ = "AC_012_UT_";
        public final static String AC_ZJS = "AC_013_UT_";
        public final static String AC_SHGL = "AC_014_UT_";
        public final static String AC_SPDT = "AC_015_UT_";
        public final static String AC_SPHD = "AC_016_UT_";
        public final static String AC_JYHZ = "AC_017_UT_";
        public final static String AC_SQZS = "AC_018_UT_";
        public final static String AC_ZJCX = "AC_019_UT_";
        public final static String AC_TSYJ = "AC_020_UT_";
        public final static String AC_STCP = "AC_021_UT_";
        public final static String AC_STCP_0 = "AC_021_0_UT_";
        public final static String AC_YXXY = "AC_022_UT_";
        public final static String AC_WD = "AC_023_UT_";
        public final static String AC_SC = "AC_024_UT";
        public final static String AC_GRKJ = "AC_025_UT";
        public final static String AC_WDDL = "AC_026_UT";
        public final static String AC_WDZD = "AC_027_UT";
        public final static String AC_JYYX = "AC_028_UT";
        public final static String AC_GRLL = "AC_029_UT";
        public final static String AC_QJSQ = "AC_030_UT";
        public final static String AC_SQCX = "AC_031_UT";
        public final static String AC_SQBK = "AC_032_UT";
        public final static String AC_QD = "AC_033_UT";
        public final static String AC_CT = "AC_CT_";
        public final static String AC_END = "_UT_";
    }

    /**
     * None of these values ends in an underscore, so actionReg with tag true appends the role code
     * right after "UT".
     */
    public static class REGTags {
        public final static String REG_101 = "IN_001_UT";
        public final static String REG_102 = "IN_002_UT";
        public final static String REG_103 = "IN_006_UT";
        public final static String REG_104 = "IN_007_UT";
        public final static String REG_111 = "IN_003_UT";
        public final static String REG_112 = "IN_004_UT";
        public final static String REG_113 = "IN_005_UT";
        public final static String REG_122 = "IN_008_UT";
        public final static String REG_123 = "IN_009_UT";
    }
    /**
     * Each value ends in an underscore, ready for a role code to be appended.
     */
    public static class SignTags {
        public final static String SIGN_011 = "SG_002_UT_";
        public final static String SIGN_001 = "SG_001_UT_";
        public final static String SIGN_021 = "SG_004_UT_";
        public final static String SIGN_002 = "SG_003_UT_";
        public final static String SIGN_022 = "SG_006_UT_";
        public final static String SIGN_003 = "SG_005_UT_";
    }
    public static void pageInReg(String pageName) {
            // For example, PAGE_HOME with no stored user gives "PG_001_UT_01".
            MobclickAgent.onPageStart(pageName+SpStrings.getUserType());
    }

    public static void pageEndReg(String pageName) {
            // Must get the same pageName as the matching pageInReg so that the start and end names
            // pair up.
            MobclickAgent.onPageEnd(pageName+SpStrings.getUserType());
    }


    /**
     * @param context
     * @param tagName
     * @param courType PRE
     */
    public static void actionCourseTypeReg(Context context, String tagName, String courType) {
            // The event id is tagName + courType + "_UT_" + role. For example, AC_SPJT with
            // courType PRE and no stored user gives "AC_009_UT_PRE_UT_01".
            MobclickAgent.onEvent(context, tagName + courType + "_UT_" + SpStrings.getUserType());
    }

    /**
     * @param tagName
     * @param tag 是否附加用户类型
     */
    public static void actionReg(Context context, String tagName, boolean tag) {
            // With tag false the tag name is sent unchanged. With tag true the role code is
            // appended, so REG_101 becomes "IN_001_UT01" when no user is stored.
            MobclickAgent.onEvent(context, tagName + (tag ? SpStrings.getUserType() : ""));
    }
}
