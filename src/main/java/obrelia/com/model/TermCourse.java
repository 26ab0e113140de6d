/*
 * Pairs a term Pair with a course-set Pair; both start null and are assigned only through their
 * setters.
 */
package obrelia.com.model;

import obrelia.com.model.respmodel.Pair;

public class TermCourse {
    private Pair termInfo;
    private Pair courseSetInfo;

    public Pair getTermInfo() {
        return termInfo;
    }

    public void setTermInfo(Pair termInfo) {
        this.termInfo = termInfo;
    }

    public Pair getCourseSetInfo() {
        return courseSetInfo;
    }

    public void setCourseSetInfo(Pair courseSetInfo) {
        this.courseSetInfo = courseSetInfo;
    }
}
