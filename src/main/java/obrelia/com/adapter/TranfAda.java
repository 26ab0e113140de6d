/*
 * Shows a list of XTB items as rows of item_tranemp, writing each item's getxBottom value into a
 * single TextView. A MsgHolder kept in the view tag lets recycled rows skip the lookup.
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
import obrelia.com.model.XTB;

public class TranfAda extends BaseAdapter{

	private List<XTB> mList=null;
	private LayoutInflater mInflater=null;
	private Context mContext=null;

	public TranfAda(List<XTB> list,Context context){
		mList=list;
		this.mContext=context;
		mInflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when there is no list, which matches the zero count.
		return mList==null?null:mList.get(position); 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgHolder msgHolder=null;
		if (convertView==null) {
			msgHolder=new MsgHolder();
			convertView=mInflater.inflate(R.layout.item_tranemp, null);
			msgHolder.item_clteacher=(TextView) convertView.findViewById(R.id.item_clteacher);			
			convertView.setTag(msgHolder);
		}else {
			msgHolder=(MsgHolder) convertView.getTag();
		}
		
		// Entries may be null, and only non-null entries are written.
		if (mList.get(position)!=null) {
			msgHolder.item_clteacher.setText(mList.get(position).getxBottom());
		}
		
		return convertView;
	}
	
	class MsgHolder {
		TextView item_clteacher;
	}

}
