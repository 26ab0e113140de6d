/*
 * Carries an external student's name, sex, picture, term and remark as strings, with matching
 * getters and setters and no logic.
 */
package obrelia.com.model.rsp;

/**
 * 外部学员
 */
public class ExtStu {
    private String name;
    private String sex;
    private String pic;
    private String term;
    /**
     * The underscore stays in the field and in getExt_remark/setExt_remark, so anything that maps
     * by field or property name sees ext_remark.
     */
    private String ext_remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getExt_remark() {
        return ext_remark;
    }

    public void setExt_remark(String ext_remark) {
        this.ext_remark = ext_remark;
    }
}
