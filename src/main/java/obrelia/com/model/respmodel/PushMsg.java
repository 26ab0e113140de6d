/*
 * Holds one notification's id, name, public_date and msg_content as strings. Nothing is parsed or
 * checked, so a public_date that was never set reads as null rather than a default date.
 */
package obrelia.com.model.respmodel;

/**
 * 通知消息
 */
public class PushMsg {
    private String id;
    private String name;
    private String public_date;
    private String msg_content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublic_date() {
        return public_date;
    }

    public void setPublic_date(String public_date) {
        this.public_date = public_date;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }
}
