/*
 * Plain key and value holder; NetUtil.reqPost takes each one from a NetSetting's params list and
 * adds it to the request body with addBodyParameter, in list order.
 */
package com.misavia.idcsollib.model;

/**
 * One form field of a NetSetting request.
 */
public class PostParam {

    private String key;
    private String value;

    public PostParam() {
    }

    public PostParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
