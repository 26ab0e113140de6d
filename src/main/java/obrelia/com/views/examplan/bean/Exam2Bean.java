/*
 * Carries a target stage: its number, its name and an Exam3Bean named cardInfo, each exposed
 * through a plain getter and setter.
 */
package obrelia.com.views.examplan.bean;

public class Exam2Bean {
    /**
     * An int, so it reads 0 when never set, while the name and cardInfo read null.
     */
    private int targetStageNo;
    private String targetStageName;
    private Exam3Bean cardInfo;

    public int getTargetStageNo() {
        return targetStageNo;
    }

    public void setTargetStageNo(int targetStageNo) {
        this.targetStageNo = targetStageNo;
    }

    public String getTargetStageName() {
        return targetStageName;
    }

    public void setTargetStageName(String targetStageName) {
        this.targetStageName = targetStageName;
    }

    public Exam3Bean getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(Exam3Bean cardInfo) {
        this.cardInfo = cardInfo;
    }
}
