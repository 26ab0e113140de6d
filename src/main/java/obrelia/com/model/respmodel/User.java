/*
 * Holds a uid and a nickname as strings; Evaluate attaches one User to each evaluation text.
 */
package obrelia.com.model.respmodel;

/**
 * 用户
 */
public class User {
    private String uid;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
