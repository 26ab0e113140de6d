/*
 * Partner unit list adapter that passes its context and CoopInfoAll list unchanged to CoopAda to
 * bind.
 */
package obrelia.com.adapter;

import android.content.Context;

import java.util.List;

import obrelia.com.model.requmodel.CoopInfoAll;

/** 合作单位列表 (rows bound by CoopAda) */
public class CoopInfoAdapter extends CoopAda {

    public CoopInfoAdapter(Context context, List<CoopInfoAll> list) {
        super(context, list);
    }
}
