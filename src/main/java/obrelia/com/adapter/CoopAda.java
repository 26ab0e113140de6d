/*
 * Shows a list of enterprises, each row with name, address, a combined nature-and-level line, and
 * a marker image shown only for blacklisted entries. Rows are split into two view types by the
 * inBlack flag, so the ListView recycles blacklisted and ordinary rows separately, though both use
 * the item_coop layout and the same CourseHolder cache.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.requmodel.CoopInfoAll;

/**
 * 企业列表
 *
 */
public class CoopAda extends BaseAdapter {

	/**
	 * View type values must stay within 0 to getViewTypeCount() minus one.
	 */
	public final static int viewtype_normaldata = 0; // 可选择数据条目
	public final static int viewtype_blackdata = 1; // 黑名单数据条目
	private List<CoopInfoAll> mCoops = null;
	private LayoutInflater mInflater = null;
	private Context mContext = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public CoopAda(Context context, List<CoopInfoAll> list) {
		mCoops = list;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry, or any inBlack value other than the string "1", counts as ordinary data.
		if (mCoops.get(position) != null && "1".equals(mCoops.get(position).getInBlack())) {
			return viewtype_blackdata;
		}
		return viewtype_normaldata;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		if (mCoops == null) {
			return 0;
		}
		return mCoops.size();
	}

	@Override
	public Object getItem(int position) {
		if (mCoops == null) {
			return null;
		}
		return mCoops.get(position);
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
			convertView = mInflater.inflate(R.layout.item_coop, null);
			holder.item_coopnameT = (TextView) convertView.findViewById(R.id.item_coopname);
			holder.item_coopaddressT = (TextView) convertView.findViewById(R.id.item_coopaddress);
			holder.item_starnatureT = (TextView) convertView.findViewById(R.id.item_starnature);
			holder.img_black = (ImageView) convertView.findViewById(R.id.img_black);

			convertView.setTag(holder);
		} else {
			holder = (CourseHolder) convertView.getTag();
		}

		CoopInfoAll item = mCoops.get(position);
		// A null entry leaves the row's views untouched and returns the row as it is.
		if (item == null) {
			return convertView;
		}
		holder.item_coopnameT.setText(item.getCoopName());
		
		holder.item_coopaddressT.setText(item.getAddress());
		
		// Joins management nature and level name with six spaces, e.g. "A" and "B" give "A
		// B"; a null part becomes the text "null".
		String natureT = item.getMngrNturName()+"      "+item.getStrLvlName();
		holder.item_starnatureT.setText(natureT);
		
		// Visibility is set both ways because a recycled row may still show the marker from a
		// blacklisted entry.
		if("1".equals(item.getInBlack())) {
			holder.img_black.setVisibility(View.VISIBLE);
		} else {
			holder.img_black.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class CourseHolder {

		private TextView item_coopnameT;
		private TextView item_coopaddressT;
		private TextView item_starnatureT;
		private ImageView img_black;
	}

}
