/*
 * Fills item_spact rows from SpActBean items with a title, venue, time, cost, registration
 * deadline, registration and comment status labels, and a thumbnail. The current user's type is
 * read once in the constructor and decides, for each inflated row, whether the two status labels
 * appear. Label texts come from string resources, and the venue and cost are prefixed by their
 * resource label.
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
import obrelia.com.model.SpActBean;
import obrelia.com.util.ComUtils;
import obrelia.com.util.StringUtils;

/**
 * 活动列表通用适配器
 */
public class SpActListAda extends BaseAdapter {
    private Context mContext;
    private ArrayList<SpActBean> mList;
    /**
     * User type from StringUtils.getUserType; it is fixed for the adapter's life, so the
     * visibility set at inflation still matches when a row is recycled.
     */
    private int uType = 1;

    public SpActListAda(Context con, ArrayList<SpActBean> list) {
        this.mContext = con;
        this.mList = list;
        uType = StringUtils.getUserType();//获取当前登陆者身份
    }

    @Override
    public int getCount() {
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
        Myholder myholder;
        if (convertView == null) {
            myholder = new Myholder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spact, null);
            myholder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            myholder.tv_hostplace = (TextView) convertView.findViewById(R.id.tv_hostplace);
            myholder.tv_acttime = (TextView) convertView.findViewById(R.id.tv_acttime);
            myholder.tv_joincase = (TextView) convertView.findViewById(R.id.tv_joincase);
            myholder.tv_registendtime = (TextView) convertView.findViewById(R.id.tv_registendtime);
            myholder.tv_regist = (TextView) convertView.findViewById(R.id.tv_regist);
            myholder.tv_comm = (TextView) convertView.findViewById(R.id.tv_comm);
            myholder.img_small_dynamic = (ImageView) convertView.findViewById(R.id.img_small_dynamic);
            // Types 1 to 4 show the registration and comment labels, 5 and 6 hide them, and any
            // other value leaves the layout's default visibility.
            switch (uType) {
                case 1:
                case 2:
                case 3:
                case 4:
                    myholder.tv_regist.setVisibility(View.VISIBLE);
                    myholder.tv_comm.setVisibility(View.VISIBLE);
                    break;
                case 5:
                case 6:
                    myholder.tv_regist.setVisibility(View.GONE);
                    myholder.tv_comm.setVisibility(View.GONE);
                    break;
            }
            convertView.setTag(myholder);
        } else {
            myholder = (Myholder) convertView.getTag();
        }
        SpActBean modInfo = mList.get(position);
        if (modInfo != null) {
            myholder.tv_title.setText(modInfo.getTitle());
            // String concatenation turns a null venue or cost into the text null after the label.
            myholder.tv_hostplace.setText(mContext.getString(R.string.spact_hostplace) + modInfo.getHostPlace());//主会场
            myholder.tv_acttime.setText(modInfo.getActivityTime());//活动时间
            myholder.tv_joincase.setText(mContext.getString(R.string.spact_joincase) + modInfo.getJoinCost());//参会费用
            myholder.tv_registendtime.setText(modInfo.getRegistEndTime());//报名截止
            // Only "0" maps to the not-registered text; any other value, including null because
            // equals is called on the literal, shows the registered text. The comment label on the
            // next line follows the same rule.
            myholder.tv_regist.setText("0".equals(modInfo.getRegistStatus()) ? mContext.getString(R.string.spact_unregist) : mContext.getString(R.string.spact_hasregist));
            myholder.tv_comm.setText("0".equals(modInfo.getCommentStatus()) ? mContext.getString(R.string.spact_uncomm) : mContext.getString(R.string.spact_hascomm));
            // The image path is resolved by ComUtils.getPicPath and loaded into the thumbnail,
            // with icon_deerr passed as the resource argument.
            IdcsUtil.loadImg(myholder.img_small_dynamic, ComUtils.getPicPath(modInfo.getImglpath()), R.mipmap.icon_deerr);
        }
        return convertView;
    }

    /**
     * View cache stored in each row's tag.
     */
    static class Myholder {
        private TextView tv_title;
        private TextView tv_hostplace;
        private TextView tv_acttime;
        private TextView tv_joincase;
        private TextView tv_registendtime;
        private TextView tv_regist;
        private TextView tv_comm;
        private ImageView img_small_dynamic;
    }
}
