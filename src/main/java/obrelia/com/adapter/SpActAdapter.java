/*
 * Adds no behaviour of its own; its only constructor hands the context and activity list straight
 * to SpActListAda.
 */
package obrelia.com.adapter;

import android.content.Context;

import java.util.ArrayList;

import obrelia.com.model.SpActBean;

/** 活动列表 (rows bound by SpActListAda) */
public class SpActAdapter extends SpActListAda {

    public SpActAdapter(Context context, ArrayList<SpActBean> list) {
        super(context, list);
    }
}
