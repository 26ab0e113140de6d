/*
 * Five private string fields, each with a plain getter and setter and no checks. Subclasses reach
 * them only through those public accessors.
 */
package obrelia.com.model.survry.model;

/**
 * 申请基类
 */
public class ApyAb {
    private String trainNo;
    private String payNo;
    private String title;
    private String content;
    /**
     * active is a string, not a boolean, and nothing here limits its values, so callers must agree
     * on which strings mean what.
     */
    private String active;

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
