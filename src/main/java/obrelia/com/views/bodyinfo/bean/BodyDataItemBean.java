/*
 * Holds a target value, a list of standard value strings and a list of BodyCharBean records for
 * one item. The accessors pass references through without copying.
 */
package obrelia.com.views.bodyinfo.bean;

import java.util.List;

/**
 * 体测项记录: 目标值/标准范围/历史
 */
public class BodyDataItemBean {
    private String targetValue;
    /**
     * A plain list of strings; nothing here fixes how many entries it has or what order they take.
     */
    private List<String> standardValue;
    private List<BodyCharBean> list;

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public List<String> getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(List<String> standardValue) {
        this.standardValue = standardValue;
    }

    public List<BodyCharBean> getList() {
        return list;
    }

    public void setList(List<BodyCharBean> list) {
        this.list = list;
    }
}
