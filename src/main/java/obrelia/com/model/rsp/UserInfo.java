/*
 * Extends AbUser with extra profile fields held as strings plus one list, each exposed by a plain
 * getter and setter. The phone number and true name accessors override the parent's methods and
 * work only on this class's own private fields, so a value set through them is stored here and not
 * in any AbUser field. Two fields start with defaults, canTurn as "1" and isFistLogin as "0";
 * every other field starts null.
 */
package obrelia.com.model.rsp;

import java.util.List;

public class UserInfo extends AbUser {

    private String trueName;
    private String isOnline;
    private String phonenum;
    private String u_Role;
    private String u_Tags;
    private String inviteCode;
    /**
     * setPushTags stores the given list itself, not a copy, so later changes the caller makes to
     * that list show up here.
     */
    private List<String> pushTags;
    private String interCode;
    /**
     * Every new instance starts with "1"; setCanTurn can overwrite it with any string, including
     * null.
     */
    private String canTurn="1";
    private String readyIntroInfo;

    private String cerAddress;
    private String cerName;
    private String cerMobile;
    private String b_a;
    private String b_b;
    private String b_c;
    /**
     * Starts as "0" until setIsFistLogin replaces it.
     */
    private String isFistLogin="0";

    public String getIsAcsmCert() {
        return isAcsmCert;
    }

    public void setIsAcsmCert(String isAcsmCert) {
        this.isAcsmCert = isAcsmCert;
    }

    private String isAcsmCert;

    public String getIsFistLogin() {
        return isFistLogin;
    }

    public void setIsFistLogin(String isFistLogin) {
        this.isFistLogin = isFistLogin;
    }

    /**
     * Returns this class's phonenum field, not the value of any field AbUser may keep under the
     * same name.
     */
    @Override
    public String getPhonenum() {
        return phonenum;
    }

    @Override
    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    @Override
    public String getTrueName() {
        return trueName;
    }

    @Override
    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getU_Role() {
        return u_Role;
    }

    public void setU_Role(String u_Role) {
        this.u_Role = u_Role;
    }

    public String getU_Tags() {
        return u_Tags;
    }

    public void setU_Tags(String u_Tags) {
        this.u_Tags = u_Tags;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public List<String> getPushTags() {
        return pushTags;
    }

    public void setPushTags(List<String> pushTags) {
        this.pushTags = pushTags;
    }

    public String getInterCode() {
        return interCode;
    }

    public void setInterCode(String interCode) {
        this.interCode = interCode;
    }

    public String getCanTurn() {
        return canTurn;
    }

    public void setCanTurn(String canTurn) {
        this.canTurn = canTurn;
    }

    public String getReadyIntroInfo() {
        return readyIntroInfo;
    }

    public void setReadyIntroInfo(String readyIntroInfo) {
        this.readyIntroInfo = readyIntroInfo;
    }

    public String getCerAddress() {
        return cerAddress;
    }

    public void setCerAddress(String cerAddress) {
        this.cerAddress = cerAddress;
    }

    public String getCerName() {
        return cerName;
    }

    public void setCerName(String cerName) {
        this.cerName = cerName;
    }

    public String getCerMobile() {
        return cerMobile;
    }

    public void setCerMobile(String cerMobile) {
        this.cerMobile = cerMobile;
    }

    public String getB_a() {
        return b_a;
    }

    public void setB_a(String b_a) {
        this.b_a = b_a;
    }

    public String getB_b() {
        return b_b;
    }

    public void setB_b(String b_b) {
        this.b_b = b_b;
    }

    public String getB_c() {
        return b_c;
    }

    public void setB_c(String b_c) {
        this.b_c = b_c;
    }

    /**
     * Another string flag with no default, so it reads null until set.
     */
    private String   isOnlineSportsNutritionist;

    public String getIsOnlineSportsNutritionist() {
        return isOnlineSportsNutritionist;
    }

    public void setIsOnlineSportsNutritionist(String isOnlineSportsNutritionist) {
        this.isOnlineSportsNutritionist = isOnlineSportsNutritionist;
    }
}
