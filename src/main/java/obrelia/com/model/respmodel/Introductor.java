/*
 * Holds an introducer's details: name, gender, phone, telephone, identity number, bank name and
 * card number. Each is a string with a plain getter and setter. No field is masked or validated,
 * and the class is not Serializable.
 */
package obrelia.com.model.respmodel;

public class Introductor {
    /**
     * Identity and card numbers are kept as strings, so leading zeros and any separators survive
     * unchanged.
     */
    private String intor_name, intor_gender, intor_phone, intor_tel,intor_idNo,intor_bankName,intor_card_no;

    public String getIntor_gender() {
        return intor_gender;
    }

    public void setIntor_gender(String intor_gender) {
        this.intor_gender = intor_gender;
    }

    public String getIntor_name() {
        return intor_name;
    }

    public void setIntor_name(String intor_name) {
        this.intor_name = intor_name;
    }

    public String getIntor_phone() {
        return intor_phone;
    }

    public void setIntor_phone(String intor_phone) {
        this.intor_phone = intor_phone;
    }

    public String getIntor_tel() {
        return intor_tel;
    }

    public void setIntor_tel(String intor_tel) {
        this.intor_tel = intor_tel;
    }

    public String getIntor_idNo() {
        return intor_idNo;
    }

    public void setIntor_idNo(String intor_idNo) {
        this.intor_idNo = intor_idNo;
    }

    public String getIntor_bankName() {
        return intor_bankName;
    }

    public void setIntor_bankName(String intor_bankName) {
        this.intor_bankName = intor_bankName;
    }

    public String getIntor_card_no() {
        return intor_card_no;
    }

    public void setIntor_card_no(String intor_card_no) {
        this.intor_card_no = intor_card_no;
    }
}
