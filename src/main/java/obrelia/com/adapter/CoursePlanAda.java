/*
 * Lists teaching plans, showing each plan's course name and begin date in an item_courseplan row,
 * with the two text views cached in CourseHolder through the row's tag.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.CoursePlan;

/**
 * 教学计划列表
 *
 */
public class CoursePlanAda extends BaseAdapter {

	/**
	 * Held by reference; null makes the list empty, and changes to the list appear after
	 * notifyDataSetChanged.
	 */
	private List<CoursePlan> mCoursePlans = null;
	private LayoutInflater mInflater = null;

	/**
	 * 构造函数
	 * @param context
	 * @param coursePlans
	 */
	public CoursePlanAda(Context context, List<CoursePlan> coursePlans) {
		mCoursePlans = coursePlans;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (mCoursePlans == null) {
			return 0;
		}
		return mCoursePlans.size();
	}

	@Override
	public Object getItem(int position) {
		if (mCoursePlans == null) {
			return null;
		}
		return mCoursePlans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseHolder holder = null;
		if (convertView == null) {
			holder = new CourseHolder();
			// Inflated with no parent, so layout params on the row's root element are dropped.
			convertView = mInflater.inflate(R.layout.item_courseplan, null);
			holder.courseNameT = (TextView) convertView.findViewById(R.id.item_coursename);
			holder.beginDateT = (TextView) convertView.findViewById(R.id.item_begindate);
			
			convertView.setTag(holder);
		}else{
			holder = (CourseHolder) convertView.getTag();
		}
		
		CoursePlan item = mCoursePlans.get(position);
		// A null plan leaves the row's views as they were.
		if (item != null) {
			holder.courseNameT.setText(item.getCourseName());
			holder.beginDateT.setText(item.getCourseBeginDate());
		}
		return convertView;
	}
	
	static class CourseHolder {
		
		private TextView courseNameT;
		private TextView beginDateT;
	}

}
