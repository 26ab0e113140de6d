/*
 * Suspension request extending AbReq: token, page, a numeric dropNo, start and end dates, a reason
 * and inSchoolKbn.
 */
package obrelia.com.model;

import obrelia.com.model.req.AbReq;

/**
 * 休学请求
 */
public class SuspensionQ extends AbReq {
    /**
     * Token string carried with the request; nothing here checks its content.
     */
    private String token;
    private String page;
    /**
     * The only int field, so it defaults to 0 when not set, unlike the string fields, which
     * default to null.
     */
    private int dropNo;
    /**
     * Start and end dates are separate strings; no check keeps the start before the end.
     */
    private String dropStartDate;
    private String dropEndDate;
    private String dropReason;
    private String inSchoolKbn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getDropNo() {
        return dropNo;
    }

    public void setDropNo(int dropNo) {
        this.dropNo = dropNo;
    }

    public String getDropStartDate() {
        return dropStartDate;
    }

    public void setDropStartDate(String dropStartDate) {
        this.dropStartDate = dropStartDate;
    }

    public String getDropEndDate() {
        return dropEndDate;
    }

    public void setDropEndDate(String dropEndDate) {
        this.dropEndDate = dropEndDate;
    }

    public String getDropReason() {
        return dropReason;
    }

    public void setDropReason(String dropReason) {
        this.dropReason = dropReason;
    }

    public String getInSchoolKbn() {
        return inSchoolKbn;
    }

    public void setInSchoolKbn(String inSchoolKbn) {
        this.inSchoolKbn = inSchoolKbn;
    }
}
