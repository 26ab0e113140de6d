/*
 * Holds two single fields, titleName and titleValue, and two plural fields, names and values, all
 * as strings. Nothing here splits names or values or checks that they line up one to one.
 */
package obrelia.com.model.respmodel.train;

/**
 * 代理学员信息项
 */
public class AgentInfo {
    private String titleName;
    private String titleValue;
    private String names;
    private String values;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleValue() {
        return titleValue;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
