/*
 * Only forwards the context to LinearLayoutManager, so it lays items out vertically with nothing
 * added.
 */
package obrelia.com.xset;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager of RecyclerUtil.getLinManaWrap.
 */
public class MaxLinMang extends LinearLayoutManager {

    public MaxLinMang(Context context) {
        super(context);
    }
}
