/*
 * Carries one class-patrol record as seven strings, each read and written through an unchecked
 * getter and setter.
 */
package obrelia.com.model.respmodel;

/**
 * 班级巡班
 */
public class ClassPatrolApp {
    /**
     * The id is a String, not a number, so it is stored and compared as text.
     */
    private String patrol_id;           //id
    /**
     * Kept as plain text; no date format is enforced or parsed here.
     */
    private String patrol_time;         //巡班时间
    /**
     * teacher_no and teacher_name are stored independently, so nothing keeps the name in step with
     * the number.
     */
    private String teacher_no;          //教师编号
    private String teacher_name;        //教师姓名
    private String patrol_content;      //巡班内容
    /**
     * create_no and create_name follow the same rule: two free strings with no link checked
     * between them.
     */
    private String create_no;           //创建编号
    private String create_name;         //创建姓名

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
}
