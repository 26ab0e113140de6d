/*
 * Only forwards the context and span count to GridLayoutManager, adding no behaviour of its own.
 */
package obrelia.com.xset;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager of RecyclerUtil.getGridManaWrap.
 */
public class MaxGridMang extends GridLayoutManager {

    public MaxGridMang(Context context, int spanCount) {
        super(context, spanCount);
    }
}
