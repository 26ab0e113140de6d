/*
 * Holds one course start plan entry: a course code, a course name and a begin date, each a string
 * with its getter and setter.
 */
package obrelia.com.model;

/**
 * 开课计划
 */
public class CoursePlan {
    private String courseCode;
    private String courseName;
    /**
     * Begin date is text, so comparing or sorting plans needs parsing first.
     */
    private String courseBeginDate;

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

    public String getCourseBeginDate() {
        return courseBeginDate;
    }

    public void setCourseBeginDate(String courseBeginDate) {
        this.courseBeginDate = courseBeginDate;
    }
}
