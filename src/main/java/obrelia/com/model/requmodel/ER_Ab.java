/*
 * Holds uid and trainNo as boxed Integer, so either can be null when unset, unlike a primitive int
 * that would read 0.
 */
package obrelia.com.model.requmodel;

/**
 * 学员录入请求基类
 */
public class ER_Ab {
    private Integer uid;
    private Integer trainNo;

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(Integer trainNo) {
        this.trainNo = trainNo;
    }
}
