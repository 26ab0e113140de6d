/*
 * Version check request: only the session token on top of the AbReq app and version fields.
 */
package obrelia.com.model.req;

/**
 * 版本请求
 */
public class VersionQ extends AbReq {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
