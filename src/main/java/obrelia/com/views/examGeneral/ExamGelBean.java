/*
 * Carries one daily intake record: two totals and a vegetable value kept as plain strings, plus
 * carbohydrate and protein groupings that each split ChildGel rows into four meals through
 * ItemGelBean. Every accessor reads or writes its field directly with no checks, so each field
 * stays null until it is set.
 */
package obrelia.com.views.examGeneral;

import java.io.Serializable;

public class ExamGelBean implements Serializable {

    private String total_daily_protein_intake;

    private String vegetable;

    private String total_daily_carbon_water_intake;

    /**
     * GelUtils.initGel fills this grouping; it gives protein no such default, so protein stays
     * null there.
     */
    private ItemGelBean carbohydrates;

    private ItemGelBean protein;

    public ItemGelBean getProtein() {
        return protein;
    }

    public void setProtein(ItemGelBean protein) {
        this.protein = protein;
    }

    public String getTotal_daily_carbon_water_intake() {
        return total_daily_carbon_water_intake;
    }

    public void setTotal_daily_carbon_water_intake(String total_daily_carbon_water_intake) {
        this.total_daily_carbon_water_intake = total_daily_carbon_water_intake;
    }

    public String getTotal_daily_protein_intake() {
        return total_daily_protein_intake;
    }

    public void setTotal_daily_protein_intake(String total_daily_protein_intake) {
        this.total_daily_protein_intake = total_daily_protein_intake;
    }

    public String getVegetable() {
        return vegetable;
    }

    public void setVegetable(String vegetable) {
        this.vegetable = vegetable;
    }

    public ItemGelBean getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(ItemGelBean carbohydrates) {
        this.carbohydrates = carbohydrates;
    }
}
