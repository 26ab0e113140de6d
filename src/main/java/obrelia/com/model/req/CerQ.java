/*
 * Certificate query: the AbReq fields plus the session token and the name to search for.
 */
package obrelia.com.model.req;

/**
 * 证书查询请求
 */
public class CerQ extends AbReq {
    private String token;
    private String searchName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
