/*
 * Profile edit request: the session token plus the new nickname and sex code, on top of the AbReq
 * fields.
 */
package obrelia.com.model.req;

/**
 * 个人信息修改请求
 */
public class MyInfoQ extends AbReq {
    private String token;
    private String nickName;
    /**
     * Sex as a code String, the same field name that ExtStuQ uses.
     */
    private String sex_code;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex_code() {
        return sex_code;
    }

    public void setSex_code(String sex_code) {
        this.sex_code = sex_code;
    }
}
