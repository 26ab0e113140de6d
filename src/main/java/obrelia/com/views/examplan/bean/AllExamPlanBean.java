/*
 * Response envelope holding a code and a message as strings plus a list of Exam1Bean pages;
 * getList returns null until setList has run.
 */
package obrelia.com.views.examplan.bean;

import java.util.List;

/**
 * 训练计划考试应答
 */
public class AllExamPlanBean {
    private String rspCode;
    private String rspMsg;
    private List<Exam1Bean> list;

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

    public List<Exam1Bean> getList() {
        return list;
    }

    public void setList(List<Exam1Bean> list) {
        this.list = list;
    }
}
