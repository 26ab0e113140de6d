/*
 * Adapts a list of LessonParent groups, each holding LessonChild entries, into an expandable list
 * of lesson rows and their video or test rows. getGroupView binds the title, a state text, a done
 * icon and an up/down arrow, and records that arrow in mIndicators by group position so
 * setIndicatorState can flip it later. getChildView decides per child whether it is a video or a
 * test row by comparing its position with the group's video count, then fills the duration,
 * progress text, status icon and thumbnail. Group expansion is forwarded to an optional
 * OnGroupExpandedListener.
 */
package obrelia.com.views.onlineeducation.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.lib.util.xImg;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.views.onlineeducation.bean.LessonChild;
import obrelia.com.views.onlineeducation.bean.LessonParent;
import obrelia.com.views.onlineeducation.bean.OnGroupExpandedListener;

public class ExpandableLislAdapter extends BaseExpandableListAdapter {

    /**
     * Replaced by the current group's child list on every getChildView call, so the initial empty
     * list is only a placeholder.
     */
    private List<LessonChild> listchild = new ArrayList<>();

    private static final String TAG = "IndicatorExpandableList";
    private List<LessonParent> listdata;
    private Context mcontext;
    private OnGroupExpandedListener mOnGroupExpandedListener;
    /**
     * Maps a group position to the arrow ImageView last bound for it; each getGroupView call for
     * that position replaces the entry.
     */
    private SparseArray<ImageView> mIndicators;
    private LayoutInflater inflater;
    public ExpandableLislAdapter(List<LessonParent> listdata,Context mcontext) {
        this.listdata=listdata;
        this.mcontext=mcontext;
        mIndicators = new SparseArray<>();
    }

    public void setOnGroupExpandedListener(OnGroupExpandedListener onGroupExpandedListener) {
        mOnGroupExpandedListener = onGroupExpandedListener;
    }

