/*
 * Filter criteria for partner units extending AbReq: first- and second-level codes plus four mana_
 * codes, each a string.
 */
package obrelia.com.model.ctx;

import obrelia.com.model.req.AbReq;

/**
 * 合作单位筛选条件
 */
public class CoopFilter extends AbReq {
    /**
     * First-level and second-level codes are separate fields; nothing here ensures the second
     * belongs to the first.
     */
    private String firlev_code;
    private String seclev_code;
    /**
     * The four mana_ codes are independent string filters; any left unset stays null in this
     * object.
     */
    private String mana_nature_code;
    private String mana_project_code;
    private String mana_type_code;
    private String mana_eroment_code;

    public String getFirlev_code() {
        return firlev_code;
    }

    public void setFirlev_code(String firlev_code) {
        this.firlev_code = firlev_code;
    }

    public String getSeclev_code() {
        return seclev_code;
    }

    public void setSeclev_code(String seclev_code) {
        this.seclev_code = seclev_code;
    }

    public String getMana_nature_code() {
        return mana_nature_code;
    }

    public void setMana_nature_code(String mana_nature_code) {
        this.mana_nature_code = mana_nature_code;
    }

    public String getMana_project_code() {
        return mana_project_code;
    }

    public void setMana_project_code(String mana_project_code) {
        this.mana_project_code = mana_project_code;
    }

    public String getMana_type_code() {
        return mana_type_code;
    }

    public void setMana_type_code(String mana_type_code) {
        this.mana_type_code = mana_type_code;
    }

    public String getMana_eroment_code() {
        return mana_eroment_code;
    }

    public void setMana_eroment_code(String mana_eroment_code) {
        this.mana_eroment_code = mana_eroment_code;
    }
}
