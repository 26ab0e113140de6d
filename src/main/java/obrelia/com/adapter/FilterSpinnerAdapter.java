/*
 * Filter spinner adapter that passes its ModSpinner list and context unchanged to SpinnerAda for
 * binding.
 */
package obrelia.com.adapter;

import android.content.Context;

import java.util.List;

import obrelia.com.model.ModSpinner;

/** 筛选下拉 (rows bound by SpinnerAda) */
public class FilterSpinnerAdapter extends SpinnerAda {

    public FilterSpinnerAdapter(List<ModSpinner> list, Context context) {
        super(list, context);
    }
}
