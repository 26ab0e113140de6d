/*
 * Holds one payment record as strings: pay number, trainee number, name, phone, a pay status code,
 * amount, receipt date and receipt way. Besides plain accessors, getPayDivName turns the status
 * code in payDiv into a display label.
 */
package obrelia.com.model.respmodel;

public class Mon_Ready
{
    private String payNo,trainNo,trainName,trainPhoneNo,payDiv,payMoney,rcvDate,rcvWay;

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

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getTrainPhoneNo() {
        return trainPhoneNo;
    }

    public void setTrainPhoneNo(String trainPhoneNo) {
        this.trainPhoneNo = trainPhoneNo;
    }

    public String getPayDiv() {
        return payDiv;
    }

    public void setPayDiv(String payDiv) {
        this.payDiv = payDiv;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getRcvDate() {
        return rcvDate;
    }

    public void setRcvDate(String rcvDate) {
        this.rcvDate = rcvDate;
    }

    public String getRcvWay() {
        return rcvWay;
    }

    public void setRcvWay(String rcvWay) {
        this.rcvWay = rcvWay;
    }

    /**
     * The constant is compared to payDiv, not the other way round, so a null payDiv does not
     * throw. "03" and "02" each get their own label. Anything else, including null, "01" or "3",
     * gets the last label.
     */
    public String getPayDivName()
    {
        if("03".equals(payDiv))
        {
            return "已交账";
        }
        else if("02".equals(payDiv))
        {
            return "准备交账";
        }
        else
        {
            return "未准备";
        }
    }
}
