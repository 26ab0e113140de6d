/*
 * Holds an employee role's codes (role, two section codes, position and sz_code) as strings with
 * plain accessors. Unlike most sibling models, it does not implement Serializable.
 */
package obrelia.com.model.respmodel;

public class EmpRole
{
    /**
     * Codes are stored exactly as given, and no lookup or format check happens here.
     */
    private String role_code,section1_code,section2_code,position,sz_code;

    public String getRole_code() {
        return role_code;
    }

    public void setRole_code(String role_code) {
        this.role_code = role_code;
    }

    public String getSection1_code() {
        return section1_code;
    }

    public void setSection1_code(String section1_code) {
        this.section1_code = section1_code;
    }

    public String getSection2_code() {
        return section2_code;
    }

    public void setSection2_code(String section2_code) {
        this.section2_code = section2_code;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSz_code() {
        return sz_code;
    }

    public void setSz_code(String sz_code) {
        this.sz_code = sz_code;
    }
}
