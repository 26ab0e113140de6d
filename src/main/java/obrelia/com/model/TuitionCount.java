/*
 * Carries the inputs and order references for one tuition lookup as a mutable bean of eleven
 * String fields, each with a getter and setter that only return or assign.
 */
package obrelia.com.model;

/**
 * 体验中查询课程学费用
 */

public class TuitionCount {
    private String trainNo;//论坛号
    private String trainType;//论坛类型
    private String campus;//校区
    private String termNo;//培训期号
    private String payNature;//收费类型
    private String courseSetCode;//课程顺码
    /**
     * Holds course codes as a single String; how more than one code would be packed into it is
     * left to the caller.
     */
    private String courses;//课程Code
    private String elseCers;//其它证书
    /**
     * The rate is a String, so no range is enforced here; it only means something once the caller
     * parses it, and null or non-numeric text must be handled there.
     */
    private String disCount;//折扣率
    /**
     * The amount is also text, so adding or comparing amounts needs parsing first; a plain string
     * comparison would put "100" before "99".
     */
    private String orderFeeAmount;
    private String orderFeeNo;//订单号

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public String getTermNo() {
        return termNo;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public String getPayNature() {
        return payNature;
    }

    public void setPayNature(String payNature) {
        this.payNature = payNature;
    }

    public String getCourseSetCode() {
        return courseSetCode;
    }

    public void setCourseSetCode(String courseSetCode) {
        this.courseSetCode = courseSetCode;
    }

    public String getCourses() {
        return courses;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    public String getElseCers() {
        return elseCers;
    }

    public void setElseCers(String elseCers) {
        this.elseCers = elseCers;
    }

    public String getDisCount() {
        return disCount;
    }

    public void setDisCount(String disCount) {
        this.disCount = disCount;
    }

    public String getOrderFeeAmount() {
        return orderFeeAmount;
    }

    public void setOrderFeeAmount(String orderFeeAmount) {
        this.orderFeeAmount = orderFeeAmount;
    }

    public String getOrderFeeNo() {
        return orderFeeNo;
    }

    public void setOrderFeeNo(String orderFeeNo) {
        this.orderFeeNo = orderFeeNo;
    }
}
