/*
 * Binds news items to list rows with title, release time, view count and a thumbnail, reusing row
 * views through a Holder stored in each view's tag. Each thumbnail is loaded through IdcsUtil from
 * the path ComUtils.getPicPath builds out of the item's image path.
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

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.DynamicBean;
import obrelia.com.util.ComUtils;

/**赛普动态列表*/
public class DynamicAdapter extends BaseAdapter {
    private Context mContext;
    private List<DynamicBean> mList;

    public DynamicAdapter(Context context, List<DynamicBean> list) {
        mContext = context;
        mList = list;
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
        Holder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, null);
            h = new Holder();
            h.title = (TextView) convertView.findViewById(R.id.tv_title);
            h.time = (TextView) convertView.findViewById(R.id.tv_releasetime);
            h.scan = (TextView) convertView.findViewById(R.id.tv_scancount);
            h.img = (ImageView) convertView.findViewById(R.id.img_small_dynamic);
            // The holder rides in the tag so a reused view skips the four findViewById calls.
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        DynamicBean item = mList.get(position);
        // A null item binds nothing, so a reused row keeps its old texts and image.
        if (item != null) {
            h.title.setText(item.getTitle());
            h.time.setText(item.getReleaseTime());
            h.scan.setText(item.getScanCount());
            // The image path goes through ComUtils.getPicPath before loading, and icon_deerr is
            // passed as the drawable resource for this load.
            IdcsUtil.loadImg(h.img, ComUtils.getPicPath(item.getImglpath()), R.mipmap.icon_deerr);
        }
        return convertView;
    }

    /**
     * Static, so holders keep no link to the adapter.
     */
    static class Holder {
        TextView title, time, scan;
        ImageView img;
    }
}
