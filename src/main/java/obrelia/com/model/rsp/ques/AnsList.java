package obrelia.com.model.rsp.ques;

import java.io.Serializable;
import java.util.List;

/**
 * 回答列表
 */
public class AnsList implements Serializable {
    private String rspCode;
    private String rspMsg;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends AnsDetail.ResultBean {
    }
}
