/*
 * Holds one student's id, name, attencode and signed value for attendance, all as strings.
 * CheckStu holds a list of these, so this class serves for both received rows and submitted rows.
 */
package obrelia.com.model.respmodel;

/**
 * 考勤学员
 */
public class AttenStu {
    private String id;
    private String name;
    private String attencode;
    /**
     * signed is a String rather than a boolean, so its possible values are whatever text is set;
     * no check limits them.
     */
    private String signed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttencode() {
        return attencode;
    }

    public void setAttencode(String attencode) {
        this.attencode = attencode;
    }

    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }
}
