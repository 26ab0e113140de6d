/*
 * Fills a list of ClassroomBean entries into rows that show the title, classification, release
 * time, scan count and a thumbnail. Views are found once per inflated row and kept in a MyHolder
 * tag, and each bind copies the bean's fields into them. The thumbnail goes through
 * IdcsUtil.loadImg with the path ComUtils.getPicPath builds from the bean's thumbnail value.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misavia.idcsollib.util.IdcsUtil;

import java.util.ArrayList;

import obrelia.com.R;
import obrelia.com.model.ClassroomBean;
import obrelia.com.util.ComUtils;

/**
 * 课堂风采
 */
public class ClassRoomAda extends BaseAdapter {
    private Context mContext;
    private ArrayList<ClassroomBean> mList;

    public ClassRoomAda(Context pContext, ArrayList<ClassroomBean> pList) {
        mContext = pContext;
        mList = pList;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty, and getItem returns null for it.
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
        if (convertView == null) {
            holder = new MyHolder();
            // Only a fresh row is inflated and searched; recycled rows reuse the holder from their
            // tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classroom, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_classify = (TextView) convertView.findViewById(R.id.tv_classify);
            holder.tv_release_time = (TextView) convertView.findViewById(R.id.tv_release_time);
            holder.tv_already_browser = (TextView) convertView.findViewById(R.id.tv_already_browser);
            holder.img_small_classroom = (ImageView) convertView.findViewById(R.id.img_small_classroom);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        ClassroomBean classroom = mList.get(position);
        // A null bean is not dereferenced; binding is skipped for it.
        if (classroom != null) {
            holder.tv_title.setText(classroom.getTitle());
            holder.tv_classify.setText(classroom.getClassify());
            holder.tv_release_time.setText(classroom.getReleaseTime());
            holder.tv_already_browser.setText(classroom.getScanCount());
            // Passes the icon_deerr mipmap along with the built path. loadImg is called on every
            // bind, so a recycled view is pointed at this row's path.
            IdcsUtil.loadImg(holder.img_small_classroom, ComUtils.getPicPath(classroom.getThumbnail()), R.mipmap.icon_deerr);
        }
        return convertView;
    }

    static class MyHolder {
        private TextView tv_title;
        private TextView tv_classify;
        private TextView tv_release_time;
        private TextView tv_already_browser;
        private ImageView img_small_classroom;
    }
}
