/*
 * Holds two strings, a response code and a message, each read and written through plain accessors
 * with no checks; implementing Serializable lets instances pass through Java serialization.
 */
package obrelia.com.model.rsp.questionnaire;

import java.io.Serializable;

/**
 * 问卷提交应答
 */
public class SaveQuestionnaireInfo implements Serializable {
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
