/*
 * Binds one test per row with its name and content, then picks one of two layouts by testStatus.
 * Status "0" shows the action button, labelled from testOpStatus: 0 for start, 1 for continue and
 * -1 for commit. Any other status shows the score in the impact font and keeps the button only
 * when testError or pracDtl is "1", labelling the button and the type text to match. pracDtl is
 * applied second, so when both flags are "1" its labels win. In both layouts a button tap reports
 * the row position to btnClick.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garsazo.lib.app.x;
import com.garsazo.lib.util.xCxt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.test.model.TestModel;
import obrelia.com.tool.ToolUtil;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class TestAda extends BaseQuickAdapter<TestModel, BaseViewHolder> {
    private RcyItemClick btnClick;

    public void  setBtnClick(RcyItemClick btnClick) {
        this.btnClick = btnClick;
    }

    public TestAda(List<TestModel> data) {
        super(R.layout.im_test_new,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final TestModel testModel) {
        if (testModel==null)return;
        holder.setText(R.id.test_name,testModel.getTestName());
        holder.setText(R.id.test_content,testModel.getTestContent());
        Button btn=holder.getView(R.id.test_opbtn);
        TextView tvscore=holder.getView(R.id.test_score);
        // Everything is reset to hidden or empty first, so a recycled row bound earlier with the
        // other status does not keep its score, button or type text.
        tvscore.setVisibility(View.INVISIBLE);
        btn.setVisibility(View.GONE);
        holder.setText(R.id.test_type, "");
        if("0".equals(testModel.getTestStatus())){
            btn.setVisibility(View.VISIBLE);
            btn.setBackgroundResource(R.drawable.ylowbak);
            btn.setTextColor( xCxt.getColor(R.color.colorAccent));
            btn.setTextSize(16);
            // Any other value leaves the button with the text from an earlier bind.
            switch (testModel.getTestOpStatus()){
                case  0:
                    btn.setText(x.ctx().getString(R.string.starttest));
                    break;
                case  1:
                    btn.setText(x.ctx().getString(R.string.continuetest));
                    break;
                case  -1:
                    btn.setText(x.ctx().getString(R.string.startcommit));
                    break;
            }
            if (btnClick!=null)btn.setOnClickListener(v -> btnClick.onItemClick(holder.getAdapterPosition()));
        }else{
            ToolUtil.INSTANCE.setImpactFont(tvscore);
            tvscore.setVisibility(View.VISIBLE);
            tvscore.setText(testModel.getTestScore());
            btn.setBackgroundResource(R.drawable.ylowbak);
            btn.setTextColor(xCxt.getColor(R.color.colorAccent));
            btn.setTextSize(16);
            // setGone makes the button visible only when at least one flag is "1"; for example
            // testError "0" with pracDtl "0" hides it.
            holder.setGone(R.id.test_opbtn,("1".equals(testModel.getTestError())||"1".equals(testModel.getPracDtl())));
            switch (String.valueOf(testModel.getTestError())){
                case "1":
                    holder.setText(R.id.test_opbtn, x.ctx().getString(R.string.test_error));
                    holder.setText(R.id.test_type, "理论考试");
                    break;
            }
            switch (String.valueOf(testModel.getPracDtl())){
                case "1" :
                    holder.setText(R.id.test_opbtn, x.ctx().getString(R.string.test_prac));
                    holder.setText(R.id.test_type, "实践考试");
                    break;
            }
            if (btnClick!=null)btn.setOnClickListener(v -> btnClick.onItemClick(holder.getAdapterPosition()));
        }
    }

}
