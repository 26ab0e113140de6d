/*
 * Request acting on one id with an opcode; unlike Opq it has no token field.
 */
package obrelia.com.model.req;

/**
 * 按 id 操作请求
 */
public class PlsQ extends AbReq {
    private String id;
    private String opcode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }
}
