/*
 * Bundles a date, a time code and a list of AttenStu rows into one submission bean. AttenStu is
 * imported from the response package, so any change to it affects both the rows received and the
 * rows submitted.
 */
package obrelia.com.model.requmodel;

import java.util.List;
import obrelia.com.model.respmodel.AttenStu;

/**
 * 考勤提交
 */
public class CheckStu {
    private String date;
    private String timecode;
    private List<AttenStu> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimecode() {
        return timecode;
    }

    public void setTimecode(String timecode) {
        this.timecode = timecode;
    }

    public List<AttenStu> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
     */
    public void setList(List<AttenStu> list) {
        this.list = list;
    }
}
