/*
 * Binds LessonBean entries into course cards showing a name, learning, test and certificate state
 * texts, a video count with total minutes, a thumbnail and status icons. Code fields pick the
 * icons and visibility: learning code "0" hides the test and certificate parts, cert code "1" and
 * test code "2" show passed icons, and notShowState "1" hides the state sections and duration. A
 * click on a card passes the bean and its bound adapter position to ItemClick.
 */
package obrelia.com.views.onlineeducation.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;

import com.garsazo.lib.util.xImg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.onlineeducation.bean.LessonBean;

public class LessonAda extends BaseQuickAdapter<LessonBean, BaseViewHolder> {

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public ItemClick itemClick;



    public LessonAda(@Nullable List<LessonBean> data) {
        super(R.layout.item_onlineeducation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LessonBean item) {

        if (item == null) return;

        // Read at bind time and captured by the click handler below, so a click reports the
        // position this row was bound at.
        final int index = helper.getAdapterPosition();

        // Integer division drops the remainder: a total of 3700 gives 61.
        int devideTime=item.getTotalTime()/60;
        // With 5 videos and 61 minutes the text reads 共5共61分钟.
        String str = "共" + item.getVideoCount() + "共"+devideTime+"分钟";
        helper.setText(R.id.tv_cource, item.getNames()).setText(R.id.tv_progress, item.getLearningState())
                .setText(R.id.tv_ispass, item.getTestState()).setText(R.id.tv_isget, item.getCertState())
                .setText(R.id.tv_alltime, str);

        ImageView img1 = helper.getView(R.id.img_title);
        ImageView img2 = helper.getView(R.id.img_learn);
        ImageView img3 = helper.getView(R.id.img_exam);
        ImageView img4=helper.getView(R.id.img_hascer);

        // setGone with false hides a view and true shows it; learning code "0" hides the test and
        // certificate texts and icons and shows the not-marked learning icon.
        if("0".equals(item.getLearningCode())){
            helper.setGone(R.id.tv_ispass,false);
            helper.setGone(R.id.tv_isget,false);
            setBg(img2,false);
            img3.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);
        }else{
            helper.setGone(R.id.tv_ispass,true);
            helper.setGone(R.id.tv_isget,true);
            setBg(img2,true);

            img3.setVisibility(View.VISIBLE);
            img4.setVisibility(View.VISIBLE);
            // Cert code "1" shows the passed icon; any other value shows the not-passed icon.
            if(item.getCertCode().equals("1")){
                setBg1(img4,true);
            }else{
                setBg1(img4,false);
            }
            // Test code "2" shows the passed icon; any other value shows the not-passed icon.
            if(item.getTestCode().equals("2")){
                setBg1(img3,true);
            }else{
                setBg1(img3,false);
            }
        }
        //notShowState 为 1 时隐藏状态和时长
        if(item.getNotShowState()!=null){
            if(item.getNotShowState().equals("1")){
                helper.setGone(R.id.ll_state,false);
                helper.setGone(R.id.ll_state2,false);
                helper.setGone(R.id.tv_alltime,false);
            }else{
                helper.setGone(R.id.ll_state,true);
                helper.setGone(R.id.ll_state2,true);
                helper.setGone(R.id.tv_alltime,true);
            }
        }else{
            // A null notShowState shows the sections, just as any value other than "1" does.
            helper.setGone(R.id.ll_state,true);
            helper.setGone(R.id.ll_state2,true);
            helper.setGone(R.id.tv_alltime,true);
        }
        setPic(img1, item.getThumbnaile());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClick is called without a null check, so it must be set before a card is
                // clicked.
                itemClick.click(item,index);

            }
        });

    }

    private void setPic(ImageView imageView, String img) {
        xImg.loadImg(img,imageView);
    }
    /**
     * The icon is set as the view background: selected when true, not-marked when false.
     */
    private void setBg(ImageView imageView, boolean clik){
        if(clik)
        imageView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_yesselect, null));
        else
            imageView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_yesnomarl, null));
    }

    /**
     * Like setBg, but false shows the not-passed icon instead of the not-marked one.
     */
    private void setBg1(ImageView imageView, boolean clik){
        if(clik)
            imageView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_yesselect, null));
        else
            imageView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_nopass, null));

    }

    public interface ItemClick{
        void click(LessonBean lessonBean,int index);
    }
}
