/*
 * Shows a plain list of strings on the home screen, reusing the grid cell layout
 * item_gridview_home with its icon hidden, so each row shows only the text.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import obrelia.com.R;

/**
 * 主页的 ListView Adapter
 *
 */
public class HomeListViewAda extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference; null gives zero rows.
	 */
	private ArrayList<String> mList;

	public HomeListViewAda(Context mContext, ArrayList<String> list) {
		this.mContext = mContext;
		this.mList = list;
	}

 
	@Override
	public int getCount() {
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList==null?0:(Serializable) mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

 
	
	/**
	 * Holds the cached icon and text views; only the text is ever filled.
	 */
	static class MyHolder{
		private ImageView imageView;
		private TextView tv;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder myHolder=null;
		if(convertView==null){
			myHolder=new MyHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_gridview_home,null);
			
			myHolder.imageView=(ImageView)convertView.findViewById(R.id.imgview_icon);
			myHolder.tv=(TextView)convertView.findViewById(R.id.tv_name);
			
			convertView.setTag(myHolder);
		}else{
			myHolder=(MyHolder)convertView.getTag();
		}
		
		// The icon is hidden on every bind, not only at inflation, because rows are recycled and
		// all share the layout.
		myHolder.imageView.setVisibility(View.GONE);
		myHolder.tv.setText(mList.get(position));
		
		return convertView;
	}

 
 

}
