/*
 * Holds three kWRule strings and a childConName, all plain Strings with plain accessors and no
 * checks.
 */
package obrelia.com.model.rsp;

public class SignKeyInfo {

    private String kWRuleKW;
    private String kWRulePageno;
    private String kWRuleKWIndex;

    /**
     * Accessor names keep the field's lowercase k, as in getkWRuleKW. The page number and index
     * are Strings, so callers must parse them before doing arithmetic.
     */
    public String getkWRuleKW() {
        return kWRuleKW;
    }

    public void setkWRuleKW(String kWRuleKW) {
        this.kWRuleKW = kWRuleKW;
    }

    public String getkWRulePageno() {
        return kWRulePageno;
    }

    public void setkWRulePageno(String kWRulePageno) {
        this.kWRulePageno = kWRulePageno;
    }

    public String getkWRuleKWIndex() {
        return kWRuleKWIndex;
    }

    public void setkWRuleKWIndex(String kWRuleKWIndex) {
        this.kWRuleKWIndex = kWRuleKWIndex;
    }

    private String childConName;

    public String getChildConName() {
        return childConName;
    }

    public void setChildConName(String childConName) {
        this.childConName = childConName;
    }
}
