/*
 * Holds two strings, hreftel and hrefqSet, and is Serializable; both fields are String, so the
 * whole object serializes without extra handling.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;

/**
 * 电话与链接设置
 */
public class TelQSet implements Serializable {
    private String hreftel;
    private String hrefqSet;

    public String getHreftel() {
        return hreftel;
    }

    public void setHreftel(String hreftel) {
        this.hreftel = hreftel;
    }

    public String getHrefqSet() {
        return hrefqSet;
    }

    public void setHrefqSet(String hrefqSet) {
        this.hrefqSet = hrefqSet;
    }
}
