/*
 * Partner unit request built on the filter fields of CoopFilter rather than on AbReq; it adds a
 * token, an id, a page and the searchby text.
 */
package obrelia.com.model.req;

import obrelia.com.model.ctx.CoopFilter;

/**
 * 合作单位请求
 */
public class CoopQ extends CoopFilter {
    private String token;
    private String id;
    /**
     * The page number is kept as a String, like the page fields of the other paged requests here.
     */
    private String page;
    private String searchby;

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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSearchby() {
        return searchby;
    }

    public void setSearchby(String searchby) {
        this.searchby = searchby;
    }

}
