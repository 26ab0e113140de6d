/*
 * Wraps one selection result string behind a single getter and setter pair.
 */
package obrelia.com.views.bodyinfo.bean;

/**
 * 选择结果
 */
public class Bodyselctbean {
    private String select;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
