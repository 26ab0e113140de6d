/*
 * Flat tree data: each item names its parent by parentId and itself by curId, plus a name and a
 * code; Node extends it with real links.
 */
package obrelia.com.model;

/**
 * 树节点数据
 */
public class NodeResource {
    private String parentId;
    private String curId;
    private String name;
    private String code;

    public NodeResource() {
    }

    /**
     * Arguments are assigned in the order parentId, curId, name, code, so swapping the first two
     * silently inverts the relation.
     */
    public NodeResource(String parentId, String curId, String name, String code) {
        this.parentId = parentId;
        this.curId = curId;
        this.name = name;
        this.code = code;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCurId() {
        return curId;
    }

    public void setCurId(String curId) {
        this.curId = curId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
