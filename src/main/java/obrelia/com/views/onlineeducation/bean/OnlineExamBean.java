/*
 * Holds one exam as three strings, testNo, questions and duration; none is parsed or checked here,
 * so a caller needing a number from duration must convert it.
 */
package obrelia.com.views.onlineeducation.bean;

/**
 * 在线考试: 试题 JSON 与时长
 */
public class OnlineExamBean {
    private String testNo;
    private String questions;
    private String duration;

    public String getTestNo() {
        return testNo;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
