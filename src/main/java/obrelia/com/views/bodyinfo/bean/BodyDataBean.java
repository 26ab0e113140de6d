/*
 * Describes one measurable item: a type, an item code, its display name, its value, a unit and an
 * int postion. Being Serializable lets it sit inside a serialized BDListBean list.
 */
package obrelia.com.views.bodyinfo.bean;

import java.io.Serializable;

/**
 * 体测项
 */
public class BodyDataBean implements Serializable {
    private String type;
    private String typeDataItem;
    private String typeDataItemName;
    /**
     * The value is a string, and the unit is not applied to it here.
     */
    private String typeDataItemValue;
    private String unit;
    /**
     * postion is an int that starts at 0, so an item never given one reads the same as an item at
     * index 0.
     */
    private int postion;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDataItem() {
        return typeDataItem;
    }

    public void setTypeDataItem(String typeDataItem) {
        this.typeDataItem = typeDataItem;
    }

    public String getTypeDataItemName() {
        return typeDataItemName;
    }

    public void setTypeDataItemName(String typeDataItemName) {
        this.typeDataItemName = typeDataItemName;
    }

    public String getTypeDataItemValue() {
        return typeDataItemValue;
    }

    public void setTypeDataItemValue(String typeDataItemValue) {
        this.typeDataItemValue = typeDataItemValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
