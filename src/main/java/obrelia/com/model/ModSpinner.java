/*
 * Dropdown option pairing a key with its display value and an arbitrary extra object.
 */
package obrelia.com.model;

/**
 * 下拉选项: key 代码, value 显示内容, otherValue 附加值
 */
public class ModSpinner {
    private String key;
    private String value;
    /**
     * Typed as Object, so callers must cast when reading it back.
     */
    private Object otherValue;
    private Object addt;

    public ModSpinner() {
    }

    /**
     * The three-argument form sets everything except addt, which stays null.
     */
    public ModSpinner(String key, String value, Object otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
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

    public Object getOtherValue() {
        return otherValue;
    }

    public void setOtherValue(Object otherValue) {
        this.otherValue = otherValue;
    }

    public void setAddt(Object addt) {
        this.addt = addt;
    }
}
