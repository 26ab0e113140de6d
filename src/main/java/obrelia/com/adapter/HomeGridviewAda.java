/*
 * Fills the home-screen grid with one cell per HomeGVItemBean, setting an image resource and a
 * name from the bean; cells inflate item_gridview_home and cache their two views in MyHolder
 * through the view tag.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import obrelia.com.R;
import obrelia.com.model.HomeGVItemBean;

/**
 * 主页的 GridView Adapter
 *
 */
public class HomeGridviewAda extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference; a null list gives an empty grid.
	 */
	private ArrayList<HomeGVItemBean> mList;

	public HomeGridviewAda(Context mContext, ArrayList<HomeGVItemBean> list) {
		this.mContext = mContext;
		this.mList = list;
	}
	
	
 
	@Override
	public int getCount() {
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList==null?0:mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

 
	
	static class MyHolder{
		private ImageView imageView;
		private TextView tv;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder myHolder=null;
		if(convertView==null){
			myHolder=new MyHolder();
			// A new inflater is obtained from the context on each inflation rather than kept in a
			// field.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_gridview_home,null);
			
			myHolder.imageView=(ImageView)convertView.findViewById(R.id.imgview_icon);
			myHolder.tv=(TextView)convertView.findViewById(R.id.tv_name);
			
			convertView.setTag(myHolder);
		}else{
			myHolder=(MyHolder)convertView.getTag();
		}
		
		// getImg must return a drawable resource id, since setImageResource expects one.
		myHolder.imageView.setImageResource(mList.get(position).getImg());
		myHolder.tv.setText(mList.get(position).getName());
		
		return convertView;
	}

 
 

}
