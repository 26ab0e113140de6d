/*
 * Shows a list of CommentBean entries as rows of a name and its content text, recycling row views
 * through a MyHolder stored in the view tag.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import obrelia.com.R;
import obrelia.com.model.CommentBean;

/**
 * 选择评价
 */
public class CommentAda extends BaseAdapter {
    private Context mContext;
    private ArrayList<CommentBean> mList;

    /**
     * Keeps the caller's list and context. The list is read on each getView, so changes to it show
     * after notifyDataSetChanged.
     */
    public CommentAda(Context pContext, ArrayList<CommentBean> pList) {
        mContext = pContext;
        mList = pList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // A holder is built only when a row is first inflated; a recycled view brings its holder
        // in the tag.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comm, null);
            holder.tv_comm_name = (TextView) convertView.findViewById(R.id.tv_comm_name);
            holder.tv_comm_content = (TextView) convertView.findViewById(R.id.tv_comm_content);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        CommentBean commentBean = mList.get(position);
        // A null entry is not dereferenced; binding is skipped for it.
        if (commentBean != null) {
            holder.tv_comm_name.setText(commentBean.getName());
            holder.tv_comm_content.setText(commentBean.getContent());
        }
        return convertView;
    }


    /**
     * Holds the two text views found once per inflated row.
     */
    static class MyHolder {
        private TextView tv_comm_name;
        private TextView tv_comm_content;
    }
}
