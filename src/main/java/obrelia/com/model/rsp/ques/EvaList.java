/*
 * Reply with rspCode, rspMsg and a list of EvaInfo comments, declaring all three fields itself
 * with plain accessors.
 */
package obrelia.com.model.rsp.ques;

import java.util.List;
import obrelia.com.model.compont.eva.EvaInfo;

/**
 * 评论列表
 */
public class EvaList {
    private String rspCode;
    private String rspMsg;
    /**
     * Null, not empty, until setList runs; the list is stored by reference.
     */
    private List<EvaInfo> list;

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

    public List<EvaInfo> getList() {
        return list;
    }

    public void setList(List<EvaInfo> list) {
        this.list = list;
    }
}
