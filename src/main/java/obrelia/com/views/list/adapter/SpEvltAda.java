/*
 * Binds review entries into rows with a star rating, reviewer avatar and nickname, review text,
 * date and a like count. The like icon is the liked one only when getEv_extd() equals 1. Taps on
 * the like count go to the Op, if one is set, with the row's adapter position.
 */
package obrelia.com.views.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.AbUser;
import obrelia.com.model.rsp.Evlt;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.list.clickinter.Op;

/**
 * 点评列表，支持点赞
 */
public class SpEvltAda extends BaseQuickAdapter<Evlt, BaseViewHolder> {

    private Op mOp = null;

    public SpEvltAda(int layoutResId, List<Evlt> data) {
        super(layoutResId, data);
    }

    public SpEvltAda(List<Evlt> data) {
        super(R.layout.tm_speva, data);
    }

    public void setOp(Op op){
        this.mOp = op;
    }

    @Override
    protected void convert(BaseViewHolder helper, Evlt it) {
        if (it == null) {
            return;
        }

        AbUser user = it.getUser();
        // An entry without a user is still bound, with an empty avatar and name.

        RatingBar ratingBar = helper.getView(R.id.eva_rate);
        String sc = it.getEv_st();
        // An empty rating string gives 0 stars; a non-empty one is parsed as a float, so "3.5"
        // gives three and a half stars.
        ratingBar.setRating(!xStr.isEmpty(sc) ? Float.parseFloat(sc) : 0);

        //头像
        final ImageView imgHeadIcon = helper.getView(R.id.tm_eva_uheadimg);
        if (user != null) {
            xImg.loadCircle(NetUtils.getImgPath(user.getHeadImg()), imgHeadIcon);
        } else {
            // Clearing the image is needed because a recycled row would otherwise keep the
            // previous reviewer's avatar.
            imgHeadIcon.setImageDrawable(null);
        }

        //姓名
        String nickStr = user != null ? user.getNickName() : "";

        helper.setText(R.id.tm_eva_uname, nickStr)
                .setText(R.id.tm_eva_content, it.getEv_ct())
                .setText(R.id.tm_eva_utime, it.getEv_date());

        TextView retcount = helper.getView(R.id.tm_eva_retcount);
        Drawable pic = mContext.getResources().getDrawable(
                "1".equals(it.getEv_extd()) ? R.mipmap.ic_liked : R.mipmap.ic_like
        );
        // Bounds come from the drawable's minimum size because setCompoundDrawables does not size
        // the drawable by itself.
        pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
        retcount.setCompoundDrawables(pic, null, null, null);

        retcount.setText(ToolUtil.getRet(it.getEv_extc())); //点赞个数


        // Without an Op this bind attaches no listener to the like count.
        if(mOp != null){
            helper.getView(R.id.tm_eva_retcount).setOnClickListener(v -> mOp.option(helper.getAdapterPosition()));
        }
    }
}