    /**
     * Needs getGroupView to have bound this position first, because the arrow is looked up in
     * mIndicators; up icon when expanded, down icon when collapsed.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.icon_up);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.icon_down);
        }
    }


    @Override
    public int getGroupCount() {
        return listdata.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null counts as having zero children.
        int size=0;
        if(listdata.get(groupPosition).getList()!=null){
            size=listdata.get(groupPosition).getList().size();
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listdata.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listdata.get(groupPosition).getList().get(childPosition);
    }

    /**
     * Ids are plain positions, so a child id is only its index inside its own group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflates and caches a holder in the view tag only for a new row; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_lessonparent, parent, false);
            holder = new GroupViewHolder();
            holder.tv_lesson = (TextView) convertView.findViewById(R.id.tv_lesson);
            holder.tv_status=(TextView)convertView.findViewById(R.id.tv_status);
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.tv_jiantou);
            holder.img_right=(ImageView)convertView.findViewById(R.id.img_right);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tv_lesson.setText(listdata.get(groupPosition).getContentName());
        holder.tv_status.setText(listdata.get(groupPosition).getLearningState());
        // A learning code of "0" shows the not-marked icon; any other code shows the selected
        // icon.
        if(listdata.get(groupPosition).getLearningCode().equals("0")){
            holder.img_right.setImageResource(R.mipmap.icon_yesnomarl);
        }else{
            holder.img_right.setImageResource(R.mipmap.icon_yesselect);
        }
        // The arrow must be registered before setIndicatorState runs, since that method reads it
        // back from mIndicators.
        mIndicators.put(groupPosition, holder.ivIndicator);
        setIndicatorState(groupPosition, isExpanded);

        return convertView;
    }

    private class GroupViewHolder {
        TextView tv_lesson;
        ImageView img_right;
        ImageView ivIndicator;
        TextView tv_status;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Log.i("getChild","子被调用");
        ChildViewHolder holder;
        if (convertView == null) {
            inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_lessonchild, parent, false);
            holder = new ChildViewHolder();
            holder.tv_cource=(TextView)convertView.findViewById(R.id.tv_cource);
            holder.tv_alltime=(TextView)convertView.findViewById(R.id.tv_alltime);
            holder.tv_progress=(TextView)convertView.findViewById(R.id.tv_progress);
            holder.img_title=(ImageView)convertView.findViewById(R.id.img_title);
            holder.ll_video=(LinearLayout)convertView.findViewById(R.id.ll_video);
            holder.img_test=(ImageView)convertView.findViewById(R.id.img_test);
            holder.tv_test=(TextView)convertView.findViewById(R.id.tv_test);
            holder.img_rightchild=(ImageView)convertView.findViewById(R.id.img_rightchild);
            holder.img_status=(ImageView)convertView.findViewById(R.id.img_status);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Points the shared field at this group's children so the lookups below read from it.
        listchild=listdata.get(groupPosition).getList();
        holder.tv_cource.setText(listchild.get(childPosition).getVideoName());

        // Children past the end of the group's video list are test rows. With 3 videos, positions
        // 0 to 2 show the video block and right arrow, and position 3 onward hides them and shows
        // the test icon and text instead.
        if(childPosition>listdata.get(groupPosition).getOnlineVideoInfoList().size()-1){
            holder.ll_video.setVisibility(View.GONE);
            holder.img_rightchild.setVisibility(View.GONE);
            holder.img_test.setVisibility(View.VISIBLE);
            holder.tv_test.setVisibility(View.VISIBLE);
        }else{
            holder.ll_video.setVisibility(View.VISIBLE);
            holder.img_rightchild.setVisibility(View.VISIBLE);
            holder.img_test.setVisibility(View.GONE);
            holder.tv_test.setVisibility(View.GONE);
        }
        // Sets the icon and a first progress label from playCountStr: empty means not started, "0"
        // means in progress, anything else means finished. The block further down sets the label
        // again, so only the icon from this step lasts.
        if(listchild.get(childPosition).getPlayCountStr()!=null) {
            if (listchild.get(childPosition).getPlayCountStr().equals("")) {
                holder.tv_progress.setText("未学习");
                holder.img_status.setImageResource(R.mipmap.icon_yesnomarl);
            } else if (listchild.get(childPosition).getPlayCountStr().equals("0")) {
                holder.tv_progress.setText("学习中");
                holder.img_status.setImageResource(R.mipmap.icon_yesselect);
            } else {
                holder.tv_progress.setText("已学完");
                holder.img_status.setImageResource(R.mipmap.icon_yesselect);
            }
        }

        if(listchild.get(childPosition).getTestName()!=null){
            holder.tv_test.setText(listchild.get(childPosition).getTestName());
        }


        // A play count of "0" marks a part-watched item, so watchTime is needed below to compute
        // its percentage.
        int time=listchild.get(childPosition).getTime();
        String watchTime=listchild.get(childPosition).getWatchTimeStr();
        String playCount=listchild.get(childPosition).getPlayCountStr();
        // Integer division drops the remainder, so a time of 150 shows 2 minutes.
        holder.tv_alltime.setText(time/60+"分钟");
        if(playCount!=null&&!playCount.equals("")){
            if(playCount.equals("0")) {
                // watchTime is parsed as a number and divided by the total time, then truncated: a
                // watchTime of "90" with time 120 gives 75 percent.
                double percent = (Double.parseDouble(watchTime) / (double) time)*100;
                holder.tv_progress.setText("已学" + (int) percent + "%");
            }else {
                holder.tv_progress.setText("已学完");
            }
        }else{
            holder.tv_progress.setText("未学习");
        }

        // Only a non-null thumbnail is handed to the image loader.
        if(listchild.get(childPosition).getThumbnaile()!=null){
            setPic(holder.img_title,listchild.get(childPosition).getThumbnaile());
        }


        return convertView;
    }

    /**
     * Returning true lets the list deliver clicks on child rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ChildViewHolder {
        TextView tv_cource;
        TextView tv_alltime;
        ImageView img_rightchild;
        TextView tv_test;
        TextView tv_progress;
        ImageView img_status;
        ImageView img_title;
        LinearLayout ll_video;
        ImageView img_test;
    }

    /**
     * Collapse only logs, but expansion is passed on to the listener when one has been set.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        Log.d(TAG, "onGroupExpanded() called with: groupPosition = [" + groupPosition + "]");
        if (mOnGroupExpandedListener != null) {
            mOnGroupExpandedListener.onGroupExpanded(groupPosition);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Log.d(TAG, "onGroupCollapsed() called with: groupPosition = [" + groupPosition + "]");
    }
    /**
     * Delegates to xImg.loadImg with the URL string and target view.
     */
    private void setPic(ImageView imageView, String img) {
        xImg.loadImg(img,imageView);
    }
}
