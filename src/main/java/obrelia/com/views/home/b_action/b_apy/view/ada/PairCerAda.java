/*
 * Shows each CRModel as a checkbox labelled with its name and checked from isRetd(). When the user
 * toggles a box, checkListener receives that item, the new state, 0 and "".
 */
package obrelia.com.views.home.b_action.b_apy.view.ada;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.test.model.CRModel;
import obrelia.com.views.home.b_action.a_test.view.adapter.CheckListener;

public class PairCerAda extends BaseQuickAdapter<CRModel, BaseViewHolder> {

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    private CheckListener checkListener;

    public PairCerAda(List<CRModel> data) {
        super(R.layout.tm_pair, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CRModel item) {
        if(item==null){return;}
        CheckBox cb = (CheckBox) helper.getView(R.id.checkid);
        cb.setText("    "+item.getName());
        // The old listener is cleared and the state set before the listener is attached, so
        // binding itself reports nothing to checkListener.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.isRetd());
        if(checkListener!=null){
            // The item is looked up by adapter position when the box is toggled, not captured at
            // bind time. This way a row reused for another item reports the item it now shows.
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> checkListener.check(getItem(helper.getAdapterPosition()),isChecked,0,""));
        }
    }
}
