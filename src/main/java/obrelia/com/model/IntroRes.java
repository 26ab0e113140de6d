/*
 * Referral resource: everything in IntroInfo plus two contact handles, three status strings and a
 * nested IntrorAllInfo object.
 */
package obrelia.com.model;

/**
 * 转介绍资源
 */
public class IntroRes extends IntroInfo {
    private String wechat;
    private String qq;
    /**
     * isTurn, canEdit and canSwitch are strings rather than booleans, so callers compare text
     * values; null means unset.
     */
    private String isTurn;
    private String canEdit;
    private String canSwitch;
    /**
     * Nested object reference stored without copying, so later changes to that object are visible
     * here.
     */
    private IntrorAllInfo introAllInfo;

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getIsTurn() {
        return isTurn;
    }

    public void setIsTurn(String isTurn) {
        this.isTurn = isTurn;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getCanSwitch() {
        return canSwitch;
    }

    public void setCanSwitch(String canSwitch) {
        this.canSwitch = canSwitch;
    }

    public IntrorAllInfo getIntroAllInfo() {
        return introAllInfo;
    }

    public void setIntroAllInfo(IntrorAllInfo introAllInfo) {
        this.introAllInfo = introAllInfo;
    }
}
