/*
 * Carries a what key with an optional string payload. Built through the one-argument or
 * no-argument constructor, it leaves the payload null.
 */
package com.garsazo.lib.event;

public class xAppMsg {

    private String msgWhat;
    private String msgStr;

    public xAppMsg() {
        super();
    }

    public xAppMsg(String what, String msg) {
        super();
        this.msgWhat = what;
        this.msgStr = msg;
    }

    /**
     * Leaves msgStr null; readers must allow for a message with no payload.
     */
    public xAppMsg(String what) {
        super();
        this.msgWhat = what;
    }

    public String getMsgWhat() {
        return msgWhat;
    }

    public void setMsgWhat(String msgWhat) {
        this.msgWhat = msgWhat;
    }

    public String getMsgStr() {
        return msgStr;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }

}
