/*
 * Binds each answer entry to a card row: author name and title, time, two counts, the answer text,
 * a circular avatar loaded through xTool, and a praise icon chosen from the isL flag. Taps are not
 * handled here; the card and the praise icon both forward to the ClickItem given at construction,
 * so the hosting screen handles navigation and praise requests.
 */
package obrelia.com.adapter.ques;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsazo.lib.tool.xTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.ques.AnsList;

public class AnsListAda extends BaseQuickAdapter<AnsList.ListBean,BaseViewHolder> {
    private ClickItem clickItem;

    public AnsListAda(ClickItem clickItem,int layoutResId, @Nullable List<AnsList.ListBean> data) {
        super(layoutResId, data);
        this.clickItem = clickItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnsList.ListBean item) {
        // Null entries are skipped, so no views are touched for them.
        if(item==null)return;
        CardView cv_ans_detail = helper.getView(R.id.cv_ans_detail);
        TextView tv_persons_name = helper.getView(R.id.tv_persons_name);
        TextView tv_person_ad = helper.getView(R.id.tv_person_ad);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_praise_num = helper.getView(R.id.tv_praise_num);
        TextView tv_ans_num = helper.getView(R.id.tv_ans_num);
        ImageView iv_praise = helper.getView(R.id.iv_praise);
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_cont = helper.getView(R.id.tv_cont);
        tv_persons_name.setText(item.getIuser().getUname());
        tv_person_ad.setText(item.getIuser().getUtitle());
        tv_time.setText(item.getItime());
        tv_praise_num.setText(item.getCt_l());
        tv_ans_num.setText(item.getCt_e());
        tv_cont.setText(item.getIinfo());
        xTool.INSTANCE.loadCircleImage(iv_head,item.getIuser().getUheadImg());
        // Only "1" and "-1" change the icon; any other value leaves the background as it was.
        if(item.getIsL().equals("1")){
            iv_praise.setBackgroundResource(R.mipmap.is_praise);
        }else if(item.getIsL().equals("-1")){
            iv_praise.setBackgroundResource(R.mipmap.not_praise);
        }
        cv_ans_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem.itemClick(item.getIid());
            }
        });
        iv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the icon is tapped, not captured at bind time, so it
                // reflects any inserts or removals since; it can be RecyclerView.NO_POSITION while
                // the row is being removed.
                clickItem.itemPraiseClick(item,helper.getAdapterPosition());
            }
        });
    }
    /**
     * itemClick receives only the answer id; itemPraiseClick receives the whole entry plus its
     * current position so the receiver can update that row.
     */
    public interface ClickItem{
        void itemClick(String iid);
        void itemPraiseClick(AnsList.ListBean bean, int pos);
    }
}
