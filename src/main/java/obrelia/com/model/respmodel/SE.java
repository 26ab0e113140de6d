/*
 * Holds a start and an end date as two independent strings; nothing ensures either is set or that
 * the end is not before the start.
 */
package obrelia.com.model.respmodel;

/**
 * 起止日期
 */
public class SE {
    private String start_dt;
    private String end_dt;

    public String getStart_dt() {
        return start_dt;
    }

    public void setStart_dt(String start_dt) {
        this.start_dt = start_dt;
    }

    public String getEnd_dt() {
        return end_dt;
    }

    public void setEnd_dt(String end_dt) {
        this.end_dt = end_dt;
    }
}
