/*
 * Lists a question's options, passing each option's CRModel and the check and image callbacks to
 * ExamOptionHolder.fillValue.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.test.model.CRModel;

public class ExamOptionAda extends BaseQuickAdapter<CRModel, ExamOptionHolder> {
    private CheckListener mCheckListener;
    private ExamAda.clickShow mClickShow;

    public void setClickShow(ExamAda.clickShow clickShow) {
        this.mClickShow = clickShow;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.mCheckListener = checkListener;
    }

    public ExamOptionAda(List<CRModel> data) {
        super(R.layout.item_cr, data);
    }

    /**
     * The list is replaced in place, so the adapter keeps the same list object. Being synchronized
     * stops two refreshes from mixing their contents.
     */
    public synchronized void refreshList(String content) {
        List<CRModel> crModels = JSON.parseArray(content, CRModel.class);
        getData().clear();
        getData().addAll(crModels);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ExamOptionHolder helper, CRModel item) {
        if (item == null) {
            return;
        }
        helper.fillValue(item, mCheckListener, mClickShow);
    }
}
