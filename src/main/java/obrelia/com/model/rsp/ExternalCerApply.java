/*
 * Holds a certificate type and an amount for an external certificate application; the amount is a
 * string, so no arithmetic or range check happens here.
 */
package obrelia.com.model.rsp;

/**
 * 外部证书申请
 */
public class ExternalCerApply {
    private String c_type;
    private String c_money;

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getC_money() {
        return c_money;
    }

    public void setC_money(String c_money) {
        this.c_money = c_money;
    }
}
