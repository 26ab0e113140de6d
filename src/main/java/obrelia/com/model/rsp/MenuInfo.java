/*
 * Describes one menu entry by id and name plus three nutrition values, with a boolean flag that
 * callers toggle through setRet.
 */
package obrelia.com.model.rsp;

/**
 * 菜单项, ret 为选中状态
 */
public class MenuInfo {
    private String menuId;
    private String menuName;
    /**
     * quality, protein and carbohydrate are strings, so any sum or comparison needs parsing first
     * and may fail on blank or non-numeric text.
     */
    private String quality;
    private String protein;
    private String carbohydrate;
    /**
     * A primitive, so a new MenuInfo starts with ret false until setRet(true) is called.
     */
    private boolean ret;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
