/*
 * Holds one student leave request as nine strings and seven Pair values. The strings cover the
 * leave number, dates, day count, student contact, reason, approval date and rejection reason. The
 * Pair values link the request to its course, campus, district, class, approver, approval result
 * and term. It has only plain accessors and is not Serializable.
 */
package obrelia.com.model.respmodel;

public class StudentLeave {
    /**
     * leaveDays is stored independently of leaveStartDate and leaveEndDate. Nothing here computes
     * or checks it, so a span of three calendar days may still carry "2" or "" if that is what the
     * caller set. notThroughReason has no tie to approvalResult and is not cleared when the result
     * changes.
     */
    private String leaveNo, leaveStartDate, leaveEndDate, leaveDays, studentName,
    mobile, leaveReason, approvalDate, notThroughReason;
    /**
     * Each related entity is held as a Pair rather than its own model type. Any Pair left unset
     * stays null, so readers must null-check it before calling methods on it.
     */
    private Pair course, campus, district, classInfo, approvalEmployee, approvalResult, term;

    public String getLeaveNo() {
        return leaveNo;
    }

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
}
