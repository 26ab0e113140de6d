/*
 * Represents a selectable item with a code, name, reserve, extra AddtInfo, a checked-state string,
 * a retd flag and a modl string. The constructors differ in how much they fill. The two-argument
 * form sets retd true and modl to T. The Pair forms copy code, name and reserve from the Pair. The
 * no-argument form leaves every field at its default.
 */
package obrelia.com.model;

import obrelia.com.model.respmodel.AddtInfo;
import obrelia.com.model.respmodel.Pair;

public class CRModel {
    /**
     * Kept as a String rather than a boolean, and no constructor here sets it, so it stays null
     * until setIsChecked is called.
     */
    private String isChecked;
    private String code;
    private String name;
    private String reserve;
    private AddtInfo addt;

    public final static String C = "C";
    public final static String R = "R";
    public final static String T = "T";//非C非R的形式
    private String modl;

    private boolean retd;

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public AddtInfo getAddt() {
        return addt;
    }

    public void setAddt(AddtInfo addt) {
        this.addt = addt;
    }

    public boolean isRetd() {
        return retd;
    }

    public void setRetd(boolean retd) {
        this.retd = retd;
    }

    public String getModl() {
        return modl;
    }

    public void setModl(String modl) {
        this.modl = modl;
    }

    public CRModel(String code, String name, boolean retd, String modl) {
        this.code = code;
        this.name = name;
        this.retd = retd;
        this.modl = modl;
    }

    public CRModel(String code, String name) {
        this.code = code;
        this.name = name;
        this.retd = true;
        this.modl = T;
    }

    public CRModel(String code, String name, String reserve, boolean retd, String modl) {
        this.code = code;
        this.name = name;
        this.reserve = reserve;
        this.retd = retd;
        this.modl = modl;
    }

    public CRModel(String code, String name, String reserve, AddtInfo addt, boolean retd, String modl) {
        this.code = code;
        this.name = name;
        this.reserve = reserve;
        this.addt = addt;
        this.retd = retd;
        this.modl = modl;
    }

    /**
     * The parameter named R hides the static constant R, so modl takes whatever string the caller
     * passes. If data is null no field is assigned, which leaves code, name and reserve null and
     * retd false.
     */
    public CRModel(Pair data, String R) {
        if (data != null) {
            this.code = data.getCode();
            this.name = data.getName();
            this.reserve = data.getReserve();
            this.retd = false;
            this.modl = R;
        }
    }

    /**
     * Copies the same fields as the two-argument Pair constructor, but takes retd from the caller
     * instead of forcing it to false.
     */
    public CRModel(Pair data, String R, boolean retd) {
        if (data != null) {
            this.code = data.getCode();
            this.name = data.getName();
            this.reserve = data.getReserve();
            this.retd = retd;
            this.modl = R;
        }
    }

    public CRModel(){
        //默认构造函数。
    }
}
