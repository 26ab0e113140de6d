/*
 * Holds one record with identifiers (s_id, mobile), permission flags as Strings, and single Pair
 * values for campus, inSchool, enterMonth, status and sex, plus a list of course Pairs. It only
 * stores these values; any decision based on the flags is made by callers.
 */
package obrelia.com.model.rsp;

import java.util.List;

/**
 * 退学办理
 */
public class StuBackModel {

    /**
     * backAble1 is a separate field from backAble with its own accessors, so setting one leaves
     * the other unchanged.
     */
    private String backAble1;

    private String s_id;
    private String mobile;
    /**
     * backAble, editAble and reTakeAble are Strings, not booleans. Callers compare their text and
     * must handle null, which they hold until set.
     */
    private String backAble;
    private String editAble;
    private String reTakeAble;
    private Pair campus;
    private Pair inSchool;
    private Pair enterMonth;
    /**
     * courses is the only list in this class. Its getter returns the stored reference, so edits
     * made through it change this record.
     */
    private List<Pair> courses;
    private Pair status;
    private Pair sex;

    public String getBackAble1() {
        return backAble1;
    }

    public void setBackAble1(String backAble1) {
        this.backAble1 = backAble1;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Pair getCampus() {
        return campus;
    }

    public void setCampus(Pair campus) {
        this.campus = campus;
    }

    public Pair getInSchool() {
        return inSchool;
    }

    public void setInSchool(Pair inSchool) {
        this.inSchool = inSchool;
    }

    public Pair getEnterMonth() {
        return enterMonth;
    }

    public void setEnterMonth(Pair enterMonth) {
        this.enterMonth = enterMonth;
    }

    public List<Pair> getCourses() {
        return courses;
    }

    public void setCourses(List<Pair> courses) {
        this.courses = courses;
    }

    public Pair getStatus() {
        return status;
    }

    public void setStatus(Pair status) {
        this.status = status;
    }

    public String getBackAble() {
        return backAble;
    }

    public void setBackAble(String backAble) {
        this.backAble = backAble;
    }

    public String getEditAble() {
        return editAble;
    }

    public void setEditAble(String editAble) {
        this.editAble = editAble;
    }

    public String getReTakeAble() {
        return reTakeAble;
    }

    public void setReTakeAble(String reTakeAble) {
        this.reTakeAble = reTakeAble;
    }

    public Pair getSex() {
        return sex;
    }

    public void setSex(Pair sex) {
        this.sex = sex;
    }
}
