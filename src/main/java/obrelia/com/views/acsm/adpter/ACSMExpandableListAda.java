/*
 * Feeds an ExpandableListView with lesson groups, each holding child rows for its videos and,
 * after them, its tests. Group views record their arrow ImageView by group position so
 * setIndicatorState can swap the up and down icons. Child views decide video versus test layout by
 * comparing the child index with the group's online video list. They derive the progress text from
 * the play count and watched time. Expansion events go to an optional OnGroupExpandedListener.
 */
package obrelia.com.views.acsm.adpter;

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

public class ACSMExpandableListAda extends BaseExpandableListAdapter {

    private static final String TAG = "IndicatorExpandableList";

    /**
     * Filled only in getGroupView, so setIndicatorState must be called only for a group whose view
     * has been bound; otherwise get returns null.
     */
    private SparseArray<ImageView> mIndicators; // 保存组图标ImageView

    private LayoutInflater inflater;
    private Context mcontext;
    private List<LessonParent> listdata;
    /**
     * Reassigned to the current group's list on every child bind, so its value always belongs to
     * the last group drawn.
     */
    private List<LessonChild> listchild = new ArrayList<>();

    private OnGroupExpandedListener mOnGroupExpandedListener;

    public ACSMExpandableListAda(List<LessonParent> listdata, Context mcontext) {
        this.listdata = listdata;
        this.mcontext = mcontext;
        mIndicators = new SparseArray<ImageView>();
    }

    public void setOnGroupExpandedListener(OnGroupExpandedListener onGroupExpandedListener) {
        mOnGroupExpandedListener = onGroupExpandedListener;
    }

