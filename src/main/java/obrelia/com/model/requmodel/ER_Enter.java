/*
 * Extends ER_Ab with the extra details a member registration request carries, as plain fields
 * whose getters and setters only return or assign and do no checks.
 */
package obrelia.com.model.requmodel;

/**
 * 招生系统_申请入会 入会注册入参类
 */
public class ER_Enter extends ER_Ab{
    //考生性质
    private String student_type;

    //文化程度
    private String degree_code;
    //职业
    private String job_code;
    //学费类别
    private Integer schoolfeeNo;
    //书机
    private String book_phone;
    // QQ
    private String qq;

    //微信
    private String wechat;
    //紧急联系
    private String urgent_name;
    //紧急联系电话
    private String urgent_phone;
    //民族
    private String nation_code;

    // 地区一级code
    private String add_fir_code;

    // 地区二级code
    private String add_sec_code;

    // 地址
    private String address;

    public String getStudent_type() {
        return student_type;
    }

    public void setStudent_type(String student_type) {
        this.student_type = student_type;
    }

    public String getDegree_code() {
        return degree_code;
    }

    public void setDegree_code(String degree_code) {
        this.degree_code = degree_code;
    }

    public String getJob_code() {
        return job_code;
    }

    public void setJob_code(String job_code) {
        this.job_code = job_code;
    }

    /**
     * schoolfeeNo is an Integer, so it is null until set, and unboxing it into an int in that
     * state throws NullPointerException. ER_OrderKbnFee holds a similarly named schoolFeeNo as a
     * String, so moving a value between them needs an explicit parse or toString.
     */
    public Integer getSchoolfeeNo() {
        return schoolfeeNo;
    }

    public void setSchoolfeeNo(Integer schoolfeeNo) {
        this.schoolfeeNo = schoolfeeNo;
    }

    public String getBook_phone() {
        return book_phone;
    }

    public void setBook_phone(String book_phone) {
        this.book_phone = book_phone;
    }

    /**
     * Contact fields such as qq and wechat are free text with no format check.
     */
    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * The emergency contact name and phone are independent fields, so either may be set without
     * the other.
     */
    public String getUrgent_name() {
        return urgent_name;
    }

    public void setUrgent_name(String urgent_name) {
        this.urgent_name = urgent_name;
    }

    public String getUrgent_phone() {
        return urgent_phone;
    }

    public void setUrgent_phone(String urgent_phone) {
        this.urgent_phone = urgent_phone;
    }

    public String getNation_code() {
        return nation_code;
    }

    public void setNation_code(String nation_code) {
        this.nation_code = nation_code;
    }

    /**
     * The first- and second-level area codes are stored separately, and nothing checks that the
     * second level belongs under the first.
     */
    public String getAdd_fir_code() {
        return add_fir_code;
    }

    public void setAdd_fir_code(String add_fir_code) {
        this.add_fir_code = add_fir_code;
    }

    public String getAdd_sec_code() {
        return add_sec_code;
    }

    public void setAdd_sec_code(String add_sec_code) {
        this.add_sec_code = add_sec_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
