/*
 * Groups an IntroInfo object with an info id and two text strings, info_spTx and info_inTx. All
 * four fields start null and are filled only through their setters.
 */
package obrelia.com.model;

public class IntrorAllInfo {
    private String info_id;
    private String info_spTx;
    private String info_inTx;
    /**
     * The getter returns this same reference without copying, so changes made through it are seen
     * by this holder.
     */
    private IntroInfo introInfo;

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public IntroInfo getIntroInfo() {
        return introInfo;
    }

    public void setIntroInfo(IntroInfo introInfo) {
        this.introInfo = introInfo;
    }

    public String getInfo_spTx() {
        return info_spTx;
    }

    public void setInfo_spTx(String info_spTx) {
        this.info_spTx = info_spTx;
    }

    public String getInfo_inTx() {
        return info_inTx;
    }

    public void setInfo_inTx(String info_inTx) {
        this.info_inTx = info_inTx;
    }

}
