/*
 * Body of a CA signing request: the session token, a payment number, a timestamp and the content,
 * on top of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * CA 签名请求
 */
public class CAReqInfo extends AbReq {
    private String token;
    /**
     * An int here, while UidIdPageQ keeps its payNo as a String, so the two cannot be copied
     * across without conversion.
     */
    private int payNo;
    private String time_stamp;
    private String content;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPayNo() {
        return payNo;
    }

    public void setPayNo(int payNo) {
        this.payNo = payNo;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
