/*
 * Carries search criteria as four Strings, kindaCode, kindbCode, kindcCode and searchName, each
 * with plain get and set access and no validation. A field that was never set reads back as null.
 */
package obrelia.com.model.wheel;

public class SearchBy {
    private String kindaCode;
    private String kindbCode;
    private String kindcCode;
    private String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getKindaCode() {
        return kindaCode;
    }

    public void setKindaCode(String kindaCode) {
        this.kindaCode = kindaCode;
    }

    public String getKindbCode() {
        return kindbCode;
    }

    public void setKindbCode(String kindbCode) {
        this.kindbCode = kindbCode;
    }

    public String getKindcCode() {
        return kindcCode;
    }

    public void setKindcCode(String kindcCode) {
        this.kindcCode = kindcCode;
    }
}
