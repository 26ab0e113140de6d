/*
 * Extends CustomUser with four string fields for a user's id, token, phone number and real name.
 * Each is read and written only through its own getter and setter, with no checks or conversion.
 */
package obrelia.com.model.rsp;

import obrelia.com.model.req.CustomUser;

/**
 * 用户基本信息
 */
public class AbUser extends CustomUser {
    private String uid;
    /**
     * Kept as a plain string; nothing here checks its format.
     */
    private String token;
    private String phonenum;
    private String trueName;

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

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
