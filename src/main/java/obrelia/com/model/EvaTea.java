/*
 * One selectable evaluation option: its text plus a checked flag, serializable so instances can
 * travel wherever Java serialization is used.
 */
package obrelia.com.model;

import java.io.Serializable;

/**
 * 评价选项
 */
public class EvaTea implements Serializable {
    private String evaCont;
    private boolean checked;

    public EvaTea() {
    }

    /**
     * Sets only the text; checked stays false.
     */
    public EvaTea(String evaCont) {
        this.evaCont = evaCont;
    }

    public String getEvaCont() {
        return evaCont;
    }

    public void setEvaCont(String evaCont) {
        this.evaCont = evaCont;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
