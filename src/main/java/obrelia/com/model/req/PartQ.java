/*
 * Region request: the session token and the two area codes area_fir_code and area_sec_code, on top
 * of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * 地区请求
 */
public class PartQ extends AbReq {
    private String token;
    /**
     * Kept as Strings, so they are sent as codes rather than numbers.
     */
    private String area_fir_code;
    private String area_sec_code;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getArea_fir_code() {
        return area_fir_code;
    }

    public void setArea_fir_code(String area_fir_code) {
        this.area_fir_code = area_fir_code;
    }

    public String getArea_sec_code() {
        return area_sec_code;
    }

    public void setArea_sec_code(String area_sec_code) {
        this.area_sec_code = area_sec_code;
    }
}
