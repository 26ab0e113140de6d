/*
 * Binds StuAgentBean items to item_enrollment rows showing name, phone, registration time, a level
 * label, a status and, when the agent has a positive next count, a tappable count. Two flags fixed
 * at construction shape every row: one labels all rows as first or second level, and the other
 * shows or hides the level block. Tapping the count opens InvitePeopleAct with the agent's id.
 * Tapping the row opens EnrolmentDetailAct with the item passed as a JSON string.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;

import obrelia.com.R;
import obrelia.com.act.enrollment.EnrolmentDetailAct;
import obrelia.com.act.my.InvitePeopleAct;
import obrelia.com.model.StuAgentBean;

/**
 * 代理通用列表
 */
public class StuAgentListAda extends BaseAdapter {
    private Context mContext;
    private ArrayList<StuAgentBean> mList;
    private boolean mShowLevel;//是否显示下级情况
    private boolean mShowSec;//是否显示为二级代理

    public StuAgentListAda(Context con, ArrayList<StuAgentBean> list, boolean showsec, boolean showlevel) {
        this.mContext = con;
        this.mList = list;
        this.mShowSec = showsec;
        this.mShowLevel = showlevel;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_enrollment, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_mobilephone = (TextView) convertView.findViewById(R.id.tv_mobilephone);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.level_l = (LinearLayout) convertView.findViewById(R.id.level_l);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_resstatus = (TextView) convertView.findViewById(R.id.tv_resstatus);
            holder.countl = (LinearLayout) convertView.findViewById(R.id.countl);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            // Applied only at inflation; since mShowLevel never changes, recycled rows keep the
            // right visibility.
            if (mShowLevel) {
                holder.level_l.setVisibility(View.VISIBLE);
            } else {
                holder.level_l.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        StuAgentBean modeInfo = mList.get(position);
        if (modeInfo != null) {
            holder.tv_name.setText(modeInfo.getName());
            holder.tv_mobilephone.setText(modeInfo.getPhone());
            holder.tv_time.setText(modeInfo.getRegisterTime());//注册时间
            // The level label depends only on the adapter flag, not on the item, so every row
            // shows the same level text.
            if (mShowSec) {//显示二级代理
                holder.tv_type.setText(mContext.getString(R.string.leveltwo));
            } else {//显示一级代理
                holder.tv_type.setText(mContext.getString(R.string.levelone));
            }
            holder.tv_resstatus.setText(modeInfo.getResStatus());
            // An empty count is read as "0"; a value that is not a whole number makes
            // Integer.parseInt throw NumberFormatException.
            String str_nextcount = StringUtil.isEmpty(modeInfo.getNextCount()) ? "0" : modeInfo.getNextCount();
            int nextcount = Integer.parseInt(str_nextcount);
            // For example, a count of "3" shows the count layout with 3 followed by the
            // agent_nextcountenum string, while 0 or below hides it.
            if (nextcount > 0) {
                holder.countl.setVisibility(View.VISIBLE);
                String str_count = nextcount + mContext.getString(R.string.agent_nextcountenum);
                holder.tv_count.setText(str_count);

                // Opens the invite list with agentsec set to true and the agent id; the item is
                // looked up by position when clicked, so it reflects the list at click time.
                holder.tv_count.setOnClickListener(new OnMultClickListener() {
                    @Override
                    public void onMultClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, InvitePeopleAct.class);
                        intent.putExtra("agentsec", true);
                        intent.putExtra("agentid", mList.get(position).getId());
                        mContext.startActivity(intent);
                    }
                });

            } else {
                holder.countl.setVisibility(View.GONE);
            }

            // The whole row opens the detail screen, passing the item serialized with fastjson
            // under the stuagentbean key. Listeners are set on each bind so recycled rows point at
            // their current position.
            convertView.setOnClickListener(new OnMultClickListener() {
                @Override
                public void onMultClick(View v) {
                    Intent intent = new Intent(mContext, EnrolmentDetailAct.class);
                    intent.putExtra("stuagentbean", JSON.toJSONString(mList.get(position)));
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Holder cached in the row's tag.
     */
    static class MyHolder {
        private TextView tv_name;
        private TextView tv_mobilephone;
        private TextView tv_time;
        private LinearLayout level_l;
        private TextView tv_type;
        private TextView tv_resstatus;
        private LinearLayout countl;
        private TextView tv_count;
    }
}
