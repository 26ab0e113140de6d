/*
 * Groups an AboutSp value with six TelQSet fields named enroll, inschool, outschool, employ,
 * complain and onLine. Each has a plain getter and setter, and any field not set is null.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;

public class HrefSet implements Serializable {
    private AboutSp aboutSp;
    /**
     * All six fields share the TelQSet type, so one object can be set on several fields. The
     * setters store the reference, not a copy.
     */
    private TelQSet enroll,inschool,outschool,employ,complain,onLine;


    public AboutSp getAboutSp() {
        return aboutSp;
    }

    public void setAboutSp(AboutSp aboutSp) {
        this.aboutSp = aboutSp;
    }

    public TelQSet getEnroll() {
        return enroll;
    }

    public void setEnroll(TelQSet enroll) {
        this.enroll = enroll;
    }

    public TelQSet getInschool() {
        return inschool;
    }

    public void setInschool(TelQSet inschool) {
        this.inschool = inschool;
    }

    public TelQSet getOutschool() {
        return outschool;
    }

    public void setOutschool(TelQSet outschool) {
        this.outschool = outschool;
    }

    public TelQSet getEmploy() {
        return employ;
    }

    public void setEmploy(TelQSet employ) {
        this.employ = employ;
    }

    public TelQSet getComplain() {
        return complain;
    }

    public void setComplain(TelQSet complain) {
        this.complain = complain;
    }

    public TelQSet getOnLine() {
        return onLine;
    }

    public void setOnLine(TelQSet onLine) {
        this.onLine = onLine;
    }
}
