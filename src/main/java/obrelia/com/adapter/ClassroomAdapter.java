/*
 * Classroom list adapter that only passes its context and ClassroomBean list to ClassRoomAda,
 * which binds the rows.
 */
package obrelia.com.adapter;

import android.content.Context;

import java.util.ArrayList;

import obrelia.com.model.ClassroomBean;

/** 课堂列表 (rows bound by ClassRoomAda) */
public class ClassroomAdapter extends ClassRoomAda {

    public ClassroomAdapter(Context context, ArrayList<ClassroomBean> list) {
        super(context, list);
    }
}
