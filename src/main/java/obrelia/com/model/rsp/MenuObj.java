/*
 * Holds a set of meal values as plain Strings (target, mealKbn, protein and carbohydrate intake,
 * and basal metabolism) plus a list of MenuInfo entries, with plain accessors and no logic.
 */
package obrelia.com.model.rsp;

import java.util.List;

public class MenuObj {

    private String target;
    private String mealKbn;
    /**
     * The intake and metabolism figures are Strings, so any arithmetic needs the caller to parse
     * them and to handle null or non-numeric text. Nothing here parses or checks them.
     */
    private String intakeProtein;
    private String intakeCarbohydrate;
    private String basalMetabolism;

    /**
     * menuList is null until setMenuList runs, and it is shared by reference with the caller that
     * set it.
     */
    private List<MenuInfo> menuList;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getMealKbn() {
        return mealKbn;
    }

    public void setMealKbn(String mealKbn) {
        this.mealKbn = mealKbn;
    }

    public String getIntakeProtein() {
        return intakeProtein;
    }

    public void setIntakeProtein(String intakeProtein) {
        this.intakeProtein = intakeProtein;
    }

    public String getIntakeCarbohydrate() {
        return intakeCarbohydrate;
    }

    public void setIntakeCarbohydrate(String intakeCarbohydrate) {
        this.intakeCarbohydrate = intakeCarbohydrate;
    }

    public String getBasalMetabolism() {
        return basalMetabolism;
    }

    public void setBasalMetabolism(String basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public List<MenuInfo> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuInfo> menuList) {
        this.menuList = menuList;
    }
}
