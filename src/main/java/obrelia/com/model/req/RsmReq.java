/*
 * Resume request: the session token, an entry id and rsmType, which UidIdPageQ also carries under
 * the same name.
 */
package obrelia.com.model.req;

/**
 * 履历请求
 */
public class RsmReq extends AbReq {
    private String token;
    private String id;
    private String rsmType;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRsmType() {
        return rsmType;
    }

    public void setRsmType(String rsmType) {
        this.rsmType = rsmType;
    }
}
