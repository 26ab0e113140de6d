/*
 * Term plan list adapter that passes its context and CoursePlan list unchanged to CoursePlanAda
 * for binding.
 */
package obrelia.com.adapter;

import android.content.Context;

import java.util.List;

import obrelia.com.model.CoursePlan;

/** 学期计划列表 (rows bound by CoursePlanAda) */
public class CoursePlanAdapter extends CoursePlanAda {

    public CoursePlanAdapter(Context context, List<CoursePlan> list) {
        super(context, list);
    }
}
