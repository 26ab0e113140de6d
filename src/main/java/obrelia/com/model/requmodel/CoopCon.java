/*
 * Holds one contact's name, job, phone, QQ and WeChat details as free-form strings with plain
 * accessors. None of them is checked for format, length or null, so whatever the caller sets is
 * returned unchanged.
 */
package obrelia.com.model.requmodel;

/**
 * 合作单位联系人
 */
public class CoopCon {
    private String conName;
    private String conJob;
    /**
     * The phone number is a String rather than a number, so leading zeros and separators are kept
     * as given.
     */
    private String conPhone;
    private String conQQ;
    private String conWechat;

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getConJob() {
        return conJob;
    }

    public void setConJob(String conJob) {
        this.conJob = conJob;
    }

    public String getConPhone() {
        return conPhone;
    }

    public void setConPhone(String conPhone) {
        this.conPhone = conPhone;
    }

    public String getConQQ() {
        return conQQ;
    }

    public void setConQQ(String conQQ) {
        this.conQQ = conQQ;
    }

    public String getConWechat() {
        return conWechat;
    }

    public void setConWechat(String conWechat) {
        this.conWechat = conWechat;
    }
}
