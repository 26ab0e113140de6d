/*
 * Education entry of a resume: the session token, an entry id, the school name, cou and the dates
 * in and out, on top of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * 履历-教育经历
 */
public class RsmEdu extends AbReq {
    private String token;
    /**
     * Id of the entry; it stays null until set.
     */
    private String id;
    private String eduName;
    private String cou;
    /**
     * date_in and date_out are separate Strings; nothing here checks their format or that date_out
     * follows date_in.
     */
    private String date_in;
    private String date_out;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEduName() {
        return eduName;
    }

    public void setEduName(String eduName) {
        this.eduName = eduName;
    }

    public String getCou() {
        return cou;
    }

    public void setCou(String cou) {
        this.cou = cou;
    }

    public String getDate_in() {
        return date_in;
    }

    public void setDate_in(String date_in) {
        this.date_in = date_in;
    }

    public String getDate_out() {
        return date_out;
    }

    public void setDate_out(String date_out) {
        this.date_out = date_out;
    }
}
