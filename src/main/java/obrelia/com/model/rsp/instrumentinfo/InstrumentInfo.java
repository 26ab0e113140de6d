/*
 * Carries six string attributes of an instrument as a serializable bean with paired getters and
 * setters. Nothing is validated or derived.
 */
package obrelia.com.model.rsp.instrumentinfo;

import java.io.Serializable;

public class InstrumentInfo implements Serializable {

    private String szCode;
    private String disCode;
    private String floor;
    private String region;
    private String describe;
    /**
     * Its accessors are named geteType and seteType, keeping the lowercase e. Serialization or
     * mapping tools that work from method names see those exact names.
     */
    private String eType;

    /**
     * Returns null until seteType has been called.
     */
    public String geteType() {
        return eType;
    }

    public void seteType(String eType) {
        this.eType = eType;
    }

    public String getSzCode() {
        return szCode;
    }

    public void setSzCode(String szCode) {
        this.szCode = szCode;
    }

    public String getDisCode() {
        return disCode;
    }

    public void setDisCode(String disCode) {
        this.disCode = disCode;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }


}
