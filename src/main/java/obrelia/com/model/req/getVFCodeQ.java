/*
 * Request bean with two String fields, opCode and registerNo, set and read through plain accessors
 * with no checks, so null and empty values pass through unchanged.
 */
package obrelia.com.model.req;

/**
 * 获取验证码请求
 */
public class getVFCodeQ extends AbReq {
    private String opCode;
    private String registerNo;

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }
}
