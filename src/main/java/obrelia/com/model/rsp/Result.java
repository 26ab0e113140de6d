/*
 * Wraps an interface response: rspCode and rspMsg carry the status, while result carries a single
 * item of type T and list carries several. success() marks the object as successful and returns it
 * for chaining. e1 to e7 set the fixed codes "1" to "7", each with its matching Chinese message.
 */
package obrelia.com.model.rsp;

import java.util.List;

/**
 * 放置接口返回的数据
 */
public class Result<T> {
    /**
     * 正常为 0
     * 非正常编码自定义合理即可
     */
    private String rspCode;
    /**
     * 错误时的消息提示
     */
    private String rspMsg;
    /**
     * 业务数据
     */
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
     * 设定业务成功
     */
    public Result<T> success() {
        this.rspCode = "0";
        this.rspMsg = "success";
        return this;
    }

    /**
     * The error setters return void, so unlike success() they cannot end a return statement.
     * Callers set the code first and then return the object.
     */
    public void e1() {
        this.rspCode = "1";
        this.rspMsg = "appid错误";
    }

    public void e2() {
        this.rspCode = "2";
        this.rspMsg = "登录信息过期，请重新登录";
    }

    public void e3() {
        this.rspCode = "3";
        this.rspMsg = "用户名不存在";
    }

    public void e4() {
        this.rspCode = "4";
        this.rspMsg = "密码错误，请重新输入";
    }

    public void e5() {
        this.rspCode = "5";
        this.rspMsg = "旧密码错误";
    }

    public void e6() {
        this.rspCode = "6";
        this.rspMsg = "您没有绑定邮箱，请联系管理员";
    }

    public void e7() {
        this.rspCode = "7";
        this.rspMsg = "该邮箱已经被其他用户绑定，请确认";
    }
}
