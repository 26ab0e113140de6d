/*
 * Holds one survey answer choice: its number, label and score, whether it is the extra "other"
 * choice, and whether it is checked. Every value, the flags included, is kept as a string, so
 * callers compare text rather than booleans.
 */
package obrelia.com.model.test.model;

public class SurveyOption {
    private String optionNo;
    private String optionName;
    /**
     * The score is text; a caller that sums scores must parse it first.
     */
    private String optionScore;
    private String isOther;
    private String isChecked;

    public String getOptionNo() {
        return optionNo;
    }

    public void setOptionNo(String optionNo) {
        this.optionNo = optionNo;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionScore() {
        return optionScore;
    }

    public void setOptionScore(String optionScore) {
        this.optionScore = optionScore;
    }

    public String getIsOther() {
        return isOther;
    }

    public void setIsOther(String isOther) {
        this.isOther = isOther;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }
}
