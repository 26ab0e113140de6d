/*
 * Settings request for changing the password or sending feedback: the session token, old and new
 * passwords and the content text, on top of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * 设置请求: 修改密码/意见反馈
 */
public class SetQ extends AbReq {
    private String token;
    private String oldPsw;
    private String newPsw;
    /**
     * Feedback text, separate from the two password fields, which is how one class can carry
     * either kind of request.
     */
    private String content;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOldPsw() {
        return oldPsw;
    }

    public void setOldPsw(String oldPsw) {
        this.oldPsw = oldPsw;
    }

    public String getNewPsw() {
        return newPsw;
    }

    public void setNewPsw(String newPsw) {
        this.newPsw = newPsw;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
