/*
 * Flow layout tag item: a Pair plus a select flag that is false on construction.
 */
package obrelia.com.model.ctx;

import obrelia.com.model.rsp.Pair;

/**
 * 流式标签项: Pair 加选中状态
 */
public class Flow extends Pair {
    private boolean select;

    public Flow() {
    }

    /**
     * Copies code, name and addition out of the given Pair through its getters; select starts
     * false.
     */
    public Flow(Pair pair) {
        super(pair.getCode(), pair.getName(), pair.getAddition());
    }

    public Flow(String code, String name, String addition) {
        super(code, name, addition);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
