/*
 * Pairs one certificate Pair with one course Pair; both stay null until set, and nothing checks
 * they match.
 */
package obrelia.com.model.respmodel;

/**
 * 证书和课程封装
 */
public class Cer_Course {
    private Pair cer;
    private Pair course;

    public Pair getCourse() {
        return course;
    }

    public void setCourse(Pair course) {
        this.course = course;
    }

    public Pair getCer() {
        return cer;
    }

    public void setCer(Pair cer) {
        this.cer = cer;
    }
}
