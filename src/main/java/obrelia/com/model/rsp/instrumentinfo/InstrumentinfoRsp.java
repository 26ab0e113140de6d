/*
 * Carries only a response code and message as strings; no success test on rspCode happens in this
 * class.
 */
package obrelia.com.model.rsp.instrumentinfo;

import java.io.Serializable;

/**
 * 报修提交应答
 */
public class InstrumentinfoRsp implements Serializable {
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
