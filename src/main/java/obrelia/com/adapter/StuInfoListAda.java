/*
 * Binds a list of TrainInfo records to rows of the item_enrollmgact layout, one record per row.
 * Each bind fills the name, phone, order type, intended course, status, order date, QQ and WeChat
 * texts from the record and its nested flow data. It then attaches long-press listeners that copy
 * the phone, QQ or WeChat value to the clipboard. Rows are recycled through a MyHolder kept in the
 * view tag, so all eight fields of a non-null record are overwritten on every bind.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;

import java.util.ArrayList;

import obrelia.com.R;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.train.TrainInfo;
import obrelia.com.model.respmodel.train.Train_Flow;
import obrelia.com.util.ComUtils;
import obrelia.com.util.LinkifySpannableUtils;

public class StuInfoListAda extends BaseAdapter {
	/**
	 * Backing list, kept by reference as given; getCount reports a null list as zero rows.
	 */
	private ArrayList<TrainInfo> mList;
	private Context mContext;

	public StuInfoListAda(Context mContext, ArrayList<TrainInfo> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? 0 : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id names a different record once the list order
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		// The eight TextViews are looked up only for a newly inflated row; a recycled row gets
		// them back from its tag, which avoids findViewById calls while scrolling.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_enrollmgact, null);
			holder = new MyHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_mobilephone = (TextView) convertView.findViewById(R.id.tv_mobilephone);
			holder.tv_ordertype = (TextView) convertView.findViewById(R.id.tv_ordertype);
			holder.tv_intencourse = (TextView) convertView.findViewById(R.id.tv_intencourse);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_orderdate = (TextView) convertView.findViewById(R.id.tv_orderdate);
			holder.tv_qq = (TextView) convertView.findViewById(R.id.tv_qq);
			holder.tv_wechat = (TextView) convertView.findViewById(R.id.tv_wechat);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		// getView is only asked for positions below getCount, so a null list never reaches this
		// get.
		final TrainInfo trainInfo = mList.get(position);

		if(StringUtil.notNull(trainInfo)){
			holder.tv_name.setText(trainInfo.getT_name());
			holder.tv_mobilephone.setText(trainInfo.getT_phoneNum());
			
			// Order type comes from the last status of the flow, and either may be null; the empty
			// text then clears whatever a recycled row showed before.
			if(trainInfo.getTrain_flow()!=null && trainInfo.getTrain_flow().getFlow_last_status() != null){
				holder.tv_ordertype.setText(trainInfo.getTrain_flow().getFlow_last_status().getName());
			}else{
				holder.tv_ordertype.setText("");
			}
			
			Pair t_courseset = trainInfo.getT_courseset();
			if(StringUtil.notNull(t_courseset)){
				holder.tv_intencourse.setText(t_courseset.getName());
			}else{
				holder.tv_intencourse.setText("");
			}
			
			Pair t_status = trainInfo.getT_status();
			if(StringUtil.notNull(t_status)){
				holder.tv_status.setText(t_status.getName());
			}else{
				holder.tv_status.setText("");
			}
			
			// The date is formatted by ComUtils.convert2DateStr from the flow's last time; like
			// the order type, it is cleared when there is no flow.
			Train_Flow train_flow = trainInfo.getTrain_flow();
			if(train_flow!=null){
				holder.tv_orderdate.setText(ComUtils.convert2DateStr(train_flow.getFlow_last_time()));
			}else{
				holder.tv_orderdate.setText("");
			}
			// The prefix stays even without a number: a null QQ shows just "QQ：", while "12345"
			// shows "QQ：12345". The long-press listener below copies only the bare number.
			holder.tv_qq.setText("QQ：" + (trainInfo.getT_qq()==null?"":trainInfo.getT_qq()) );
			holder.tv_wechat.setText(trainInfo.getT_wechat());
			
			//链接
			LinkifySpannableUtils.getInstance().setSpan(mContext, holder.tv_mobilephone);
			// The span calls run on every bind, after setText, and each one is given a TextView
			// that now holds this record's text.
			LinkifySpannableUtils.getInstance().setSpan(mContext, holder.tv_qq);
			LinkifySpannableUtils.getInstance().setSpan(mContext, holder.tv_wechat);
			
			// Listeners are replaced on every bind so that each one captures this row's trainInfo.
			// A long press reads the value at press time and copies null as empty text, and
			// returning true consumes the long press.
			holder.tv_mobilephone.setOnLongClickListener(new View.OnLongClickListener() {
				
				// The android.text ClipboardManager is used, which is why the deprecation warning
				// is suppressed; the cast holds because the clipboard service returns a subclass
				// of it.
				@SuppressWarnings("deprecation")
				@Override
				public boolean onLongClick(View v) {
					ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(trainInfo.getT_phoneNum()==null?"":trainInfo.getT_phoneNum());
					MisaviaToast.show("手机号复制成功");
					return true;
				}
			});
			holder.tv_qq.setOnLongClickListener(new View.OnLongClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public boolean onLongClick(View v) {
					ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(trainInfo.getT_qq()==null?"":trainInfo.getT_qq());
					MisaviaToast.show("qq号复制成功");
					return true;
				}
			});
			holder.tv_wechat.setOnLongClickListener(new View.OnLongClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public boolean onLongClick(View v) {
					ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(trainInfo.getT_wechat()==null?"":trainInfo.getT_wechat());
					MisaviaToast.show("微信号复制成功");
					return true;
				}
			});
		}

		return convertView;
	}

	/**
	 * Holder cached in each row's tag; being static, it keeps no reference to the adapter.
	 */
	static class MyHolder {
		private TextView tv_name;
		private TextView tv_mobilephone;
		private TextView tv_ordertype;
		private TextView tv_intencourse;
		private TextView tv_status;
		private TextView tv_orderdate;
		private TextView tv_qq;
		private TextView tv_wechat;
	}
	
	
}
