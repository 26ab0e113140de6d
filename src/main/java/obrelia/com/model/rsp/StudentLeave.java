/*
 * Holds one student leave record as a mutable bean: every field starts null and is read and
 * written only through its own getter and setter, with no checks, conversion or derived values.
 * Dates, the day count and the two permission flags are kept as strings exactly as given, so any
 * parsing or comparison is left to the caller. Pair fields hold an object reference, so the same
 * object passed to a setter is the one later returned by its getter.
 */
package obrelia.com.model.rsp;

public class StudentLeave {

    /**
     * Kept as a plain string like every other time value here; nothing orders it against
     * approvalDate or the leave dates.
     */
    private String salesSubmitTime;
    private String repeaterTermText;
    private String repeaterCourseText;
    private String repeaterComments;
    /**
     * This and leaveApprovalEmployee are separate from approvalResult and approvalEmployee below,
     * so setting one pair leaves the other null or unchanged.
     */
    private Pair salesApprovalResult;
    private Pair leaveApprovalEmployee;

    private String attachmentPath;  //	附件路径
    private String leaveNo;  //	请假NO
    private String leaveStartDate;  //	请假开始时间
    private String leaveEndDate;  //	请假结束时间
    /**
     * A string, not a number: setLeaveDays stores any text, and nothing recomputes it from
     * leaveStartDate and leaveEndDate, so callers must keep the three consistent themselves.
     */
    private String leaveDays;  //	请假天数
    private Pair course;  //	课程
    private Pair approvalResult;  //	审批结果
    /**
     * Independent of approvalResult: setting a result neither clears nor requires this text.
     */
    private String notThroughReason;  //	未通过原因
    private Pair campus;  //	校区
    private Pair term;  //	期数
    private Pair district;  //	学区
    private Pair classInfo;  //	班级
    private Pair approvalEmployee;  //	审批人
    private String studentName;  //	学生姓名
    private String mobile;  //	手机
    private String leaveReason;  //	请假原因
    private String approvalDate;  //	审批日期
    /**
     * canEdit and canBack are string flags with no default, so an unset flag reads as null and
     * comparisons on them need to handle null.
     */
    private String canEdit;
    private String canBack;

    public String getSalesSubmitTime() {
        return salesSubmitTime;
    }

    public void setSalesSubmitTime(String salesSubmitTime) {
        this.salesSubmitTime = salesSubmitTime;
    }

    public String getRepeaterTermText() {
        return repeaterTermText;
    }

    public void setRepeaterTermText(String repeaterTermText) {
        this.repeaterTermText = repeaterTermText;
    }

    public String getRepeaterCourseText() {
        return repeaterCourseText;
    }

    public void setRepeaterCourseText(String repeaterCourseText) {
        this.repeaterCourseText = repeaterCourseText;
    }

    public String getRepeaterComments() {
        return repeaterComments;
    }

    public void setRepeaterComments(String repeaterComments) {
        this.repeaterComments = repeaterComments;
    }

    public Pair getSalesApprovalResult() {
        return salesApprovalResult;
    }

    public void setSalesApprovalResult(Pair salesApprovalResult) {
        this.salesApprovalResult = salesApprovalResult;
    }

    public Pair getLeaveApprovalEmployee() {
        return leaveApprovalEmployee;
    }

    public void setLeaveApprovalEmployee(Pair leaveApprovalEmployee) {
        this.leaveApprovalEmployee = leaveApprovalEmployee;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getLeaveNo() {
        return leaveNo;
    }

    /**
     * Any string, including null or an empty one, simply replaces the current number; nothing
     * checks for duplicates across records.
     */
    public void setLeaveNo(String leaveNo) {
        this.leaveNo = leaveNo;
    }

    public String getLeaveStartDate() {
        return leaveStartDate;
    }

    public void setLeaveStartDate(String leaveStartDate) {
        this.leaveStartDate = leaveStartDate;
    }

    public String getLeaveEndDate() {
        return leaveEndDate;
    }

    public void setLeaveEndDate(String leaveEndDate) {
        this.leaveEndDate = leaveEndDate;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this record too.
     */
    public Pair getCourse() {
        return course;
    }

    public void setCourse(Pair course) {
        this.course = course;
    }

    public Pair getApprovalResult() {
        return approvalResult;
    }

    public void setApprovalResult(Pair approvalResult) {
        this.approvalResult = approvalResult;
    }

    public String getNotThroughReason() {
        return notThroughReason;
    }

    public void setNotThroughReason(String notThroughReason) {
        this.notThroughReason = notThroughReason;
    }

    public Pair getCampus() {
        return campus;
    }

    public void setCampus(Pair campus) {
        this.campus = campus;
    }

    public Pair getTerm() {
        return term;
    }

    public void setTerm(Pair term) {
        this.term = term;
    }

    public Pair getDistrict() {
        return district;
    }

    public void setDistrict(Pair district) {
        this.district = district;
    }

    public Pair getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(Pair classInfo) {
        this.classInfo = classInfo;
    }

    public Pair getApprovalEmployee() {
        return approvalEmployee;
    }

    public void setApprovalEmployee(Pair approvalEmployee) {
        this.approvalEmployee = approvalEmployee;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getCanBack() {
        return canBack;
    }

    public void setCanBack(String canBack) {
        this.canBack = canBack;
    }
}
