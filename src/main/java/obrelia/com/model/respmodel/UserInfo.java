/*
 * Holds the logged-in employee's session and profile data: eleven strings, a list of tag strings
 * and a list of EmpRole. Every accessor returns or stores the value directly, so the lists are
 * shared with the caller rather than copied, and any field that was never set reads as null.
 */
package obrelia.com.model.respmodel;

import java.util.List;

/**
 * 登录用户 (员工端)
 */
public class UserInfo {
    private String uid;
    /**
     * token is stored as given, and nothing here checks or expires it.
     */
    private String token;
    private String user_type;
    private String nickname;
    private String phone;
    private String head_img;
    /**
     * invite_code, cus_invite_code and pre_invt are three separate strings, and nothing keeps them
     * linked.
     */
    private String invite_code;
    private String cus_invite_code;
    /**
     * canPotral and canTurnIntro are Strings rather than booleans, so the values tested depend on
     * the text set; no check limits them.
     */
    private String canPotral;
    private String canTurnIntro;
    private String pre_invt;
    private List<String> tags;
    private List<EmpRole> roles;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getCus_invite_code() {
        return cus_invite_code;
    }

    public void setCus_invite_code(String cus_invite_code) {
        this.cus_invite_code = cus_invite_code;
    }

    public String getCanPotral() {
        return canPotral;
    }

    public void setCanPotral(String canPotral) {
        this.canPotral = canPotral;
    }

    public String getCanTurnIntro() {
        return canTurnIntro;
    }

    public void setCanTurnIntro(String canTurnIntro) {
        this.canTurnIntro = canTurnIntro;
    }

    public String getPre_invt() {
        return pre_invt;
    }

    public void setPre_invt(String pre_invt) {
        this.pre_invt = pre_invt;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list reference, so items added to that list later appear in getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<EmpRole> getRoles() {
        // Returns the stored list itself, or null if setRoles was never called, so check for null
        // before iterating.
        return roles;
    }

    public void setRoles(List<EmpRole> roles) {
        this.roles = roles;
    }
}
