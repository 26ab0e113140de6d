/*
 * Constant string keys, each equal to its own name, shared by code that passes image data and
 * gallery image-type values.
 */
package obrelia.com.tool;

public class IntentStr {
    public static final String JPUSH_IMGS = "JPUSH_IMGS";
    public static final String JPUSH_IMGPOI = "JPUSH_IMGPOI";
    public static final String VIEWGALLY_IMG_TYPE ="VIEWGALLY_IMG_TYPE" ;
    public static final String VIEWGALLY_IMG_TYPE_FILE ="VIEWGALLY_IMG_TYPE_FILE" ;
    public static final String VIEWGALLY_IMG_TYPE_URL ="VIEWGALLY_IMG_TYPE_URL" ;
}
