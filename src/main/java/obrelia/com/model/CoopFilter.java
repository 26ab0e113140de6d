/*
 * Holds the selected filter codes for cooperation partners: nature, type, staff support, project,
 * province, city and area location, job provision and blacklist status. Every field is a String
 * that stays null until its setter runs. The class only stores values and never checks one code
 * against another.
 */
package obrelia.com.model;

/**
 * 过滤
 */
public class CoopFilter {

    private String mana_natures_Code;//合作对象性质
    private String mana_types_Code;//合作对象类型
    private String mana_eroment_code;//我校人员帮扶
    private String mana_projects_Code;//项目

    /**
     * Province, city and area codes are stored independently, and nothing here checks that a city
     * belongs to the chosen province.
     */
    private String mana_province_Code;
    private String mana_city_Code;
    private String mana_area_Code;

    private String mana_hasemp_code;//就业岗位提供情况
    private String mana_inblack_code;//合作网络情况(黑名单)

    public String getMana_natures_Code() {
        return mana_natures_Code;
    }

    public void setMana_natures_Code(String mana_natures_Code) {
        this.mana_natures_Code = mana_natures_Code;
    }

    /**
     * 合作对象类型
     */
    public String getMana_types_Code() {
        return mana_types_Code;
    }

    public void setMana_types_Code(String mana_types_Code) {
        this.mana_types_Code = mana_types_Code;
    }

    public String getMana_eroment_code() {
        return mana_eroment_code;
    }

    public void setMana_eroment_code(String mana_eroment_code) {
        this.mana_eroment_code = mana_eroment_code;
    }

    public String getMana_projects_Code() {
        return mana_projects_Code;
    }

    public void setMana_projects_Code(String mana_projects_Code) {
        this.mana_projects_Code = mana_projects_Code;
    }

    public String getMana_province_Code() {
        return mana_province_Code;
    }

    /**
     * Setting a new province leaves mana_city_Code and mana_area_Code as they were. Callers that
     * change the province must reset the lower levels themselves if those levels depend on it.
     */
    public void setMana_province_Code(String mana_province_Code) {
        this.mana_province_Code = mana_province_Code;
    }

    public String getMana_city_Code() {
        return mana_city_Code;
    }

    public void setMana_city_Code(String mana_city_Code) {
        this.mana_city_Code = mana_city_Code;
    }

    public String getMana_area_Code() {
        return mana_area_Code;
    }

    public void setMana_area_Code(String mana_area_Code) {
        this.mana_area_Code = mana_area_Code;
    }

    /**
     * 有无岗位
     */
    public String getMana_hasemp_code() {
        return mana_hasemp_code;
    }

    public void setMana_hasemp_code(String mana_hasemp_code) {
        this.mana_hasemp_code = mana_hasemp_code;
    }

    /**
     * 合作网络情况
     */
    public String getMana_inblack_code() {
        return mana_inblack_code;
    }

    public void setMana_inblack_code(String mana_inblack_code) {
        this.mana_inblack_code = mana_inblack_code;
    }
}
