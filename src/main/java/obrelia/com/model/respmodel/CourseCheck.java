/*
 * Bundles one course check: a Course, a date string, and Pair values for the time slot, school
 * zone, term and class, each with a plain getter and setter. It is Serializable, so Course and
 * Pair must be serializable whenever those fields are set.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;

public class CourseCheck implements Serializable {
    private Course course;
    /**
     * The date is kept as text and is never parsed or checked here.
     */
    private String date;
    private Pair timepair;
    private Pair school_zone;
    private Pair term, clas;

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

    public Pair getTerm() {
        return term;
    }

    public void setTerm(Pair term) {
        this.term = term;
    }

    public Pair getClas() {
        return clas;
    }

    public void setClas(Pair clas) {
        this.clas = clas;
    }
}
