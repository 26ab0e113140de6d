/*
 * Response holding rspCode, rspMsg, an untyped result and a list of BodyReturn records.
 */
package obrelia.com.model.rsp.bodyinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 体测记录应答
 */
public class ResultBody implements Serializable {
    private String rspCode;
    private String rspMsg;
    /**
     * Declared as Object, so a reader must check its runtime type before casting.
     */
    private Object result;
    /**
     * Null until setList runs; no empty list is created.
     */
    private List<BodyReturn> list;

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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public List<BodyReturn> getList() {
        return list;
    }

    public void setList(List<BodyReturn> list) {
        this.list = list;
    }
}
