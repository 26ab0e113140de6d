/*
 * Serializable holder for two strings, xTop and xBottom, reached through getxTop, setxTop,
 * getxBottom and setxBottom.
 */
package obrelia.com.model;

import java.io.Serializable;

public class IntroresResp implements Serializable {

    private String xTop;
    private String xBottom;

    public String getxTop() {
        return xTop;
    }

    public void setxTop(String xTop) {
        this.xTop = xTop;
    }

    public String getxBottom() {
        return xBottom;
    }

    public void setxBottom(String xBottom) {
        this.xBottom = xBottom;
    }
}
