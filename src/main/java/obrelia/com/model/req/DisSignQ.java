/*
 * Enrolment request: the session token, campus code and term number plus the applicant's name and
 * phone number, on top of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * 报名请求
 */
public class DisSignQ extends AbReq {
    private String token;
    /**
     * The same campus code field as AbSz, but this class extends AbReq directly, so it is not an
     * AbSz.
     */
    private String sz_code;
    private String termNo;
    private String name;
    private String phonenum;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSz_code() {
        return sz_code;
    }

    public void setSz_code(String sz_code) {
        this.sz_code = sz_code;
    }

    public String getTermNo() {
        return termNo;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }
}
