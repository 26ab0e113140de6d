/*
 * Groups a course with a list of CourseCheck entries and the date, time slot, term and school zone
 * they share, so one object can carry a course together with its per-class checks. It only stores
 * and returns what the setters receive.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;
import java.util.List;

public class CoursesCheck implements Serializable {
    private Course course;
    /**
     * This is null until setCheckClss is called, and the setter keeps the given list reference
     * rather than a copy.
     */
    private List<CourseCheck> checkClss;
    private String date;
    private Pair timepair;
    private Pair termInfo;
    private Pair school_zone;

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Pair getTimepair() {
        return timepair;
    }

    public void setTimepair(Pair timepair) {
        this.timepair = timepair;
    }

    public Pair getSchool_zone() {
        return school_zone;
    }

    public void setSchool_zone(Pair school_zone) {
        this.school_zone = school_zone;
    }


    public List<CourseCheck> getCheckClss() {
        return checkClss;
    }

    public void setCheckClss(List<CourseCheck> checkClss) {
        this.checkClss = checkClss;
    }

    public Pair getTermInfo() {
        return termInfo;
    }

    public void setTermInfo(Pair termInfo) {
        this.termInfo = termInfo;
    }
}
