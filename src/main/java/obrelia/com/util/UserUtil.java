/*
 * Exposes inherited StringUtils arrays and user getters under other names. Each array field holds
 * the same array reference as its source, so changing an element through either name changes both.
 */
package obrelia.com.util;

/**
 * StringUtils under the names the staff screens use.
 */
public class UserUtil extends StringUtils {

    public static final String[] consultLabels = ACT_ABOUTSP;
    public static final String[] consultTitles = TIT_ABOUTSO;
    public static final String[] enrollLabels = ACT_RECRUIT;
    public static final String[] enrollTitles = TIT_RECRUIT;
    public static final String[] schoolLabels = ACT_INOUTSCHOOL;
    public static final String[] inschoolTitles = TIT_INSCHOOL;
    public static final String[] outschoolTitles = TIT_OUTSCHOOL;
    public static final String[] employLabels = ACT_EMPLOY;
    public static final String[] employTitles = TIT_EMPLOY;

    /**
     * getName returns getNikename's value and getUserId returns getUid's value, both unchanged.
     */
    public static String getName() {
        return getNikename();
    }

    public static String getUserId() {
        return getUid();
    }
}
