/*
 * Wraps a Mon_Ready with a checked flag and a canCheck flag. The constructors that take only the
 * record, or the checked state plus the record, derive canCheck through buildCanCheck. The
 * three-argument constructor takes canCheck as given.
 */
package obrelia.com.model;

import obrelia.com.model.respmodel.Mon_Ready;

public class ReadyCheck {
    private boolean isChecked;
    private Mon_Ready mon_ready;
    private boolean canCheck;//是否可以使用checkbox

    public ReadyCheck(){

    }

    public ReadyCheck(boolean isChecked,Mon_Ready mon_ready){
        this.isChecked=isChecked;
        this.mon_ready=mon_ready;
        buildCanCheck();
    }

    public ReadyCheck(Mon_Ready mon_ready){
        this.mon_ready=mon_ready;
        this.isChecked=false;
        buildCanCheck();
    }

    public ReadyCheck(boolean isChecked,boolean canCheck,Mon_Ready mon_ready){
        this.isChecked=isChecked;
        this.canCheck=canCheck;
        this.mon_ready=mon_ready;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Mon_Ready getMon_ready() {
        return mon_ready;
    }

    public void setMon_ready(Mon_Ready mon_ready) {
        this.mon_ready = mon_ready;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    /**
     * Sets canCheck true only when getPayDiv() equals "01", and a null payDiv gives false. With a
     * null record the flag keeps its current value. setMon_ready does not call this method, so
     * callers must run it again after replacing the record.
     */
    public void buildCanCheck(){
        if(mon_ready!=null){
            if("01".equals(mon_ready.getPayDiv())){
                this.canCheck=true;
            }else{
                this.canCheck=false;
            }
        }
    }
}
