/*
 * Callback that BottomPop fires with the tapped Pair just before dismissing itself.
 */
package obrelia.com.tool;

import obrelia.com.model.rsp.Pair;

/**
 * BottomPop 选中项回调
 */
public interface BottomPopSelect {
    public void itemSelect(Pair mPair);

}
