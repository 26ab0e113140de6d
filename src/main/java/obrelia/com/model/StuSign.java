/*
 * Wraps a StuTest with checked and canCheck flags. The StuTest constructor marks the item
 * selectable. The two-flag constructor sets both flags but leaves stuTest null. The no-argument
 * constructor leaves both flags false.
 */
package obrelia.com.model;

import obrelia.com.model.respmodel.StuTest;

public class StuSign {
    private boolean isChecked;
    private StuTest stuTest;
    private boolean canCheck;//是否可以使用checkbox

    public StuSign() {

    }

    /**
     * stuTest stays null here, so callers must call setStuTest before reading it.
     */
    public StuSign(boolean isChecked, boolean canCheck) {
        this.isChecked = isChecked;
        this.canCheck = canCheck;
    }


    public StuSign(StuTest stuTest) {
        this.stuTest = stuTest;
        this.canCheck = true;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public StuTest getStuTest() {
        return stuTest;
    }

    public void setStuTest(StuTest stuTest) {
        this.stuTest = stuTest;
    }
}
