/*
 * One student's attendance row: identity, name, attendance text and a sign-in marker.
 */
package obrelia.com.model;

/**
 * 学员考勤
 */
public class StuAttendance {
    /**
     * Identity string with no format check.
     */
    private String identity;
    private String name;
    private String attendance;
    /**
     * Sign-in marker is a string, not a boolean, so its values are compared as text.
     */
    private String hasSign;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getHasSign() {
        return hasSign;
    }

    public void setHasSign(String hasSign) {
        this.hasSign = hasSign;
    }
}
