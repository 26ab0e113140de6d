/*
 * Holds three hex color strings as shared public constants, with no other members.
 */
package obrelia.com.model.rsp.bodyinfo;

public class Const {

    /**
     * 中红-#FF4C54
     * 中绿-#00FF61
     * 中黄-#FFD500
     */
    public static final String COLOR_GREEN = "#00FF61";
    public static final String COLOR_RED = "#FF4C54";
    public static final String COLOR_YELLOW = "#FFD500";
}
