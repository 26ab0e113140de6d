/*
 * Holds a student's id, name, phone and okKbn as strings with plain accessors.
 */
package obrelia.com.model.respmodel;

/**
 * 学员考试结果
 */
public class StuTest {
    private String studentId;
    private String name;
    private String phone;
    /**
     * okKbn is a String with no fixed set of values enforced here; any text is stored as given,
     * and it reads as null when unset.
     */
    private String okKbn;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOkKbn() {
        return okKbn;
    }

    public void setOkKbn(String okKbn) {
        this.okKbn = okKbn;
    }
}
