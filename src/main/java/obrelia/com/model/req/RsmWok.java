/*
 * Work entry of a resume: the session token, an entry id, the unit and post names, salary, dates
 * in and out and a detail text, on top of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * 履历-工作经历
 */
public class RsmWok extends AbReq {
    private String token;
    private String id;
    private String unit_name;
    private String post_name;
    /**
     * Salary is a String, so no numeric range is enforced here.
     */
    private String salary;
    /**
     * date_in and date_out are free Strings, as in RsmEdu; their order and format are not checked
     * here.
     */
    private String date_in;
    private String date_out;
    /**
     * Free-text description of the work, with no length limit here.
     */
    private String wokDetail;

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

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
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

    public String getWokDetail() {
        return wokDetail;
    }

    public void setWokDetail(String wokDetail) {
        this.wokDetail = wokDetail;
    }
}
