/*
 * Mutable record of one class patrol entry used as a list item: seven string fields that are
 * stored and returned exactly as given, plus a checked flag that a list can toggle through
 * setChecked.
 */
package obrelia.com.model;

/**
 * 巡班记录 (列表项, checked 为勾选状态)
 */
public class ClassPatrol {
    /**
     * Identifier of the patrol record; like every string field here it stays null until its setter
     * runs.
     */
    private String patrol_id;
    /**
     * Kept as text with no parsing, so any format the source supplies passes through unchanged.
     */
    private String patrol_time;
    /**
     * Teacher number stored beside teacher_name; the two are set independently, so nothing here
     * keeps them consistent.
     */
    private String teacher_no;
    private String teacher_name;
    private String patrol_content;
    /**
     * create_no and create_name hold the record's creator and, like the teacher pair, are set
     * independently of each other.
     */
    private String create_no;
    private String create_name;
    /**
     * Selection state, false on a new instance; it sits beside the data fields and only changes
     * through setChecked.
     */
    private boolean checked;

    public String getPatrol_id() {
        return patrol_id;
    }

    public void setPatrol_id(String patrol_id) {
        this.patrol_id = patrol_id;
    }

    public String getPatrol_time() {
        return patrol_time;
    }

    public void setPatrol_time(String patrol_time) {
        this.patrol_time = patrol_time;
    }

    public String getTeacher_no() {
        return teacher_no;
    }

    public void setTeacher_no(String teacher_no) {
        this.teacher_no = teacher_no;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getPatrol_content() {
        return patrol_content;
    }

    public void setPatrol_content(String patrol_content) {
        this.patrol_content = patrol_content;
    }

    public String getCreate_no() {
        return create_no;
    }

    public void setCreate_no(String create_no) {
        this.create_no = create_no;
    }

    public String getCreate_name() {
        return create_name;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
