/*
 * Reply bean with a response code, a message and a list of BDListBean groups, so the data nests as
 * groups of BodyDataBean items.
 */
package obrelia.com.views.bodyinfo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 体测项列表应答
 */
public class BodyDataReturnBean implements Serializable {
    private String rspCode;
    private String rspMsg;
    /**
     * All three fields start null, so a reply whose list was never set returns null here rather
     * than an empty list.
     */
    private List<BDListBean> list;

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

    public List<BDListBean> getList() {
        return list;
    }

    public void setList(List<BDListBean> list) {
        this.list = list;
    }
}
