/*
 * Lists exams, with each row showing name, duration and question count, subject, type and
 * division, date and time ranges, a campus-district-term line, and the exam's classes as labels in
 * a FlowView. Two buttons per row act on the bound exam: one opens the URL built from its QR
 * address with a VIEW intent, and the other hands the exam to the hosting context through
 * UpStuInfo. The context passed in must implement UpStuInfo, because the constructor casts it.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.customview.FlowView;
import obrelia.com.model.TestModel;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.util.ComUtils;

public class ExamAda extends BaseAdapter {

	private List<TestModel> msgList = null;
	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private UpStuInfo upStuInfo=null;

	public ExamAda(final List<TestModel> msgList, Context context) {
		this.msgList = msgList;
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		// Throws ClassCastException if the context does not implement UpStuInfo; the cast context
		// receives every upload click.
		upStuInfo= (UpStuInfo) context;
	}

	@Override
	public int getCount() {
		if (msgList == null) {
			return 0;
		}
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		if (msgList == null) {
			return null;
		}
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Records the position of the most recent getView call; it is overwritten on each bind.
	 */
	private int position;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatrolHolder holder = null;
		if (convertView == null) {
			holder = new PatrolHolder();
			convertView = mInflater.inflate(R.layout.item_exam_list, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.img_exam = (ImageView) convertView.findViewById(R.id.img_exam);
			holder.tv_duration= (TextView) convertView.findViewById(R.id.tv_duration);
			holder.tv_curse = (TextView) convertView.findViewById(R.id.tv_curse);
			holder.tv_type= (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_sch_dis_class = (TextView) convertView.findViewById(R.id.tv_sch_dis_class);
			holder.flow_exam_class= (FlowView) convertView.findViewById(R.id.flow_exam_class);
			holder.btn_upstuinfo= (Button) convertView.findViewById(R.id.btn_upstuinfo);
			holder.btn_qraddress= (Button) convertView.findViewById(R.id.btn_qraddress);

			convertView.setTag(holder);
		}else{
			holder = (PatrolHolder) convertView.getTag();
		}
		this.position = position;
		final TestModel examBean = msgList.get(position);

		if (StringUtil.notNull(examBean)) {
			holder.tv_name.setText(examBean.getT_name());           //名称
			// Shows duration and count with fixed suffixes, e.g. duration 90 and count 50 give
			// "90分钟/50题 ".
			holder.tv_duration.setText(examBean.getT_duration()+"分钟/"+examBean.getT_qcount()+"题 ");   //时长 试题数目
			holder.tv_curse.setText(examBean.getT_courseNo().getName());   //科目
			holder.tv_type.setText(examBean.getT_type().getName()+"  "+examBean.getT_div().getName() );   //类型
			holder.tv_date.setText("考试日期："+examBean.getT_startDate()+"~"+examBean.getT_endDate());               //考试起止日期
			holder.tv_time.setText("考试时间："+examBean.getT_startTime()+"~"+examBean.getT_endTime());                //考试起止时间
			Pair t_campus=examBean.getT_campus();                              //校区
			// Campus, district and term each fall back to an empty string when the pair or its
			// name is null, and the three are joined with two spaces, e.g. campus "A", no district
			// and term "C" give "A    C".
			String str_t_campus=t_campus != null&&t_campus.getName()!=null?t_campus.getName():"";
			Pair t_district=examBean.getT_district();                          //学区
			String str_t_district=t_district != null&&t_district.getName()!=null?t_district.getName():"";
			Pair t_term=examBean.getT_term();                                  //学期
			String str_t_term=t_term != null&&t_term.getName()!=null? t_term.getName():"";
			holder.tv_sch_dis_class.setText(str_t_campus+"  "+str_t_district+"  "+str_t_term);   //学年信息
			List<Pair> list=new ArrayList<>();    //班级
			// Classes are copied into a fresh list before being passed to the FlowView, then
			// refreshLabel is called on it.
			list.addAll(examBean.getT_classes());
			holder.flow_exam_class.setFlowList(list);
			holder.flow_exam_class.refreshLabel();

			holder.btn_qraddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty or null QR address makes the click do nothing; otherwise ComUtils
					// turns the address into the URL that the VIEW intent opens.
					if (!ComUtils.isEmptyOrNull(examBean.getT_qrAddress())){
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(ComUtils.getQRAdressUrlPath(examBean.getT_qrAddress()));
						intent.setData(content_url);
						mContext.startActivity(intent);
					}
				}
			});
			holder.btn_upstuinfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// examBean is captured per bind, so the callback gets the exam currently shown
					// in this row.
					upStuInfo.oclUpStuInfo(examBean);
				}
			});
		}

		return convertView;
	}

	private class PatrolHolder {
		private TextView tv_name;
		private ImageView img_exam;
		private TextView tv_duration;
		private  TextView tv_curse;
		private TextView tv_type;
		private TextView tv_date;
		private TextView tv_time;
		private TextView tv_sch_dis_class;
		private FlowView flow_exam_class;
		private Button btn_upstuinfo;
		private Button btn_qraddress;
	}

	/**
	 * Callback that the hosting context implements to receive the exam whose upload button was
	 * pressed.
	 */
	public  interface UpStuInfo{
		public void oclUpStuInfo(TestModel testModel);
	}
}
