// Stand-in for BJCA AnySign OCRCapture (vendor SDK, not served): handwriting-check settings (kept, not used by the stand-in).
package cn.org.bjca.anysign.android.api.core;

public class OCRCapture {
    public String text, IPAdress, appID, serviceID;
    public int count, resolution;
}
