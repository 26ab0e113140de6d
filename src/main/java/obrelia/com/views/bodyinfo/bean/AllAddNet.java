/*
 * Carries six string fields on top of AbReq: a token, a bizType, an item code with its value, and
 * count and weight. All are read and written through plain accessors.
 */
package obrelia.com.views.bodyinfo.bean;

import obrelia.com.model.req.AbReq;

/**
 * 体测数据提交请求
 */
public class AllAddNet extends AbReq {
    private String token;
    private String bizType;
    /**
     * typeDataItem matches the field of the same name in BodyDataBean, so an item taken from a
     * BodyDataBean can be copied here, with its entered value going in typeDataItemVal.
     */
    private String typeDataItem;
    private String typeDataItemVal;
    /**
     * count and weight are strings, and no parsing or range check happens here.
     */
    private String count;
    private String weight;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getTypeDataItem() {
        return typeDataItem;
    }

    public void setTypeDataItem(String typeDataItem) {
        this.typeDataItem = typeDataItem;
    }

    public String getTypeDataItemVal() {
        return typeDataItemVal;
    }

    public void setTypeDataItemVal(String typeDataItemVal) {
        this.typeDataItemVal = typeDataItemVal;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
