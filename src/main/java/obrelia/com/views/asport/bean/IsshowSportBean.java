/*
 * Holds an isAlert string and an alertMsg string; the getters and setters store and return each
 * value unchanged, and both start as null.
 */
package obrelia.com.views.asport.bean;

public class IsshowSportBean {
    private String isAlert;
    private String alertMsg;

    public String getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(String isAlert) {
        this.isAlert = isAlert;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }
}
