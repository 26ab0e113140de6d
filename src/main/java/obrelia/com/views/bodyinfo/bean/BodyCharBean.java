/*
 * Holds one recorded value with its record date, both kept as strings with no parsing.
 * BodyDataItemBean holds a list of these for one item.
 */
package obrelia.com.views.bodyinfo.bean;

/**
 * 体测记录点
 */
public class BodyCharBean {
    private String typeDataValue;
    private String recordDate;

    public String getTypeDataValue() {
        return typeDataValue;
    }

    public void setTypeDataValue(String typeDataValue) {
        this.typeDataValue = typeDataValue;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
}
