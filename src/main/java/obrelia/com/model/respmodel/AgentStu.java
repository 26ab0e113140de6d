/*
 * Holds one list row of nine String fields with plain accessors. Nothing is parsed, so status,
 * level, date_time and next_count keep whatever text was set, and any arithmetic or date handling
 * must parse them first.
 */
package obrelia.com.model.respmodel;

/**
 * 代理推荐学员
 */
public class AgentStu {
    private String id;
    private String name;
    private String phone;
    /**
     * The accessors keep the underscore, so getSign_type gives the bean property sign_type.
     * Renaming the field and its accessors changes that name for any code that looks properties up
     * by name.
     */
    private String sign_type;
    private String status;
    private String date_time;
    private String remark;
    private String level;
    /**
     * next_count is text, so comparing two values as strings puts "10" before "9"; convert them to
     * numbers before sorting or adding.
     */
    private String next_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNext_count() {
        return next_count;
    }

    public void setNext_count(String next_count) {
        this.next_count = next_count;
    }
}
