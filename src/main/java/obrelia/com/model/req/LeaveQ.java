/*
 * Leave request, used both for paging through leaves and for sending one: the session token, page,
 * leave number, course, start and end dates, number of days and reason, on top of the AbReq
 * fields.
 */
package obrelia.com.model.req;

/**
 * 请假请求
 */
public class LeaveQ extends AbReq {
    private String token;
    /**
     * The page number as a String, for list calls.
     */
    private String page;
    /**
     * Identifies an existing leave; it stays null until set.
     */
    private String leaveNo;
    private String course;
    /**
     * Start date, end date and day count are three independent Strings; nothing in this class
     * checks that leaveDays agrees with the span from leaveStartDate to leaveEndDate, or that the
     * end comes after the start.
     */
    private String leaveStartDate;
    private String leaveEndDate;
    private String leaveDays;
    /**
     * Free-text reason, with no length check here.
     */
    private String leaveReason;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLeaveNo() {
        return leaveNo;
    }

    public void setLeaveNo(String leaveNo) {
        this.leaveNo = leaveNo;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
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

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }
}
