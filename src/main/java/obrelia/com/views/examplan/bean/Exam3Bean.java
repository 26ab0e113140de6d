/*
 * Holds a card name and its list of Exam4Bean stages; both fields stay null until their setters
 * run.
 */
package obrelia.com.views.examplan.bean;

import java.util.List;

/**
 * 卡片信息
 */
public class Exam3Bean {
    private String cardName;
    private List<Exam4Bean> cardStageList;

    public List<Exam4Bean> getCardStageList() {
        return cardStageList;
    }

    public void setCardStageList(List<Exam4Bean> cardStageList) {
        this.cardStageList = cardStageList;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
