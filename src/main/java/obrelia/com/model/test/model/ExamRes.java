/*
 * Pairs a question number with the answer text to report; TestUtil.genExamResByTestNo fills both
 * from saved questions.
 */
package obrelia.com.model.test.model;

/**
 * 答题保存
 * q_no 题目编号
 * q_as 问题答案
 */

public class ExamRes {
    private String q_no;
    private String q_as;

    public String getQ_no() {
        return q_no;
    }

    public void setQ_no(String q_no) {
        this.q_no = q_no;
    }

    public String getQ_as() {
        return q_as;
    }

    public void setQ_as(String q_as) {
        this.q_as = q_as;
    }
}
