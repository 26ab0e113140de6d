/*
 * Binds one exam question per row: an image shown only when the question has one, a type label
 * picked from the type code, the question text, and a nested option list built from the question's
 * JSON options. A tap on an option for codes "01", "02" or "03" updates the selection. Work is
 * then posted to the ActExamNew handler, which writes the options back into the Exam as JSON,
 * saves the answer through AbDaoUtil, refreshes the nested list and posts an EXAM_UPDATE_01 event
 * with the row position. For codes "04" and "05" the tap goes to the clickInput callback instead,
 * so setClickInput must be called before such a row is tapped.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.test.model.CRModel;
import obrelia.com.model.test.model.Exam;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.PhotoPop;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.home.b_action.a_test.view.ActExamNew;

public class NewExamAda extends BaseQuickAdapter<Exam, BaseViewHolder> {

    /**
     * Image-tap callback type; this adapter itself never calls it.
     */
    public interface clickShow{
        void    clickShowImg(String img);
    }

    /**
     * Receives taps on fill-in and short-answer rows: the question, its current options, the row
     * position and values passed on from the option listener.
     */
    public interface clickInput{
        void clickItem(Exam exam,List<CRModel>  crModels,int pos,int haveLeft,String textVal);
    }

    public NewExamAda(List<Exam> data) {
        super(R.layout.item_examinfo_new,data);
    }

    private clickInput mClickInput;

    public void setClickInput(clickInput clickInput) {
        mClickInput = clickInput;
    }

    @Override
    protected void convert(final BaseViewHolder holder, Exam exam) {
        if (exam==null)return;
        //试题图片摆放
        ImageView examimg=holder.getView(R.id.examimg);
        final String path=exam.getContentImg();
        // An empty path hides the view, so a recycled row does not show an earlier question's
        // image.
        if(xStr.isEmpty(path)){
            examimg.setVisibility(View.GONE);
        }else{
            examimg.setVisibility(View.VISIBLE);
            xImg.loadImg(NetUtils.getImgPath(path),examimg);
            examimg.setOnClickListener(v-> new PhotoPop(mContext).showPopupWindow(path));
        }
        //试题内容摆放
        TextView tv = holder.getView(R.id.examname_new);
        holder.getAdapterPosition();
        //题目类型
        int typeIndex = -1;
        // Any code other than "02" to "05" leaves typeIndex at -1, which the label below shows as
        // single choice; for example "01" gives -1 and so the single-choice label.
        switch (exam.getQuestionTypeKbn()){
            case "02":
                typeIndex=0;
                break;
            case "03":
                typeIndex=1;
                break;
            case "04":
                typeIndex=2;
                break;
            case "05":
                typeIndex=3;
                break;
        }
        holder.setText(R.id.examtype,
                typeIndex==0?"多选题"
                       : typeIndex==1?"判断题"
                        : typeIndex==2?"填空题"
                        : typeIndex==3?"简答题":"单选题");
        tv.setText(exam.getContent());
        //试题RecyclerView摆放
        RecyclerView recyclerView = holder.getView(R.id.dtl_recy);
        // A new option adapter is built on every bind from the stored JSON, so a rebound row shows
        // whatever selection was last written into sheffOptions.
        List<CRModel> crModels = JSON.parseArray(exam.getSheffOptions(), CRModel.class);
        final ExamOptionAda examOptionAda = new ExamOptionAda(crModels);
        recyclerView.setLayoutManager(RecyclerUtil.getLinVerMana());
        //点击事件处理
        examOptionAda.setCheckListener((model,check,pos, haveLeft) -> {
            if(model==null)return;
            switch (exam.getQuestionTypeKbn()){
                case "01":
                    //单选处理
                    ToolUtil.checkRCRItem(examOptionAda.getData(),model);
                    // The serialized options replace sheffOptions before saving, so the next bind
                    // of this row parses the updated selection.
                    ActExamNew.Companion.getMHandler().post(()->{
                        exam.setSheffOptions(JSON.toJSONString(examOptionAda.getData()));
                        AbDaoUtil.saveAnswer(exam,examOptionAda.getData());
                        examOptionAda.notifyDataSetChanged();
                        // The position is read when the posted task runs and is sent as a decimal
                        // string.
                        xEbs.post(new xAppMsg("EXAM_UPDATE_01", holder.getAdapterPosition() + ""));
                    });
                    break;
                case "02":
                    //多选处理
                    ToolUtil.checkCCRItem(examOptionAda.getData(),model,check);
                    ActExamNew.Companion.getMHandler().post(()->{
                        exam.setSheffOptions(JSON.toJSONString(examOptionAda.getData()));
                        AbDaoUtil.saveAnswer(exam,examOptionAda.getData());
                        examOptionAda.notifyDataSetChanged();
                        xEbs.post(new xAppMsg("EXAM_UPDATE_01", holder.getAdapterPosition() + ""));
                    });
                    break;
                case "03":
                    //判断题单选处理
                    ToolUtil.checkRCRItem(examOptionAda.getData(),model);
                    ActExamNew.Companion.getMHandler().post(()->{
                        exam.setSheffOptions(JSON.toJSONString(examOptionAda.getData()));
                        AbDaoUtil.saveAnswer(exam,examOptionAda.getData());
                        examOptionAda.notifyDataSetChanged();
                        xEbs.post(new xAppMsg("EXAM_UPDATE_01", holder.getAdapterPosition() + ""));
                    });
                    break;
                case "04":
                    //填空题
                case "05":
                    //简答题
                    mClickInput.clickItem(exam,examOptionAda.getData(),holder.getAdapterPosition(),pos,haveLeft);
                    break;
            }
        });
        // Images inside options open in the other popup variant, showPopupWindowNew.
        examOptionAda.setClickShow(img->{
            new PhotoPop(mContext).showPopupWindowNew(img);
        });
        recyclerView.setAdapter(examOptionAda);
    }


}
