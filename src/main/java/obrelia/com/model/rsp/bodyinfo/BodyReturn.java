/*
 * Carries two string values, inbodyInfoReturn and updateTime, through plain getters and setters,
 * with no parsing or checks.
 */
package obrelia.com.model.rsp.bodyinfo;

import java.io.Serializable;

public class BodyReturn implements Serializable {

    /**
     * Both fields start as null and change only through their setters.
     */
    private String inbodyInfoReturn;
    private String updateTime;

    public String getInbodyInfoReturn() {
        return inbodyInfoReturn;
    }

    public void setInbodyInfoReturn(String inbodyInfoReturn) {
        this.inbodyInfoReturn = inbodyInfoReturn;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
