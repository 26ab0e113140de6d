/*
 * Holds one student's record as plain fields: names and ids, contact numbers, order and contact
 * dates, a set of ModSpinner selections, class and room text, fee amounts, time values and a
 * status Pair. There is no constructor or logic, so each field starts null. Each getter returns
 * what its setter last stored, with no copying or validation. Callers filling a form from this
 * bean must therefore expect null in any field they did not set.
 */
package obrelia.com.model;

import obrelia.com.model.respmodel.Pair;

/**
 * 学生信息的类
 */
public class StuInfoBean {
    /**
     * id, name and realName are separate fields; nothing links them, so updating one leaves the
     * others untouched.
     */
    private String id;
    private String name;
    private String realName;
    private String mobilePhone;
    private String telPhone;
    /**
     * The setters for WeChat and QQ use parameters with the same capitalised names, so the
     * assignments need this. to reach the fields.
     */
    private String WeChat;
    private String QQ;
    private String idname;
    /**
     * idno and passportno are independent, so a record can carry either one, both or neither.
     */
    private String idno;
    private String passportno;
    /**
     * Fee values such as pre_fee are Strings, and no number parsing or range is enforced here. A
     * caller that sums fees must parse each one and handle null or non-numeric text.
     */
    private String pre_fee;
    private String remark;
    /**
     * Dates are kept as text in whatever format the caller supplies; nothing here parses or
     * compares them.
     */
    private String orderDate;
    private String contactDate;
    private String orderContent;
    /**
     * Each ModSpinner field holds a selection object that is stored and returned by reference, not
     * copied.
     */
    private ModSpinner intentionCourseMs;
    /**
     * stuStatusMs and stu_status are two separate status holders, a ModSpinner and a Pair. The
     * bean does not keep them in step, so code that reads one must not assume the other matches.
     */
    private ModSpinner stuStatusMs;
    private ModSpinner stuSourceMs;
    private ModSpinner stuClassifyMs;
    private ModSpinner orderTypeMs;
    private ModSpinner orderWayMs;
    private ModSpinner mateMs;
    /**
     * stuNo is text, so leading zeros survive; a numeric type would drop them.
     */
    private String stuNo;
    private String classInfo;
    private String roomInfo;
    /**
     * ifboard is stored as a String rather than a boolean, so any test of it compares text and
     * must handle null.
     */
    private String ifboard;
    private ModSpinner terminfo;
    private ModSpinner szinfo;
    private ModSpinner adda;
    private ModSpinner addb;
    /**
     * addc is a String, while adda and addb are ModSpinner values, so it holds plain text rather
     * than a selection object.
     */
    private String addc;
    private String soldier;
    private String noteDate;
    private String teacherName;
    private Pair stu_status;

    /**
     * bed_fee and board_fee are text, like the other fee fields, and are returned exactly as
     * stored.
     */
    private String bed_fee;
    private String board_fee;

    /**
     * board_pre_fee's accessors sit above its declaration; Java allows this, and behaviour is
     * unchanged.
     */
    public String getBoard_pre_fee() {
        return board_pre_fee;
    }

    public void setBoard_pre_fee(String board_pre_fee) {
        this.board_pre_fee = board_pre_fee;
    }

    private String board_pre_fee;
    private String own_school_fee;
    private String school_fee;
    private String secure_fee;

    /**
     * The four time_ values are independent Strings; nothing orders, parses or compares them.
     */
    private String time_flo;
    private String time_pre;
    private String time_fee;
    private String time_in;
    /**
     * ug_name and ug_phone have separate setters, so one can be present without the other.
     */
    private String ug_name;
    private String ug_phone;

    public String getUg_name() {
        return ug_name;
    }

    public void setUg_name(String ug_name) {
        this.ug_name = ug_name;
    }

    public String getUg_phone() {
        return ug_phone;
    }

    public void setUg_phone(String ug_phone) {
        this.ug_phone = ug_phone;
    }

    public String getSecure_fee() {
        return secure_fee;
    }

    public void setSecure_fee(String secure_fee) {
        this.secure_fee = secure_fee;
    }

    public String getSchool_fee() {
        return school_fee;
    }

    public void setSchool_fee(String school_fee) {
        this.school_fee = school_fee;
    }

    public String getOwn_school_fee() {
        return own_school_fee;
    }

    public void setOwn_school_fee(String own_school_fee) {
        this.own_school_fee = own_school_fee;
    }

    public String getBoard_fee() {
        return board_fee;
    }

