/*
 * Adapts a list holding one of two model types to item_referral rows with a title and a content
 * line, the type being chosen by a flag given at construction.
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
import obrelia.com.model.IntrorAllInfo;
import obrelia.com.model.XTB_IntroRes;

public class ReferralListAda extends BaseAdapter {
    private Context mContext;
    private boolean mShowTop;
    /**
     * The element type depends on mFlg; getView casts each element, so a list that does not match
     * the flag throws ClassCastException.
     */
    private ArrayList<?> mList;
    private int mFlg = 0;//0: XTB_IntroRes列表，其它: IntrorAllInfo列表

    public ReferralListAda(Context context, ArrayList<?> mList, int flg, boolean showTop) {
        this.mContext = context;
        this.mList = mList;
        this.mFlg = flg;
        this.mShowTop = showTop;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_referral, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // Title visibility is applied on every bind, so recycled rows follow mShowTop as well.
        if (mShowTop) {
            holder.tv_title.setVisibility(View.VISIBLE);
        } else {
            holder.tv_title.setVisibility(View.GONE);
        }

        // Flag 0 fills both title and content from XTB_IntroRes; any other flag fills only the
        // content from IntrorAllInfo and never sets the title text.
        if (mFlg == 0) {
            XTB_IntroRes modInfo = (XTB_IntroRes) mList.get(position);
            if (modInfo != null) {
                holder.tv_title.setText(modInfo.getxTop());
                holder.tv_content.setText(modInfo.getxBottom());
            }
        } else {
            IntrorAllInfo accountInfo = (IntrorAllInfo) mList.get(position);
            if (accountInfo != null) {
                holder.tv_content.setText(accountInfo.getInfo_inTx());
            }
        }
        return convertView;
    }

    /**
     * Holds the two text views in the row's tag so recycled rows skip the lookups.
     */
    static class MyHolder {
        private TextView tv_title;
        private TextView tv_content;
    }
}
