/*
 * Describes one request: a what key copied into the posted xNtRsp, the request string, and
 * optional debug, md5 and appid strings. These are all plain fields with no checks.
 */
package com.garsazo.lib.model;

public class xNtReq {

    private String what;
    private String reqStr;
    private String debugMsg;
    private String md5Str;
    private String appid;

    public xNtReq() {
        super();
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public String getDebugMsg() {
        return debugMsg;
    }

    public void setDebugMsg(String debugMsg) {
        this.debugMsg = debugMsg;
    }

    public String getReqStr() {
        return reqStr;
    }

    public void setReqStr(String reqStr) {
        this.reqStr = reqStr;
    }

    /**
     * Leaves debugMsg, md5Str and appid null until their setters are called.
     */
    public xNtReq(String what, String reqStr) {
        this.what = what;
        this.reqStr = reqStr;
    }

    /**
     * Sets the debug message as well, leaving md5Str and appid null.
     */
    public xNtReq(String what, String reqStr, String debugMsg) {
        this.what = what;
        this.reqStr = reqStr;
        this.debugMsg = debugMsg;
    }

    public String getMd5Str() {
        return md5Str;
    }

    public void setMd5Str(String md5Str) {
        this.md5Str = md5Str;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
