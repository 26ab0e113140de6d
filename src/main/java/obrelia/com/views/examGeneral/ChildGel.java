/*
 * Holds one food and its amount as strings; implementing Serializable lets the whole object be
 * passed, for example as a Bundle extra.
 */
package obrelia.com.views.examGeneral;

import java.io.Serializable;

/**
 * 饮食项: 食物与份量
 */
public class ChildGel implements Serializable {
    private String food;
    private String amount;

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
