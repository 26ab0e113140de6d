/*
 * Extends ER_Ab with a pay-nature value and a school-fee code, both plain Strings that are set and
 * read without checks.
 */
package obrelia.com.model.requmodel;

public class ER_OrderKbnFee extends ER_Ab {
    // 收费类型个数
    private String pay_nature;
    //学费类型code
    private String schoolFeeNo;

    public String getPay_nature() {
        return pay_nature;
    }

    public void setPay_nature(String pay_nature) {
        this.pay_nature = pay_nature;
    }

    public String getSchoolFeeNo() {
        return schoolFeeNo;
    }

    public void setSchoolFeeNo(String schoolFeeNo) {
        this.schoolFeeNo = schoolFeeNo;
    }
}
