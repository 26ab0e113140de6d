/*
 * Pairs a type name with a list of BodyDataBean items. BodyDataBean implements Serializable, so
 * the whole group serializes when the list implementation does too.
 */
package obrelia.com.views.bodyinfo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 体测项分组
 */
public class BDListBean implements Serializable {
    private String typeName;
    private List<BodyDataBean> physicalFitnessItemList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<BodyDataBean> getPhysicalFitnessItemList() {
        return physicalFitnessItemList;
    }

    public void setPhysicalFitnessItemList(List<BodyDataBean> physicalFitnessItemList) {
        this.physicalFitnessItemList = physicalFitnessItemList;
    }
}
