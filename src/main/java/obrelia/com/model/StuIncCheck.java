/*
 * Adds checked and canCheck flags to StuInc. canCheck starts true and isChecked starts false, so a
 * new item can be selected but is not yet selected.
 */
package obrelia.com.model;

import obrelia.com.model.respmodel.StuInc;

public class StuIncCheck extends StuInc{
    private boolean isChecked;
    private boolean canCheck=true;//是否可以使用checkbox

    public StuIncCheck(){

    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }
}
