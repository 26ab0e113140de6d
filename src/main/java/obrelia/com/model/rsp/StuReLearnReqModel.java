/*
 * Extends AbReq with the fields of a relearn application: a token, an application number, a month,
 * four single choices held as Pair, and a list of chosen courses as Pair. Each field is set
 * through its setter and read back unchanged.
 */
package obrelia.com.model.rsp;

import java.util.List;
import obrelia.com.model.req.AbReq;

/**
 * 重修申请
 */
public class StuReLearnReqModel extends AbReq {
    private String token;
    private String applicationNo;
    private String month;
    /**
     * Each Pair choice starts null, so a reader that calls getCode on an unset one throws
     * NullPointerException.
     */
    private Pair campus;
    private Pair discrint;
    private Pair courseSet;
    private Pair accommodation;
    /**
     * The course list is stored by reference and is null, not empty, until setCourse runs.
     */
    private List<Pair> course;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApplicationNo() {
        return applicationNo;
    }

    public void setApplicationNo(String applicationNo) {
        this.applicationNo = applicationNo;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Pair getCampus() {
        return campus;
    }

    public void setCampus(Pair campus) {
        this.campus = campus;
    }

    public Pair getDiscrint() {
        return discrint;
    }

    public void setDiscrint(Pair discrint) {
        this.discrint = discrint;
    }

    public Pair getCourseSet() {
        return courseSet;
    }

    public void setCourseSet(Pair courseSet) {
        this.courseSet = courseSet;
    }

    public Pair getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(Pair accommodation) {
        this.accommodation = accommodation;
    }

    public List<Pair> getCourse() {
        return course;
    }

    public void setCourse(List<Pair> course) {
        this.course = course;
    }
}
