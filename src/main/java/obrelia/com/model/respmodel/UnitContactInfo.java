/*
 * Holds one contact entry, as used in CoopUnit's connList: name, phone, WeChat, QQ and job, stored
 * as strings with plain accessors. It must stay Serializable for a CoopUnit with a non-null
 * connList to serialize.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;

public class UnitContactInfo implements Serializable {
    private String connName;
    private String connTel;
    private String connWechat;
    private String connQQ;
    /**
     * The job is free text, and no field here is validated or trimmed.
     */
    private String  connJob;

    public String getConnName() {
        return connName;
    }

    public void setConnName(String connName) {
        this.connName = connName;
    }

    public String getConnTel() {
        return connTel;
    }

    public void setConnTel(String connTel) {
        this.connTel = connTel;
    }

    public String getConnWechat() {
        return connWechat;
    }

    public void setConnWechat(String connWechat) {
        this.connWechat = connWechat;
    }

    public String getConnQQ() {
        return connQQ;
    }

    public void setConnQQ(String connQQ) {
        this.connQQ = connQQ;
    }

    public String getConnJob() {
        return connJob;
    }

    public void setConnJob(String connJob) {
        this.connJob = connJob;
    }
}