    public void setBoard_fee(String board_fee) {
        this.board_fee = board_fee;
    }

    public String getBed_fee() {
        return bed_fee;
    }

    public void setBed_fee(String bed_fee) {
        this.bed_fee = bed_fee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getWeChat() {
        return WeChat;
    }

    /**
     * The parameter hides the field, so without this. the assignment would only overwrite the
     * parameter.
     */
    public void setWeChat(String WeChat) {
        this.WeChat = WeChat;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getContactDate() {
        return contactDate;
    }

    public void setContactDate(String contactDate) {
        this.contactDate = contactDate;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public String getIdname() {
        return idname;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getPre_fee() {
        return pre_fee;
    }

    public void setPre_fee(String pre_fee) {
        this.pre_fee = pre_fee;
    }

    public ModSpinner getIntentionCourseMs() {
        return intentionCourseMs;
    }

    public void setIntentionCourseMs(ModSpinner intentionCourseMs) {
        this.intentionCourseMs = intentionCourseMs;
    }

    public ModSpinner getStuStatusMs() {
        return stuStatusMs;
    }

    public void setStuStatusMs(ModSpinner stuStatusMs) {
        this.stuStatusMs = stuStatusMs;
    }

    public ModSpinner getStuSourceMs() {
        return stuSourceMs;
    }

    public void setStuSourceMs(ModSpinner stuSourceMs) {
        this.stuSourceMs = stuSourceMs;
    }

    public ModSpinner getStuClassifyMs() {
        return stuClassifyMs;
    }

    public void setStuClassifyMs(ModSpinner stuClassifyMs) {
        this.stuClassifyMs = stuClassifyMs;
    }

    public ModSpinner getOrderTypeMs() {
        return orderTypeMs;
    }

    public void setOrderTypeMs(ModSpinner orderTypeMs) {
        this.orderTypeMs = orderTypeMs;
    }

    public ModSpinner getOrderWayMs() {
        return orderWayMs;
    }

    public void setOrderWayMs(ModSpinner orderWayMs) {
        this.orderWayMs = orderWayMs;
    }

    public ModSpinner getMateMs() {
        return mateMs;
    }

    public void setMateMs(ModSpinner mateMs) {
        this.mateMs = mateMs;
    }

    public String getStuNo() {
        return stuNo;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

    public String getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(String classInfo) {
        this.classInfo = classInfo;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Returns the raw text stored by setIfboard, or null if it was never set.
     */
    public String getIfboard() {
        return ifboard;
    }

    public void setIfboard(String ifboard) {
        this.ifboard = ifboard;
    }

    public ModSpinner getTerminfo() {
        return terminfo;
    }

    public void setTerminfo(ModSpinner terminfo) {
        this.terminfo = terminfo;
    }

    public ModSpinner getSzinfo() {
        return szinfo;
    }

    public void setSzinfo(ModSpinner szinfo) {
        this.szinfo = szinfo;
    }

    public ModSpinner getAdda() {
        return adda;
    }

    public void setAdda(ModSpinner adda) {
        this.adda = adda;
    }

    public ModSpinner getAddb() {
        return addb;
    }

    public void setAddb(ModSpinner addb) {
        this.addb = addb;
    }

    public String getAddc() {
        return addc;
    }

    public void setAddc(String addc) {
        this.addc = addc;
    }

    public String getSoldier() {
        return soldier;
    }

    public void setSoldier(String soldier) {
        this.soldier = soldier;
    }

    public String getNoteDate() {
        return noteDate;
    }

    public void setNoteDate(String noteDate) {
        this.noteDate = noteDate;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getPassportno() {
        return passportno;
    }

    public void setPassportno(String passportno) {
        this.passportno = passportno;
    }

    public Pair getStu_status() {
        return stu_status;
    }

    public void setStu_status(Pair stu_status) {
        this.stu_status = stu_status;
    }

    public String getTime_flo() {
        return time_flo;
    }

    public void setTime_flo(String time_flo) {
        this.time_flo = time_flo;
    }

    public String getTime_pre() {
        return time_pre;
    }

    public void setTime_pre(String time_pre) {
        this.time_pre = time_pre;
    }

    public String getTime_fee() {
        return time_fee;
    }

    public void setTime_fee(String time_fee) {
        this.time_fee = time_fee;
    }

    public String getTime_in() {
        return time_in;
    }

    /**
     * Stores the text as given, with no check against time_fee or time_pre.
     */
    public void setTime_in(String time_in) {
        this.time_in = time_in;
    }
}
