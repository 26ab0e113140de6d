/*
 * Binds a list of unit contacts to item_contact rows that show job, name, phone, WeChat and QQ
 * text, and makes the phone field start a dial through ComUtils.toDial. Rows are recycled through
 * ContactHolder, which is stored as the row view's tag so later binds skip the findViewById
 * lookups.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.respmodel.UnitContactInfo;
import obrelia.com.util.ComUtils;

/**
 * 联系人adapter
 *
 */
public class ContactAda extends BaseAdapter {

	/**
	 * Held by reference, not copied; a null list makes the adapter report zero rows.
	 */
	private List<UnitContactInfo> mList = null;
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * 构造函数
	 * @param context
	 * @param list
	 */
	public ContactAda(Context context, List<UnitContactInfo> list) {
		this.mList = list;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		if (mList == null) {
			return null;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactHolder holder = null;
		if (convertView == null) {
			holder = new ContactHolder();
			// Inflated without a parent, so layout params declared on the row's root element are
			// not applied.
			convertView = mInflater.inflate(R.layout.item_contact, null);
			holder.conn_job = (TextView) convertView.findViewById(R.id.conn_job);
			holder.conn_name = (TextView) convertView.findViewById(R.id.conn_name);
			holder.conn_tel = (TextView) convertView.findViewById(R.id.conn_tel);
			holder.conn_wechat = (TextView) convertView.findViewById(R.id.conn_wechat);
			holder.conn_qq = (TextView) convertView.findViewById(R.id.conn_qq);
			convertView.setTag(holder);
		}else{
			holder = (ContactHolder) convertView.getTag();
		}
		UnitContactInfo item = mList.get(position);
		if (!StringUtil.isNul(item)) {
			holder.conn_job.setText(item.getConnJob());
			holder.conn_name.setText(item.getConnName());
			holder.conn_tel.setText(item.getConnTel());
			holder.conn_qq.setText(item.getConnQQ());
			holder.conn_wechat.setText(item.getConnWechat());
		}
		// The number to dial is read back from the displayed text after binding, trimmed of
		// surrounding spaces, and captured for this bind; a new listener is set on each bind, so a
		// recycled row's listener is replaced with one for the current text.
		final String phoneNum = holder.conn_tel.getText().toString().trim();
		holder.conn_tel.setOnClickListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				ComUtils.toDial(phoneNum, mContext);
			}
		});
		return convertView;
	}

	/**
	 * Caches the five text views of one row; created once per inflated row and reused through the
	 * view tag.
	 */
	static class ContactHolder {

		private TextView conn_job;
		private TextView conn_name;
		private TextView conn_tel;
		private TextView conn_wechat;
		private TextView conn_qq;
	}

}
