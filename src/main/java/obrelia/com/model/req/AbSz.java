/*
 * Request by campus: adds only sz_code to the AbReq app and version fields.
 */
package obrelia.com.model.req;

/**
 * 按校区请求
 */
public class AbSz extends AbReq {
    private String sz_code;

    public String getSz_code() {
        return sz_code;
    }

    public void setSz_code(String sz_code) {
        this.sz_code = sz_code;
    }
}
