/*
 * Holds one labelled row: left and right text, a unit, a hinit string, a code and an optional list
 * of Pair choices. The three-argument constructor fills only left, right and unit; the rest start
 * null and are set later.
 */
package obrelia.com.views.bodyinfo.bean;

import java.util.List;
import obrelia.com.model.rsp.Pair;

/**
 * 基本信息行: 左标题/右值/单位, list 为可选项
 */
public class BaseInfoBean {
    private String left;
    private String right;
    private String unit;
    private String hinit;
    /**
     * Nothing here keeps code matching an entry of list. ToolUtil.getDefSelect can find code
     * within list, returning 0 when no entry matches and -1 when list is null or empty.
     */
    private String code;
    private List<Pair> list;

    public BaseInfoBean() {
    }

    public BaseInfoBean(String left, String right, String unit) {
        this.left = left;
        this.right = right;
        this.unit = unit;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHinit() {
        return hinit;
    }

    public void setHinit(String hinit) {
        this.hinit = hinit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Pair> getList() {
        return list;
    }

    public void setList(List<Pair> list) {
        this.list = list;
    }
}
