/*
 * Holds a leave count and its message as two independent strings; setting one never updates the
 * other, and both start null.
 */
package obrelia.com.model.rsp;

public class TimeBean {

    private String leaveTimesMsg;
    public String getLeaveTimesMsg() {
        return leaveTimesMsg;
    }
    public void setLeaveTimesMsg(String leaveTimesMsg) {
        this.leaveTimesMsg = leaveTimesMsg;
    }

    private String leaveTimes;

    public String getLeaveTimes() {
        return leaveTimes;
    }

    public void setLeaveTimes(String leaveTimes) {
        this.leaveTimes = leaveTimes;
    }

}