    public void setIndicatorState(int groupPosition, boolean isExpand) {
        if (isExpand) {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.icon_up);
        } else {
            // 闭合
            mIndicators.get(groupPosition).setImageResource(R.mipmap.icon_down);
        }

    }

    @Override
    public int getGroupCount() {
        return listdata.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null reports zero children, so the list never asks it for a child.
        return listdata.get(groupPosition).getList() != null ?  listdata.get(groupPosition).getList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listdata.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return listdata.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so the same child index in different groups returns the same id
        // value.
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
        GroupViewHolder groupHolder;
        if (convertView == null) {
            // The inflater is only fetched when a row must be created; recycled rows reuse the
            // holder stored in the tag.
            inflater = (LayoutInflater) mcontext.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_acsmparent, parent, false);
            groupHolder = new GroupViewHolder();
            groupHolder.tv_lesson = convertView.findViewById(R.id.tv_lesson);
            groupHolder.tv_status = convertView.findViewById(R.id.tv_status);
            groupHolder.ivIndicator = convertView.findViewById(R.id.tv_jiantou);
            groupHolder.img_right = convertView.findViewById(R.id.img_right);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        groupHolder.tv_lesson.setText(listdata.get(groupPosition).getContentName());
        groupHolder.tv_status.setText(listdata.get(groupPosition).getLearningState());
        // Learning code "0" shows the unmarked icon, and every other value shows the selected
        // icon.
        if (listdata.get(groupPosition).getLearningCode().equals("0")){
            groupHolder.img_right.setImageResource(R.mipmap.icon_yesnomarl);
        }else{
            groupHolder.img_right.setImageResource(R.mipmap.icon_yesselect);
        }
        // Rebinding the group refreshes this entry, so the arrow state stays tied to the view now
        // showing this position.
        mIndicators.put(groupPosition, groupHolder.ivIndicator);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Log.i("getChild", "子被调用");
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            inflater = (LayoutInflater) mcontext.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_acsmchild, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_cource = convertView.findViewById(R.id.tv_cource);
            childViewHolder.tv_alltime = convertView.findViewById(R.id.tv_alltime);
            childViewHolder.tv_progress = convertView.findViewById(R.id.tv_progress);
            childViewHolder.img_title = convertView.findViewById(R.id.img_title);
            childViewHolder.ll_video = convertView.findViewById(R.id.ll_video);
            childViewHolder.img_test = convertView.findViewById(R.id.img_test);
            childViewHolder.tv_test = convertView.findViewById(R.id.tv_test);
            childViewHolder.img_rightchild = convertView.findViewById(R.id.img_rightchild);
            childViewHolder.img_status = convertView.findViewById(R.id.img_status);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        listchild = listdata.get(groupPosition).getList();
        childViewHolder.tv_cource.setText(listchild.get(childPosition).getVideoName()); //视频名称

        // Children whose index is at or past the video count are test rows. With 3 videos and 4
        // children, child 3 shows the test icon and name and hides the video layout.
        if (childPosition > listdata.get(groupPosition).getOnlineVideoInfoList().size() - 1) {
            childViewHolder.ll_video.setVisibility(View.GONE);
            childViewHolder.img_rightchild.setVisibility(View.GONE);
            childViewHolder.img_test.setVisibility(View.VISIBLE);
            childViewHolder.tv_test.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.ll_video.setVisibility(View.VISIBLE);
            childViewHolder.img_rightchild.setVisibility(View.VISIBLE);
            childViewHolder.img_test.setVisibility(View.GONE);
            childViewHolder.tv_test.setVisibility(View.GONE);
        }
        // Only the status icon from this block survives, because the block below replaces the
        // text. Empty means not started, "0" means in progress, and anything else means finished.
        // A null value shows the not-started icon.
        if (listchild.get(childPosition).getPlayCountStr() != null) {
            if (listchild.get(childPosition).getPlayCountStr().equals("")) {
                childViewHolder.tv_progress.setText("未学习");
                childViewHolder.img_status.setImageResource(R.mipmap.icon_yesnomarl);
            }else if(listchild.get(childPosition).getPlayCountStr().equals("0")){
                childViewHolder.tv_progress.setText("学习中");
                childViewHolder.img_status.setImageResource(R.mipmap.icon_yesselect);
            }else{
                childViewHolder.tv_progress.setText("已学完");
                childViewHolder.img_status.setImageResource(R.mipmap.icon_yesselect);
            }

        } else {
            childViewHolder.img_status.setImageResource(R.mipmap.icon_yesnomarl);
        }
        if (listchild.get(childPosition).getTestName() != null) {
            childViewHolder.tv_test.setText(listchild.get(childPosition).getTestName());
        }

        // The minutes label uses integer division by 60, so a time of 150 shows "2分钟".
        int allTime = listchild.get(childPosition).getTime();
        String watchTimeStr = listchild.get(childPosition).getWatchTimeStr(); //学习时间
        String playCountStr = listchild.get(childPosition).getPlayCountStr();

        childViewHolder.tv_alltime.setText(allTime / 60 + "分钟"); //时间

        //根据总时间和已观看的时间算出已学习的百分比
        if (playCountStr == null || playCountStr.equals("")){
            childViewHolder.tv_progress.setText("未学习");
        }else if (playCountStr.equals("0")){
            // Watched time 90 with total 300 gives (int)(0.3*100) = 30, shown as "已学30%". With a
            // total of 0, the double division gives Infinity, which the cast turns into
            // Integer.MAX_VALUE, or NaN when watched time is also 0, which becomes 0.
            double watchtime = Double.parseDouble(watchTimeStr);
            int progress = (int) (watchtime / allTime * 100);
            childViewHolder.tv_progress.setText("已学" + progress + "%");
        }else{
            childViewHolder.tv_progress.setText("已学完");
        }
        // The thumbnail is loaded only when the bean has one; otherwise the recycled image view
        // keeps whatever it last showed.
        if (listchild.get(childPosition).getThumbnaile() != null) {
            setPic(childViewHolder.img_title, listchild.get(childPosition).getThumbnaile());
        }
        return convertView;
    }

    /**
     * Holds the group row's views so getGroupView looks them up once per inflated row.
     */
    private class GroupViewHolder {
        TextView tv_lesson;
        TextView tv_status;
        ImageView ivIndicator;
        ImageView img_right;

    }

    /**
     * Holds the child row's views, including both the video block and the test icon and label that
     * the layout switch toggles.
     */
    private class ChildViewHolder {
        TextView tv_cource;
        TextView tv_alltime;
        TextView tv_progress;
        ImageView img_title;
        LinearLayout ll_video; //视频item父布局
        ImageView img_test;
        TextView tv_test;
        ImageView img_rightchild;
        ImageView img_status;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All children are selectable, so taps on both video and test rows reach the list's child
        // click listener.
        return true;
    }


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
     * Loads the image from the path as given, with no URL resolution.
     */
    private void setPic(ImageView imageView, String path) {

        xImg.loadImg(path, imageView);
    }


}
