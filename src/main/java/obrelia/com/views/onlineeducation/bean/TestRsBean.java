/*
 * Because it is Serializable, an exam result can be put as is into an Intent extra or a Bundle;
 * score, date and okKbn are plain strings with no parsing here.
 */
package obrelia.com.views.onlineeducation.bean;

import java.io.Serializable;

/**
 * 考试结果
 */
public class TestRsBean implements Serializable {
    private String testScore;
    private String testDate;
    private String okKbn;

    public String getTestScore() {
        return testScore;
    }

    public void setTestScore(String testScore) {
        this.testScore = testScore;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public String getOkKbn() {
        return okKbn;
    }

    public void setOkKbn(String okKbn) {
        this.okKbn = okKbn;
    }
}
