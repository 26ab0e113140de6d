package com.garsazo.lib.model;

/**
 * Reply event: what is the request's xNtReq.what, msg the reply body.
 */
public class xNtRsp {

    private String what;
    private String msg;

    public xNtRsp() {
    }

    public xNtRsp(String what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
