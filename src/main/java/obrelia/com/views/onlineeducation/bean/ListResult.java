/*
 * Reply for a lesson list: rspCode and rspMsg carry the status as strings, and list holds the
 * LessonBean entries, which stay null unless set.
 */
package obrelia.com.views.onlineeducation.bean;

import java.util.List;

/**
 * 课程列表应答
 */
public class ListResult {
    private String rspCode;
    private String rspMsg;
    private List<LessonBean> list;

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

    public List<LessonBean> getList() {
        return list;
    }

    public void setList(List<LessonBean> list) {
        this.list = list;
    }
}
