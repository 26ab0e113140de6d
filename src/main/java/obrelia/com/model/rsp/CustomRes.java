/*
 * Holds the token and bind code from a third-party login as two plain strings, each null until its
 * setter runs.
 */
package obrelia.com.model.rsp;

/**
 * 第三方登录结果
 */
public class CustomRes {
    private String token;
    private String bindCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }
}
