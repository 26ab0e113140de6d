/*
 * Binds each question entry to a card showing its title, body, praise count and answer count, plus
 * a praise icon chosen from the isL flag. Taps on the card and on the praise icon are forwarded to
 * the ClickItem given at construction, which decides what to open or request.
 */
package obrelia.com.adapter.ques;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.ques.QueList;

public class QuesHomePageAd extends BaseQuickAdapter<QueList.ListBean,BaseViewHolder> {
    private ClickItem clickItem;

    public QuesHomePageAd(ClickItem clickItem,int layoutResId, @Nullable List<QueList.ListBean> data) {
        super(layoutResId, data);
        this.clickItem = clickItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueList.ListBean item) {
        // Null entries bind nothing.
        if(item==null)return;
        CardView cv_item = helper.getView(R.id.cv_item);
        TextView tv_ques_tile = helper.getView(R.id.tv_ques_tile);
        TextView tv_ques_content = helper.getView(R.id.tv_ques_content);
        TextView tv_praise_num = helper.getView(R.id.tv_praise_num);
        TextView tv_ans_num = helper.getView(R.id.tv_ans_num);
        ImageView iv_praise = helper.getView(R.id.iv_praise);
        tv_ques_tile.setText(item.getItitle());
        tv_ques_content.setText(item.getIinfo());
        tv_praise_num.setText(item.getCt_l());
        tv_ans_num.setText(item.getCt_a());
        // Any value other than "1", including "-1", shows the unpraised icon, so every bound row
        // gets one of the two images.
        if(item.getIsL().equals("1")){
            iv_praise.setBackgroundResource(R.mipmap.is_praise);
        }else{
            iv_praise.setBackgroundResource(R.mipmap.not_praise);
        }
        cv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               clickItem.itemClick(item.getIid());
            }
        });
        iv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The position is read when the icon is tapped, not when the row is bound, so it
               // stays correct after items shift.
               clickItem.itemPraiseClick(item,helper.getAdapterPosition());
            }
        });



    }
    /**
     * itemClick gets the question id; itemPraiseClick gets the entry and its current position so
     * the caller can update that row.
     */
    public interface ClickItem{
        void itemClick(String iid);
        void itemPraiseClick(QueList.ListBean bean, int pos);
    }

}
