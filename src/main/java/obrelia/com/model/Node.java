/*
 * Tree node that adds checked and expanded flags, a parent link and a child list to the
 * NodeResource data it extends.
 */
package obrelia.com.model;

import java.util.List;

/**
 * 树节点
 */
public class Node extends NodeResource {
    private boolean checked;
    private boolean expanded;
    /**
     * Parent and children are separate references set independently; callers must keep them
     * consistent, and both are null until set.
     */
    private Node parent;
    private List<Node> children;

    public Node() {
    }

    public Node(String parentId, String curId, String name, String code) {
        super(parentId, curId, name, code);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public void setChildren(List<Node> children) {
        this.children = children;
    }
}
