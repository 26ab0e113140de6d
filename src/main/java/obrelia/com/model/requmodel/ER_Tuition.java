/*
 * Holds the fields of a tuition request on top of what ER_Ab supplies: class, term, certificate
 * and course-group codes, a set of fee amounts, and payment and loan data. It has no logic of its
 * own, and each field is read and written through a plain getter and setter. Nothing checks
 * ranges, codes or how the amounts relate to one another. Every amount and the two numeric codes
 * are boxed Integers, so each stays null until set, and unboxing a null one to int throws
 * NullPointerException.
 */
package obrelia.com.model.requmodel;

public class ER_Tuition extends ER_Ab {
    /**
     * term_code and courseset_code are Integer while every other code here is a String, so passing
     * them on as text needs a conversion.
     */
    private Integer term_code;
    private String sz_code;  //班级号
    private String discount_code; // 优惠内容
    private String credentials_code;  // 证书code
    private String gzcer; // 工资证书返回页面项目
    /**
     * The fee fields from school_fee to other_fee are independent values. No total or self-paid
     * difference is computed here, so a caller building a sum must handle nulls first.
     */
    private Integer school_fee; // 学费金额
    private Integer own_school_fee; // 自付费
    private Integer board_pre_fee;  // 预付餐费
    private Integer board_fee;  // 餐费
    private Integer bed_fee; // 床铺费
    private Integer secure_fee; // 保险费
    private Integer test_saipu_fee;// 赛普考试费
    private Integer test_dietitian_fee; // 注册营养师
    private Integer test_cbba_fee; // 训练师考试费
    private Integer other_fee;   //其它费用
    /**
     * Stored as plain text; nothing here limits it to the listed codes.
     */
    private String pay_nature; // String 收费种类[01:赛普费用\郑州日租\杭州日租；02:营养师；04:CBBA]
    private String thiSec; // 3:营养师 , 4:生活管家 为营养师需要 生活管家
    /**
     * prePayNo and payNo are separate amounts, and no rule in this class ties one to the other.
     */
    private Integer prePayNo;     //预支付金额
    private Integer payNo;        //支付金额
    /**
     * Neither this setter nor the one for baiduLoan checks anything, so a null value is stored as
     * given whatever the type.
     */
    private Integer agentFee; //* 代办费费用  type = 2 时必填
    private String baiduLoan;//* 百度信贷(是否选中与是否可用)  00:不可用;01:可用;11:可用且选中 type = 2 时必填
    /**
     * A boxed Integer like the fees: it is null until set, and nothing compares it with the fee
     * amounts.
     */
    private Integer loanAmount;//* 贷款金额
    private String group_dis;
    /**
     * A single String; any list structure inside it is not parsed or checked here.
     */
    private String courselist;//证书课程组填报
    private Integer courseset_code;

    public Integer getCourseset_code() {
        return courseset_code;
    }

    public void setCourseset_code(Integer courseset_code) {
        this.courseset_code = courseset_code;
    }

    public String getCredentials_code() {
        return credentials_code;
    }

    public void setCredentials_code(String credentials_code) {
        this.credentials_code = credentials_code;
    }


    public String getCourselist() {
        return courselist;
    }

    public void setCourselist(String courselist) {
        this.courselist = courselist;
    }

    public Integer getSchool_fee() {
        return school_fee;
    }

    public void setSchool_fee(Integer school_fee) {
        this.school_fee = school_fee;
    }

    public Integer getOwn_school_fee() {
        return own_school_fee;
    }

    public void setOwn_school_fee(Integer own_school_fee) {
        this.own_school_fee = own_school_fee;
    }

    public Integer getBoard_pre_fee() {
        return board_pre_fee;
    }

    public void setBoard_pre_fee(Integer board_pre_fee) {
        this.board_pre_fee = board_pre_fee;
    }

    public Integer getBoard_fee() {
        return board_fee;
    }

    public void setBoard_fee(Integer board_fee) {
        this.board_fee = board_fee;
    }

    public Integer getBed_fee() {
        return bed_fee;
    }

    public void setBed_fee(Integer bed_fee) {
        this.bed_fee = bed_fee;
    }

    public Integer getSecure_fee() {
        return secure_fee;
    }

    public void setSecure_fee(Integer secure_fee) {
        this.secure_fee = secure_fee;
    }

    public String getDiscount_code() {
        return discount_code;
    }

    public void setDiscount_code(String discount_code) {
        this.discount_code = discount_code;
    }

    public String getGroup_dis() {
        return group_dis;
    }

    public void setGroup_dis(String group_dis) {
        this.group_dis = group_dis;
    }

    public String getSz_code() {
        return sz_code;
    }

    public void setSz_code(String sz_code) {
        this.sz_code = sz_code;
    }

    public Integer getTerm_code() {
        return term_code;
    }

    public void setTerm_code(Integer term_code) {
        this.term_code = term_code;
    }

    public String getGzcer() {
        return gzcer;
    }

    public void setGzcer(String gzcer) {
        this.gzcer = gzcer;
    }

    /**
     * These accessors come before the traineertype field they use; Java resolves fields regardless
     * of declaration order.
     */
    public String getTraineertype() {
        return traineertype;
    }

    public void setTraineertype(String traineertype) {
        this.traineertype = traineertype;
    }

    /**
     * Plain String, null until set, with no check on its content.
     */
    private String traineertype;

    public String getPay_nature() {
        return pay_nature;
    }

    public void setPay_nature(String pay_nature) {
        this.pay_nature = pay_nature;
    }

    public Integer getPrePayNo() {
        return prePayNo;
    }

    public void setPrePayNo(Integer prePayNo) {
        this.prePayNo = prePayNo;
    }

    public Integer getPayNo() {
        return payNo;
    }

    public void setPayNo(Integer payNo) {
        this.payNo = payNo;
    }

    public String getThiSec() {
        return thiSec;
    }

    public void setThiSec(String thiSec) {
        this.thiSec = thiSec;
    }

    public Integer getTest_saipu_fee() {
        return test_saipu_fee;
    }

    public void setTest_saipu_fee(Integer test_saipu_fee) {
        this.test_saipu_fee = test_saipu_fee;
    }

    public Integer getTest_dietitian_fee() {
        return test_dietitian_fee;
    }

    public void setTest_dietitian_fee(Integer test_dietitian_fee) {
        this.test_dietitian_fee = test_dietitian_fee;
    }

    public Integer getTest_cbba_fee() {
        return test_cbba_fee;
    }

    public void setTest_cbba_fee(Integer test_cbba_fee) {
        this.test_cbba_fee = test_cbba_fee;
    }

    public Integer getAgentFee() {
        return agentFee;
    }

    public void setAgentFee(Integer agentFee) {
        this.agentFee = agentFee;
    }

    public String getBaiduLoan() {
        return baiduLoan;
    }

    public void setBaiduLoan(String baiduLoan) {
        this.baiduLoan = baiduLoan;
    }

    public Integer getOther_fee() {
        return other_fee;
    }

    public void setOther_fee(Integer other_fee) {
        this.other_fee = other_fee;
    }

    public Integer getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Integer loanAmount) {
        this.loanAmount = loanAmount;
    }
}
