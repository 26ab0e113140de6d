/*
 * Holds one student record of 47 fields with plain accessors and no logic or validation. Twelve
 * fields are Pair objects, each carrying a code, a name and a reserve value; the other 35,
 * including fees, dates and phone numbers, are Strings. Setters store the Pair references they
 * receive, so a Pair shared between two Stu objects, or kept by the caller, changes in both places
 * when it is changed. Any field that was never set reads as null.
 */
package obrelia.com.model.respmodel;

/**
 * 学员
 */
public class Stu {
    /**
     * name, realname and idname are three separate strings, and setting one never fills or changes
     * the others.
     */
    private String id;
    private String notetime;
    private String name;
    private String realname;
    private String idname;
    private String idno;
    private String passportno;
    /**
     * adda and addb are Pair values but addc is a plain String, so the third part carries no code
     * and is read with getAddc directly rather than through getCode or getName.
     */
    private Pair adda;
    private Pair addb;
    private String addc;
    /**
     * phone and phones are distinct fields, and nothing keeps them consistent.
     */
    private String phone;
    private String phones;
    private String wechat;
    private String qq;
    /**
     * follow_type, course, status and follow_method are Pairs. Reading a code from one needs a
     * null check first, because getFollow_type().getCode() throws NullPointerException when that
     * Pair was never set.
     */
    private Pair follow_type;
    private Pair course;
    /**
     * status and stu_status are separate Pair fields, so updating one leaves the other as it was.
     */
    private Pair status;
    private Pair follow_method;
    private String follow_content;
    /**
     * The follow dates are strings, so comparing last_follow_date with next_connect_date by
     * compareTo only works when both use one fixed-width format; "3-5" sorts after "12-01".
     */
    private String last_follow_date;
    private String next_connect_date;
    private String remark;
    private Pair source;
    private Pair type;
    private Pair mate;
    /**
     * pre_fee, the six fee fields after roomInfo and time_fee are all Strings. To total them,
     * parse each one and skip nulls: adding the strings "100" and "50" with + gives "10050", not
     * 150.
     */
    private String pre_fee;
    private String stuNo;
    private String classInfo;
    private String roomInfo;
    private String school_fee;
    private String own_school_fee;
    private String board_pre_fee;
    private String board_fee;
    private String bed_fee;
    private String secure_fee;
    /**
     * ifboard and soldier are strings rather than booleans, so their possible values are whatever
     * text is set, and no check limits them.
     */
    private String ifboard;
    private String soldier;
    /**
     * terminfo and szinfo are Pairs, while classInfo and roomInfo above are plain strings with no
     * code attached.
     */
    private Pair terminfo;
    private Pair szinfo;
    private String teacherName;
    /**
     * ug_name and ug_phone are two plain strings with no link to the phone field above.
     */
    private String ug_name;
    private String ug_phone;
    private Pair stu_status;
    /**
     * The four time_ fields are independent strings, and no order is enforced between them.
     */
    private String time_fee;
    private String time_flo;
    private String time_in;
    private String time_pre;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotetime() {
        return notetime;
    }

    public void setNotetime(String notetime) {
        this.notetime = notetime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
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

    public String getPassportno() {
        return passportno;
    }

    public void setPassportno(String passportno) {
        this.passportno = passportno;
    }

    public Pair getAdda() {
        return adda;
    }

    public void setAdda(Pair adda) {
        this.adda = adda;
    }

    public Pair getAddb() {
        return addb;
    }

    public void setAddb(Pair addb) {
        this.addb = addb;
    }

    public String getAddc() {
        return addc;
    }

    public void setAddc(String addc) {
        this.addc = addc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Returns the stored Pair itself, so calling setCode on the result also changes this Stu.
     */
    public Pair getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(Pair follow_type) {
        this.follow_type = follow_type;
    }

    public Pair getCourse() {
        return course;
    }

    public void setCourse(Pair course) {
        this.course = course;
    }

    public Pair getStatus() {
        return status;
    }

    /**
     * Replaces the whole Pair reference instead of copying values into the old one, so other
     * holders of the old Pair keep its values.
     */
    public void setStatus(Pair status) {
        this.status = status;
    }

    public Pair getFollow_method() {
        return follow_method;
    }

    public void setFollow_method(Pair follow_method) {
        this.follow_method = follow_method;
    }

    public String getFollow_content() {
        return follow_content;
    }

    public void setFollow_content(String follow_content) {
        this.follow_content = follow_content;
    }

    public String getLast_follow_date() {
        return last_follow_date;
    }

    public void setLast_follow_date(String last_follow_date) {
        this.last_follow_date = last_follow_date;
    }

    public String getNext_connect_date() {
        return next_connect_date;
    }

    public void setNext_connect_date(String next_connect_date) {
        this.next_connect_date = next_connect_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Pair getSource() {
        return source;
    }

    public void setSource(Pair source) {
        this.source = source;
    }

    public Pair getType() {
        return type;
    }

    public void setType(Pair type) {
        this.type = type;
    }

    public Pair getMate() {
        return mate;
    }

    public void setMate(Pair mate) {
        this.mate = mate;
    }

    public String getPre_fee() {
        return pre_fee;
    }

    public void setPre_fee(String pre_fee) {
        this.pre_fee = pre_fee;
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

    public String getBoard_pre_fee() {
        return board_pre_fee;
    }

    public void setBoard_pre_fee(String board_pre_fee) {
        this.board_pre_fee = board_pre_fee;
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

    public String getSecure_fee() {
        return secure_fee;
    }

    public void setSecure_fee(String secure_fee) {
        this.secure_fee = secure_fee;
    }

    public String getIfboard() {
        return ifboard;
    }

    public void setIfboard(String ifboard) {
        this.ifboard = ifboard;
    }

    public String getSoldier() {
        return soldier;
    }

    public void setSoldier(String soldier) {
        this.soldier = soldier;
    }

    public Pair getTerminfo() {
        return terminfo;
    }

    public void setTerminfo(Pair terminfo) {
        this.terminfo = terminfo;
    }

    public Pair getSzinfo() {
        return szinfo;
    }

    public void setSzinfo(Pair szinfo) {
        this.szinfo = szinfo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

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

    public Pair getStu_status() {
        return stu_status;
    }

    public void setStu_status(Pair stu_status) {
        this.stu_status = stu_status;
    }

    public String getTime_fee() {
        return time_fee;
    }

    public void setTime_fee(String time_fee) {
        this.time_fee = time_fee;
    }

    public String getTime_flo() {
        return time_flo;
    }

    public void setTime_flo(String time_flo) {
        this.time_flo = time_flo;
    }

    public String getTime_in() {
        return time_in;
    }

    public void setTime_in(String time_in) {
        this.time_in = time_in;
    }

    public String getTime_pre() {
        return time_pre;
    }

    public void setTime_pre(String time_pre) {
        this.time_pre = time_pre;
    }
}
