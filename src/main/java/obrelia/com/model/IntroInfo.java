/*
 * Holds an introducer's details as strings: id, name, mobile, ID number, bank name, bank account
 * number and free text infos; IntroRes extends it with further fields.
 */
package obrelia.com.model;

/**
 * 介绍人信息
 */
public class IntroInfo {
    private String id;
    private String name;
    private String mobile;
    /**
     * Identity and bank numbers are strings, so leading zeros and long digit runs survive without
     * numeric overflow.
     */
    private String idNo;
    private String bankName;
    private String bankNo;
    /**
     * Free text beside the structured fields; no parsing is done on it.
     */
    private String infos;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }
}
