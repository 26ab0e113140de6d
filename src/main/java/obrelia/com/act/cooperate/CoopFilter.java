/*
 * Six filter codes, all preset to "-10" so a filter the user never touches still carries a value;
 * fastjson annotations let three of them also be read from alternate JSON keys.
 */
package obrelia.com.act.cooperate;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 合作单位筛选条件 (经营年限、性质、类型、面积、营业额、科目), each "-10" for no limit; reads FilterCooperAct's model.CoopFilter names too.
 */
public class CoopFilter {

    /**
     * A field keeps its "-10" default when the parsed JSON lacks its key, because fastjson sets
     * only the fields it finds.
     */
    private String yearCode = "-10";
    /**
     * alternateNames acts on parsing only: JSON with "mana_natures_Code" fills natureCode, while
     * writing still uses the name natureCode.
     */
    @JSONField(alternateNames = "mana_natures_Code")
    private String natureCode = "-10";
    @JSONField(alternateNames = "mana_types_Code")
    private String typeCode = "-10";
    private String areaCode = "-10";
    private String stayCode = "-10";
    @JSONField(alternateNames = "mana_projects_Code")
    private String projectCode = "-10";

    public String getYearCode() {
        return yearCode;
    }

    public void setYearCode(String yearCode) {
        this.yearCode = yearCode;
    }

    public String getNatureCode() {
        return natureCode;
    }

    public void setNatureCode(String natureCode) {
        this.natureCode = natureCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getStayCode() {
        return stayCode;
    }

    public void setStayCode(String stayCode) {
        this.stayCode = stayCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
