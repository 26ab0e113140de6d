/*
 * Wraps an API response: a status code and message, plus either one typed result or a list of the
 * same type. Callers set the status with success, suc or one of e1 to e7. Each of these writes a
 * fixed code and message pair matching the table below. The result or list is set separately.
 */
package obrelia.com.model.respmodel;

import java.util.List;

public class Result<T> {

    //  - '0'     代表成功;
    //	- '1'     appid错误;
    //	- '2'     登录信息过期，请重新登录;
    //	- '3'     用户名不存在
    //	- '4'     密码错误，请重新输入
    //	- '5'     旧密码错误
    //	- '6'     您没有绑定邮箱，请联系管理员
    //	- '7'     该邮箱已经被其他用户绑定，请确认

    private String rspCode;
    private String rspMsg;
    private T result;

    private List<T> list;

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    /**
     * Sets code "0" and message "success", but returns nothing, unlike suc.
     */
    public void success() {
        rspCode = "0";
        rspMsg = "success";
    }

    public void e1() {
        rspCode = "1";
        rspMsg = "appid错误";
    }

    public void e2() {
        rspCode = "2";
        rspMsg = "登录信息过期，请重新登录";
    }

    public void e3() {
        rspCode = "3";
        rspMsg = "用户名不存在";
    }

    public void e4() {
        rspCode = "4";
        rspMsg = "密码错误，请重新输入";
    }

    public void e5() {
        rspCode = "5";
        rspMsg = "旧密码错误";
    }

    public void e6() {
        rspCode = "6";
        rspMsg = "您没有绑定邮箱，请联系管理员";
    }

    public void e7() {
        rspCode = "7";
        rspMsg = "该邮箱已经被其他用户绑定，请确认";
    }


    /**
     * Sets the same status as success but returns this, so a caller can write new
     * Result<X>().suc() and chain further setters or return it directly.
     */
    public Result<T> suc() {
        rspCode = "0";
        rspMsg = "success";
        return this;
    }


}
