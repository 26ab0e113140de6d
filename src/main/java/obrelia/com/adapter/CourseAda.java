/*
 * Lists courses, filling each item_courselist row with the course name and with label-prefixed
 * teacher, classroom, period range and planned start time; the labels come from string resources.
 * An optional flag chosen at construction hides the teacher line on every row. Row views are
 * cached in CourseHolder through the view tag.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.CourseBean;

/**
 * 课程列表
 *
 */
public class CourseAda extends BaseAdapter {

	private Context mContext = null;
	private List<CourseBean> mCourseList = null;

	private LayoutInflater mInflater = null;
	/**
	 * 0 by default; only the value 1 hides the teacher view, and any other value shows it.
	 */
	private int mFlag = 0;

	/**
	 * 构造函数
	 * @param context
	 * @param courseList
	 */
	public CourseAda(Context context, List<CourseBean> courseList) {
		mContext = context;
		mCourseList = courseList;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param courseList  课程列表
	 * @param flag 功能标识  1：不显示老师
	 */
	public CourseAda(Context context, List<CourseBean> courseList, int flag) {
		mContext = context;
		mCourseList = courseList;
		mInflater = LayoutInflater.from(context);
		mFlag = flag;
	}

	@Override
	public int getCount() {
		if (mCourseList == null) {
			return 0;
		}
		return mCourseList.size();
	}

	@Override
	public Object getItem(int position) {
		if (mCourseList == null) {
			return null;
		}
		return mCourseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseHolder holder = null;
		if(convertView == null) {
			holder = new CourseHolder();
			convertView = mInflater.inflate(R.layout.item_courselist, null);
			holder.item_clnameT = (TextView) convertView.findViewById(R.id.item_clname);
			holder.item_clteacherT = (TextView) convertView.findViewById(R.id.item_clteacher);
			holder.item_clclassroomT = (TextView) convertView.findViewById(R.id.item_clclassroom);
			holder.item_cldelayT = (TextView) convertView.findViewById(R.id.item_cldelay);
			holder.item_cltimeT = (TextView) convertView.findViewById(R.id.item_cltime);

			convertView.setTag(holder);
		} else {
			holder = (CourseHolder) convertView.getTag();
		}

		// Visibility is applied on each bind, before the null check, so recycled rows follow mFlag
		// even when the item is skipped.
		if(mFlag == 1) {
			holder.item_clteacherT.setVisibility(View.GONE);
		} else {
			holder.item_clteacherT.setVisibility(View.VISIBLE);
		}

		CourseBean item = mCourseList.get(position);
		// StringUtil.isNul from the shared library decides when an entry is skipped; a skipped row
		// keeps whatever text it last showed.
		if(StringUtil.isNul(item)) {
			return convertView;
		} else {
			holder.item_clnameT.setText(item.getCourseName());
			holder.item_clteacherT.setText(mContext.getString(R.string.cl_tearcher) + item.getCourseTeacher());
			holder.item_clclassroomT.setText(mContext.getString(R.string.cl_classroom) + item.getCourseClassRoom());
			// Period range is label + begin + "~" + end, so begin 3 and end 4 give the label
			// followed by "3~4".
			holder.item_cldelayT.setText(mContext.getString(R.string.cl_delay) + item.getCourseDelay_begin() + "~" + item.getCourseDelay_end());
			holder.item_cltimeT.setText(mContext.getString(R.string.cl_time) + item.getCourseTime());
		}
		return convertView;
	}

	static class CourseHolder {
		TextView item_clnameT;			//课程名称
		TextView item_clteacherT;		//老师
		TextView item_clclassroomT;	//教室
		TextView item_cldelayT;		//时间节数
		TextView item_cltimeT;			//计划开课时间
	}

}
