/*
 * Holds one enrolled student's summary as twelve flat strings: the number, name and ID number,
 * then school zone, term, class, dorm building and dorm number, then stuZSteacher, stuJYteacher,
 * mobiles and course. Unlike Stu, every value here is a plain string with no Pair, so no code
 * travels with the text.
 */
package obrelia.com.model.respmodel;

/**
 * 在校学员信息
 */
public class StuInc {
    private String stuNo;
    private String stuName;
    private String stuIdNo;
    private String stuSchoolZone;
    private String stuTerm;
    private String stuClass;
    /**
     * The dorm building and the dorm number are separate fields, and this class does not join
     * them.
     */
    private String stuDormBuild;
    private String stuDormNo;
    private String stuZSteacher;
    /**
     * stuZSteacher and stuJYteacher are distinct fields, so setting one leaves the other null.
     */
    private String stuJYteacher;
    /**
     * stuMobiles is a single String, and nothing here splits or checks it.
     */
    private String stuMobiles;
    private String stuCourse;

    public String getStuNo() {
        return stuNo;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuIdNo() {
        return stuIdNo;
    }

    public void setStuIdNo(String stuIdNo) {
        this.stuIdNo = stuIdNo;
    }

    public String getStuSchoolZone() {
        return stuSchoolZone;
    }

    public void setStuSchoolZone(String stuSchoolZone) {
        this.stuSchoolZone = stuSchoolZone;
    }

    public String getStuTerm() {
        return stuTerm;
    }

    public void setStuTerm(String stuTerm) {
        this.stuTerm = stuTerm;
    }

    public String getStuClass() {
        return stuClass;
    }

    public void setStuClass(String stuClass) {
        this.stuClass = stuClass;
    }

    public String getStuDormBuild() {
        return stuDormBuild;
    }

    public void setStuDormBuild(String stuDormBuild) {
        this.stuDormBuild = stuDormBuild;
    }

    public String getStuDormNo() {
        return stuDormNo;
    }

    public void setStuDormNo(String stuDormNo) {
        this.stuDormNo = stuDormNo;
    }

    public String getStuZSteacher() {
        return stuZSteacher;
    }

    public void setStuZSteacher(String stuZSteacher) {
        this.stuZSteacher = stuZSteacher;
    }

    public String getStuJYteacher() {
        return stuJYteacher;
    }

    public void setStuJYteacher(String stuJYteacher) {
        this.stuJYteacher = stuJYteacher;
    }

    public String getStuMobiles() {
        return stuMobiles;
    }

    public void setStuMobiles(String stuMobiles) {
        this.stuMobiles = stuMobiles;
    }

    public String getStuCourse() {
        return stuCourse;
    }

    public void setStuCourse(String stuCourse) {
        this.stuCourse = stuCourse;
    }
}
