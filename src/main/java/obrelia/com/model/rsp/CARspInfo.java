/*
 * Response bean for CA authentication data: the platform channel, rule id and key, business and
 * company identifiers, a name, an ID number and type, CA content, a rule type and a list of
 * SignKeyInfo entries. Every field starts null, and the setters assign without checking or
 * trimming.
 */
package obrelia.com.model.rsp;

import java.util.List;

/**
 * CA认证信息
 *
 */
public class CARspInfo {

    /**
     * 对接平台
     */
    private String channel;

    /**
     * 中移CA规则id
     */
    private String signRuleTid;

    /**
     * 中移CA规则key
     */
    private String signRuleKey;

    private String businessId;

    private String companyIDNumber;

    private String uname;

    private String iDNumber;

    private String iDType;

    private String caContent;

    private String ruleType;

    /**
     * The list is stored and returned by reference, so callers share one instance with this
     * object.
     */
    private List<SignKeyInfo> signKeyList;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSignRuleTid() {
        return signRuleTid;
    }

    public void setSignRuleTid(String signRuleTid) {
        this.signRuleTid = signRuleTid;
    }

    public String getSignRuleKey() {
        return signRuleKey;
    }

    public void setSignRuleKey(String signRuleKey) {
        this.signRuleKey = signRuleKey;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCompanyIDNumber() {
        return companyIDNumber;
    }

    public void setCompanyIDNumber(String companyIDNumber) {
        this.companyIDNumber = companyIDNumber;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * The getter and setter keep the field's lowercase i, as getiDNumber and setiDNumber; code
     * that finds properties by method name sees that exact spelling.
     */
    public String getiDNumber() {
        return iDNumber;
    }

    public void setiDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    public String getCaContent() {
        return caContent;
    }

    /**
     * caContent is passed through as an opaque string, with no parsing or length check here.
     */
    public void setCaContent(String caContent) {
        this.caContent = caContent;
    }

    /**
     * The same lowercase-i spelling applies to getiDType and setiDType.
     */
    public String getiDType() {
        return iDType;
    }

    public void setiDType(String iDType) {
        this.iDType = iDType;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public List<SignKeyInfo> getSignKeyList() {
        return signKeyList;
    }

    public void setSignKeyList(List<SignKeyInfo> signKeyList) {
        this.signKeyList = signKeyList;
    }
}
