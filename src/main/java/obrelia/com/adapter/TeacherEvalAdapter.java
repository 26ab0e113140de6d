/*
 * Lists a teacher's courses for evaluation, showing course type, teacher, time span and evaluation
 * text for each. Courses whose comment status is "0" show an evaluate button that opens AddEvalAct
 * with the course's teacher number; any other status hides the button.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import obrelia.com.R;
import obrelia.com.act.teachereval.AddEvalAct;
import obrelia.com.model.TeacherEvalBean;

/**老师评价课程列表; an unevaluated course ("0") offers the evaluate button.*/
public class TeacherEvalAdapter extends BaseAdapter {
    private Context mContext;
    private List<TeacherEvalBean> mList;

    public TeacherEvalAdapter(Context context, List<TeacherEvalBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teachereval, null);
        }
        TextView type = (TextView) convertView.findViewById(R.id.tv_coursetype);
        TextView teacher = (TextView) convertView.findViewById(R.id.tv_courseteacher);
        TextView time = (TextView) convertView.findViewById(R.id.tv_coursetime);
        TextView content = (TextView) convertView.findViewById(R.id.tv_evalcontent);
        Button eval = (Button) convertView.findViewById(R.id.btn_eval);
        final TeacherEvalBean item = mList.get(position);
        if (item != null) {
            type.setText(item.getCourseType());
            teacher.setText(item.getCourseTeacher());
            // Joins start and end with " - ", so 08:00 and 09:30 show as "08:00 - 09:30".
            time.setText(item.getStartTime() + " - " + item.getEndTime());
            content.setText(item.getContent());
            // equals is called on the literal, so a null status hides the button as any non-"0"
            // value does.
            boolean unEvaluated = "0".equals(item.getCommStatus());
            eval.setVisibility(unEvaluated ? View.VISIBLE : View.GONE);
            // The listener is set even while the button is hidden, and it captures this row's
            // item, so the extra carries that course's teacher number.
            eval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting from mContext needs an Activity context; an application context
                    // would need FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(mContext, AddEvalAct.class);
                    intent.putExtra("teacher_no", item.getTeacher_no());
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
