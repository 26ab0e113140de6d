/*
 * Course list adapter that only hands its context and CourseBean list on to CourseAda.
 */
package obrelia.com.adapter;

import android.content.Context;

import java.util.List;

import obrelia.com.model.CourseBean;

/** 课程列表 (rows bound by CourseAda) */
public class CourseAdapter extends CourseAda {

    public CourseAdapter(Context context, List<CourseBean> list) {
        super(context, list);
    }
}
