/*
 * Binds StuInc search results to rows of item_stusearch, one student per row. Each bind fills
 * eleven TextViews with the name, number, ID number, school zone, term, class, dormitory, both
 * teachers and phone. Rows are recycled through a MyHolder kept in the view tag. Only the phone
 * TextView is passed to LinkifySpannableUtils.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

import obrelia.com.R;
import obrelia.com.model.respmodel.StuInc;
import obrelia.com.util.LinkifySpannableUtils;

public class StuSearchAda extends BaseAdapter {
	/**
	 * Kept by reference; getCount treats null as an empty list.
	 */
	private ArrayList<StuInc> mList;
	private Context mContext;

	public StuSearchAda(Context mContext, ArrayList<StuInc> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? 0 : (Serializable) mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		// The eleven lookups happen once per inflated row; later binds read them back from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_stusearch, null);
			holder = new MyHolder();
			holder.stu_sea_stucname = (TextView) convertView.findViewById(R.id.stu_sea_stucname);
			holder.stu_sea_stucno = (TextView) convertView.findViewById(R.id.stu_sea_stucno);
			holder.stu_sea_idno = (TextView) convertView.findViewById(R.id.stu_sea_idno);
			holder.stu_sea_stucschoolzone = (TextView) convertView.findViewById(R.id.stu_sea_stucschoolzone);
			holder.stu_sea_stucterm = (TextView) convertView.findViewById(R.id.stu_sea_stucterm);
			holder.stu_sea_stucclass = (TextView) convertView.findViewById(R.id.stu_sea_stucclass);
			holder.stu_sea_stucdormbuild = (TextView) convertView.findViewById(R.id.stu_sea_stucdormbuild);
			holder.stu_sea_stucdormno = (TextView) convertView.findViewById(R.id.stu_sea_stucdormno);
			holder.stu_zsteacher = (TextView) convertView.findViewById(R.id.stu_zsteacher);
			holder.stu_jyteacher = (TextView) convertView.findViewById(R.id.stu_jyteacher);
			holder.stu_sea_stumobile = (TextView) convertView.findViewById(R.id.stu_sea_stumobile);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		// Positions come from the framework below getCount, so the list is non-null here.
		StuInc stuInc = mList.get(position);
		// Fields are set only for a non-null record, each taken straight from its getter.
		if (!StringUtil.isNul(stuInc)) {
			holder.stu_sea_stucname.setText(stuInc.getStuName());
			holder.stu_sea_stucno.setText(stuInc.getStuNo());
			holder.stu_sea_idno.setText(stuInc.getStuIdNo());
			holder.stu_sea_stucschoolzone.setText(stuInc.getStuSchoolZone());
			holder.stu_sea_stucterm.setText(stuInc.getStuTerm());
			holder.stu_sea_stucclass.setText(stuInc.getStuClass());
			holder.stu_sea_stucdormbuild.setText(stuInc.getStuDormBuild());
			holder.stu_sea_stucdormno.setText(stuInc.getStuDormNo());
			holder.stu_zsteacher.setText(stuInc.getStuZSteacher());
			holder.stu_jyteacher.setText(stuInc.getStuJYteacher());
			// This is set before the span call below, so that call is given a TextView holding
			// this row's number.
			holder.stu_sea_stumobile.setText(stuInc.getStuMobiles());
			// 电话处理
			LinkifySpannableUtils.getInstance().setSpan(mContext,holder.stu_sea_stumobile);
		}
		return convertView;
	}

	/**
	 * Static holder kept in each row's tag, so it carries no reference to the adapter.
	 */
	static class MyHolder {
		private TextView stu_sea_stucname;// 学生姓名
		private TextView stu_sea_stucno;// 学生学号
		private TextView stu_sea_idno;// 身份证号码
		private TextView stu_sea_stucschoolzone;// 学生校区
		private TextView stu_sea_stucterm;// 学生学期
		private TextView stu_sea_stucclass;// 学生班级
		private TextView stu_sea_stucdormbuild;// 学生宿舍楼
		private TextView stu_sea_stucdormno;// 学生宿舍号
		private TextView stu_zsteacher;// 主体老师
		private TextView stu_jyteacher;// 就业指导老师
		private TextView stu_sea_stumobile;// 学生电话

	}

}
