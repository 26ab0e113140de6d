/*
 * One teacher evaluation entry: id, course type, teacher number, course teacher, start and end
 * time, content, comment status and score, all strings with plain accessors.
 */
package obrelia.com.model;

/**
 * 教师评价
 */
public class TeacherEvalBean {
    private String id;
    private String courseType;
    /**
     * teacher_no and courseTeacher are set independently, so nothing keeps them describing the
     * same teacher.
     */
    private String teacher_no;
    private String courseTeacher;
    /**
     * Start and end times are strings with no ordering check.
     */
    private String startTime;
    private String endTime;
    private String content;
    /**
     * Comment status is an opaque string whose allowed values are not defined here.
     */
    private String commStatus;
    /**
     * Score is text; parse it before averaging, and expect null when unset.
     */
    private String score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getTeacher_no() {
        return teacher_no;
    }

    public void setTeacher_no(String teacher_no) {
        this.teacher_no = teacher_no;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public void setCourseTeacher(String courseTeacher) {
        this.courseTeacher = courseTeacher;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommStatus() {
        return commStatus;
    }

    public void setCommStatus(String commStatus) {
        this.commStatus = commStatus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
