/*
 * Evaluation request: the session token, an acid id and the ev_ct, ev_st and content fields, all
 * kept as Strings on top of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * 评价请求
 */
public class EvaQ extends AbReq {
    private String token;
    private String acid;
    private String ev_ct;
    private String ev_st;
    /**
     * Free text of the evaluation; nothing here limits its length or checks it for emptiness.
     */
    private String content;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAcid() {
        return acid;
    }

    public void setAcid(String acid) {
        this.acid = acid;
    }

    public String getEv_ct() {
        return ev_ct;
    }

    public void setEv_ct(String ev_ct) {
        this.ev_ct = ev_ct;
    }

    public String getEv_st() {
        return ev_st;
    }

    public void setEv_st(String ev_st) {
        this.ev_st = ev_st;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
