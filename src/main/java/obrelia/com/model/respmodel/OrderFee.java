/*
 * Holds an order's prepayment data as strings (amount, pay number, fee and handling day), plus a
 * Train_SchoolFee and a Pair, each with a plain getter and setter. Values are stored as given, and
 * the fee strings are never parsed or combined here.
 */
package obrelia.com.model.respmodel;

import obrelia.com.model.respmodel.train.Train_SchoolFee;

public class OrderFee {
    private String preFeeAmount, prePayNo,preFee,preHandleDay;
    /**
     * Nested fee record from the train package. It is null until set, and the setter keeps the
     * caller's object rather than a copy.
     */
    private Train_SchoolFee train_SchoolFee;
    private Pair preMate;

    public String getPreFeeAmount() {
        return preFeeAmount;
    }

    public void setPreFeeAmount(String preFeeAmount) {
        this.preFeeAmount = preFeeAmount;
    }

    public String getPrePayNo() {
        return prePayNo;
    }

    public void setPrePayNo(String prePayNo) {
        this.prePayNo = prePayNo;
    }

    public String getPreFee() {
        return preFee;
    }

    public void setPreFee(String preFee) {
        this.preFee = preFee;
    }

    public String getPreHandleDay() {
        return preHandleDay;
    }

    public void setPreHandleDay(String preHandleDay) {
        this.preHandleDay = preHandleDay;
    }

    public Train_SchoolFee getTrain_SchoolFee() {
        return train_SchoolFee;
    }

    public void setTrain_SchoolFee(Train_SchoolFee train_SchoolFee) {
        this.train_SchoolFee = train_SchoolFee;
    }

    public Pair getPreMate() {
        return preMate;
    }

    public void setPreMate(Pair preMate) {
        this.preMate = preMate;
    }
}
