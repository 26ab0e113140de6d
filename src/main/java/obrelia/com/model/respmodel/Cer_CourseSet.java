/*
 * Groups one course-set Pair with its certificate-course pairs and two separate certificate lists,
 * cers and elseCers. All four fields are plain references with no checks. Each stays null until
 * set, and every getter returns the stored reference.
 */
package obrelia.com.model.respmodel;

import java.util.List;

/**
 * 证书和课程组封装
 */
public class Cer_CourseSet {
    private Pair courseSet;
    private List<Cer_Course> courses;
    private List<Pair> cers;
    private List<Pair> elseCers;

    public Pair getCourseSet() {
        return courseSet;
    }

    public void setCourseSet(Pair courseSet) {
        this.courseSet = courseSet;
    }

    public List<Cer_Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Cer_Course> courses) {
        this.courses = courses;
    }

    public List<Pair> getCers() {
        return cers;
    }

    public void setCers(List<Pair> cers) {
        this.cers = cers;
    }

    public List<Pair> getElseCers() {
        return elseCers;
    }

    public void setElseCers(List<Pair> elseCers) {
        this.elseCers = elseCers;
    }
}
