/*
 * Generic operation request: the session token, a target id, a type and an op, all Strings, so
 * what they mean depends on the call that receives them.
 */
package obrelia.com.model.req;

/**
 * 操作请求
 */
public class Opq extends AbReq {
    private String token;
    private String id;
    private String type;
    private String op;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
