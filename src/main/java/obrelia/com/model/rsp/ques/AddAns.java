/*
 * Reply with only rspCode and rspMsg strings; the code that reads it must check whatever value
 * signals success.
 */
package obrelia.com.model.rsp.ques;

import java.io.Serializable;

/**
 * 添加回答应答
 */
public class AddAns implements Serializable {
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
