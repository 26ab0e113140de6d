/*
 * Holds one text flag; its getter turns a null infoA into an empty string.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;

public class AddtInfo implements Serializable {
    private String infoA; // 是否有餐费

    public String getInfoA() {
        return infoA==null?"":infoA;
    }

    public void setInfoA(String infoA) {
        this.infoA = infoA;
    }
}
