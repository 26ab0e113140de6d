/*
 * Mutable holder for one course: code, name, teacher, classroom, a delay begin and end, and a
 * time, all kept as unparsed strings with matching accessors.
 */
package obrelia.com.model;

/**
 * 课程
 */
public class CourseBean {
    /**
     * Course code; nothing here enforces uniqueness or non-null values.
     */
    private String courseCode;
    private String courseName;
    private String courseTeacher;
    private String courseClassRoom;
    /**
     * Begin and end of the delay are two independent strings; no check keeps the begin before the
     * end.
     */
    private String courseDelay_begin;
    private String courseDelay_end;
    /**
     * Time text separate from the delay pair; its format is whatever the setter received.
     */
    private String courseTime;

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public void setCourseTeacher(String courseTeacher) {
        this.courseTeacher = courseTeacher;
    }

    public String getCourseClassRoom() {
        return courseClassRoom;
    }

    public void setCourseClassRoom(String courseClassRoom) {
        this.courseClassRoom = courseClassRoom;
    }

    public String getCourseDelay_begin() {
        return courseDelay_begin;
    }

    public void setCourseDelay_begin(String courseDelay_begin) {
        this.courseDelay_begin = courseDelay_begin;
    }

    public String getCourseDelay_end() {
        return courseDelay_end;
    }

    public void setCourseDelay_end(String courseDelay_end) {
        this.courseDelay_end = courseDelay_end;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }
}
