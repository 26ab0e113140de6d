/*
 * Serializable pair of strings, alert and division, for a new-message reminder. Both stay null
 * until their setters run, and nothing here interprets them.
 */
package obrelia.com.model;

import java.io.Serializable;

/**
 * 新消息提醒
 */
public class NewInfoBean implements Serializable {

    private String alert;
    private String division;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }
}
