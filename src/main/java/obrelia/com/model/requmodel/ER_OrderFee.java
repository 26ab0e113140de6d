/*
 * Extends ER_Ab with the fields of one order request, and the same class also carries the
 * refund-request fields. A single instance can therefore describe an order, a refund, or both.
 * Every field is plain, with a getter and setter that only return or assign, and nothing checks
 * which group is filled.
 */
package obrelia.com.model.requmodel;

/**
 * 招生系统_订单
 */
public class ER_OrderFee extends ER_Ab {

    /*考试类型*/
    private String prefee_type;

    // 报名费关联类型
    private String fee_type_code;

    // 预定入会日期
    private String pre_enter_date;

    // 预定课程
    private String pre_course_code;

    //配对教师
    private String mate_code;
    //订单类	型
    private String detail;
    // 预定成绩状态
    private String pre_status;
    //地区别
    private String e_daytype;
    //顺子号
    private String sz_code;

    // 证件号码
    private String idno;

    // 证件名字
    private String idname;

    // 护照号码
    private String passportno;

    /*生日*/
    private String birthDay;


    // 性别
    private String sexCode;


    /*申请金额*/
    private Integer demand_fee;

    /*退费请求字段*/

    // 退费期限
    private Integer proceed_fee;

    // 评训号
    private Integer term_no;

    // 退费理由
    private String backReasonCode;

    // 申请手续费
    private String agentFee;

    //帐号名
    private String back_name;
    //银行名
    private String back_bank;
    //银行帐号
    private String back_card;
    //休学状态
    private String back_leave_kbn;

    public String getPrefee_type() {
        return prefee_type;
    }

    public void setPrefee_type(String prefee_type) {
        this.prefee_type = prefee_type;
    }

    public String getFee_type_code() {
        return fee_type_code;
    }

    public void setFee_type_code(String fee_type_code) {
        this.fee_type_code = fee_type_code;
    }

    public String getPre_enter_date() {
        return pre_enter_date;
    }

    public void setPre_enter_date(String pre_enter_date) {
        this.pre_enter_date = pre_enter_date;
    }

    public String getPre_course_code() {
        return pre_course_code;
    }

    public void setPre_course_code(String pre_course_code) {
        this.pre_course_code = pre_course_code;
    }

    public String getMate_code() {
        return mate_code;
    }

    public void setMate_code(String mate_code) {
        this.mate_code = mate_code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPre_status() {
        return pre_status;
    }

    public void setPre_status(String pre_status) {
        this.pre_status = pre_status;
    }

    public String getE_daytype() {
        return e_daytype;
    }

    public void setE_daytype(String e_daytype) {
        this.e_daytype = e_daytype;
    }

    public String getSz_code() {
        return sz_code;
    }

    public void setSz_code(String sz_code) {
        this.sz_code = sz_code;
    }

    /**
     * idno and passportno are separate fields; nothing requires one of them or checks that they
     * agree with idname.
     */
    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getIdname() {
        return idname;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }

    public String getPassportno() {
        return passportno;
    }

    public void setPassportno(String passportno) {
        this.passportno = passportno;
    }

    /**
     * birthDay is free text, so its format and range are not checked here.
     */
    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    /**
     * demand_fee is an Integer that starts null, so unboxing it to int before it is set throws
     * NullPointerException. No sign or range check stops a negative amount.
     */
    public Integer getDemand_fee() {
        return demand_fee;
    }

    public void setDemand_fee(Integer demand_fee) {
        this.demand_fee = demand_fee;
    }

    /**
     * proceed_fee and term_no are Integer like demand_fee and behave the same way when unboxed
     * while null.
     */
    public Integer getProceed_fee() {
        return proceed_fee;
    }

    public void setProceed_fee(Integer proceed_fee) {
        this.proceed_fee = proceed_fee;
    }

    public Integer getTerm_no() {
        return term_no;
    }

    public void setTerm_no(Integer term_no) {
        this.term_no = term_no;
    }

    public String getBackReasonCode() {
        return backReasonCode;
    }

    public void setBackReasonCode(String backReasonCode) {
        this.backReasonCode = backReasonCode;
    }

    /**
     * agentFee is a String while demand_fee is an Integer, so combining the two in a calculation
     * needs a parse and a null check on each side.
     */
    public String getAgentFee() {
        return agentFee;
    }

    public void setAgentFee(String agentFee) {
        this.agentFee = agentFee;
    }

    /**
     * The three refund account fields (back_name, back_bank, back_card) are set independently;
     * nothing checks that a card number comes with a bank and a holder name.
     */
    public String getBack_name() {
        return back_name;
    }

    public void setBack_name(String back_name) {
        this.back_name = back_name;
    }

    public String getBack_bank() {
        return back_bank;
    }

    public void setBack_bank(String back_bank) {
        this.back_bank = back_bank;
    }

    /**
     * The card number is held as text, which keeps any leading zeros that a numeric type would
     * drop.
     */
    public String getBack_card() {
        return back_card;
    }

    public void setBack_card(String back_card) {
        this.back_card = back_card;
    }

    public String getBack_leave_kbn() {
        return back_leave_kbn;
    }

    /**
     * back_leave_kbn is a free String whose allowed values are whatever the producer and consumer
     * agree on.
     */
    public void setBack_leave_kbn(String back_leave_kbn) {
        this.back_leave_kbn = back_leave_kbn;
    }
}
