/*
 * Holds only rspCode and rspMsg strings for a delete or restore reply; this class never interprets
 * the code.
 */
package obrelia.com.model.rsp.messageinfo;

import java.io.Serializable;

/**
 * 消息删除/还原应答
 */
public class MessageDelete implements Serializable {
    private String rspCode;
    private String rspMsg;

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }
}
