/*
 * Holds whether a student has a drop and whether they have a leave, each as a String flag paired
 * with a message; it does not extend AbReq, so it carries no app or version fields.
 */
package obrelia.com.model.req;

/**
 * 是否休学/请假
 */
public class ISLeaveBean {
    private String hasDrop;
    private String hasDropMsg;
    private String hasLeave;
    private String hasLeaveMsg;

    public String getHasDrop() {
        return hasDrop;
    }

    public void setHasDrop(String hasDrop) {
        this.hasDrop = hasDrop;
    }

    public String getHasDropMsg() {
        return hasDropMsg;
    }

    public void setHasDropMsg(String hasDropMsg) {
        this.hasDropMsg = hasDropMsg;
    }

    public String getHasLeave() {
        return hasLeave;
    }

    public void setHasLeave(String hasLeave) {
        this.hasLeave = hasLeave;
    }

    public String getHasLeaveMsg() {
        return hasLeaveMsg;
    }

    public void setHasLeaveMsg(String hasLeaveMsg) {
        this.hasLeaveMsg = hasLeaveMsg;
    }
}
