/*
 * Hands each survey item to the SurveyItemView in its row, giving it the row's adapter position
 * before filling in the item.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.test.model.SurveyItem;
import obrelia.com.tool.SurveyItemView;

public class SurveyItemAda extends BaseQuickAdapter<SurveyItem, BaseViewHolder> {

    public SurveyItemAda(List<SurveyItem> data) {
        super(R.layout.im_surveyinfo,data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, SurveyItem item) {
        if (item==null)return;
        SurveyItemView sivItem=holder.getView(R.id.surveyitemView);
        sivItem.setPosition(holder.getAdapterPosition());
        sivItem.fillValue(item);
    }

}
