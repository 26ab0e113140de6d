/*
 * Plain holder for four filter codes, each null until set; it has no defaults or checks, so
 * callers decide what an unset code means.
 */
package obrelia.com.act.classroom;

/**
 * 听课筛选条件
 */
public class FilterModel {
    private String clsaCode;
    private String clsbCode;
    private String formatCode;
    private String srcCode;

    public String getClsaCode() { return clsaCode; }
    public void setClsaCode(String clsaCode) { this.clsaCode = clsaCode; }
    public String getClsbCode() { return clsbCode; }
    public void setClsbCode(String clsbCode) { this.clsbCode = clsbCode; }
    public String getFormatCode() { return formatCode; }
    public void setFormatCode(String formatCode) { this.formatCode = formatCode; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
}
