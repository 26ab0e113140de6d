/*
 * Lists education entries: each row shows the date range joined with 到, getEduName() and getCou().
 * A delete tap goes to delClk with the row position, and a tap on the content view opens the
 * /setting/rsmeduedt route with the entry serialized to JSON under the INFO key.
 */
package obrelia.com.views.list.adapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.req.RsmEdu;
import obrelia.com.views.list.clickinter.RcyChildClick;

public class RsmEduAda extends BaseQuickAdapter<RsmEdu, BaseViewHolder> {

    private RcyChildClick delClk;

    public void setDelClk(RcyChildClick delClk) {
        this.delClk = delClk;
    }

    public RsmEduAda(int layoutResId, List<RsmEdu> data) {
        super(layoutResId, data);
    }

    public RsmEduAda(List<RsmEdu> data) {
        super(R.layout.tm_rsm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RsmEdu item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.rsm_tween, item.getDate_in() + "到" + item.getDate_out())
                .setText(R.id.rsm_space, item.getEduName())
                .setText(R.id.rsm_ret, item.getCou());

        if (delClk != null) {
            helper.getView(R.id.btnDelete).setOnClickListener(v -> delClk.onClick(helper.getAdapterPosition()));
        }

        // The entry is read from getData() at tap time through the current adapter position, so
        // the editor receives whatever record is at that row now.
        helper.getView(R.id.contentview).setOnClickListener(v -> {
            ARouter.getInstance().build("/setting/rsmeduedt")
                    .withString("INFO", JSON.toJSONString(getData().get(helper.getAdapterPosition())))
                    .navigation();
        });
    }
}
