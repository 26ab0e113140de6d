/*
 * Carries one card stage, with its number, its name and its list of Exam5Bean questions, the same
 * bean type ExamTimeAda shows one per row.
 */
package obrelia.com.views.examplan.bean;

import java.util.List;

public class Exam4Bean {
    private int cardStageNo;
    private String cardStageName;
    private List<Exam5Bean> questionList;

    public int getCardStageNo() {
        return cardStageNo;
    }

    public void setCardStageNo(int cardStageNo) {
        this.cardStageNo = cardStageNo;
    }

    public String getCardStageName() {
        return cardStageName;
    }

    public void setCardStageName(String cardStageName) {
        this.cardStageName = cardStageName;
    }

    public List<Exam5Bean> getQuestionList() {
        return questionList;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show through
     * getQuestionList.
     */
    public void setQuestionList(List<Exam5Bean> questionList) {
        this.questionList = questionList;
    }
}
