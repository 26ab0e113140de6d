/*
 * Binds each question to a row: an optional image, a case header, a numbered title with a type
 * label, and a nested option list parsed from the JSON in getSheffOptions. Option events are
 * routed by question type: "01" and "03" go to RZM, "02" goes to DZM, and "04" and "05" go to the
 * clickInput callback. RZM and DZM update the option list, then on ActExam's handler write the
 * JSON back into the Exam, save it with AbDaoUtil.saveAnswer, refresh the nested list and post
 * "EXAM_UPDATE_01" with the row position.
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
import obrelia.com.views.home.b_action.a_test.view.ActExam;

public class ExamAda extends BaseQuickAdapter<Exam, BaseViewHolder> {
    /**
     * It is called without a null check for types "04" and "05", so it has to be set before such
     * rows can be tapped.
     */
    private clickInput mClickInput;

    public void setClickInput(clickInput clickInput) {
        this.mClickInput = clickInput;
    }

    public ExamAda(List<Exam> data) {
        super(R.layout.im_examinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Exam item) {
        if (item == null) {
            return;
        }
        ImageView examImage = helper.getView(R.id.examimg);
        String captionImg = item.getContentImg();
        if (xStr.isEmpty(captionImg)) {
            examImage.setVisibility(View.GONE);
        } else {
            examImage.setVisibility(View.VISIBLE);
            xImg.loadImg(NetUtils.getImgPath(captionImg), examImage);
            examImage.setOnClickListener(view -> new PhotoPop(mContext).showPopupWindow(captionImg));
        }
        TextView examName = helper.getView(R.id.examname);
        // Question numbers are 1-based: adapter position 0 shows as 1.
        int number = helper.getAdapterPosition() + 1;
        // The case header shows only for questions with isCase "02" and a non-zero case count.
        boolean b = "02".equals(item.getIsCase()) && item.getCaseCount() != 0;
        // 判断是否有案例
        helper.setVisible(R.id.examcontent, b);
        if (b) {
            // Example: number 3 with a case count of 4 gives "【3~6题】", which spans the questions
            // the case covers.
            String basePre = "【" + number + "~" + (item.getCaseCount() + number - 1) + "题】";
            helper.setText(R.id.examcontent, basePre + item.getCaseContent());
        } else {
            helper.setText(R.id.examcontent, "");
        }
        String typeName;
        // Any code other than "02" to "05", including "01", is labeled as single choice.
        switch (item.getQuestionTypeKbn()) {
            case "02":
                typeName = "【多选题】";
                break;
            case "03":
                typeName = "【判断题】";
                break;
            case "04":
                typeName = "【填空题】";
                break;
            case "05":
                typeName = "【简答题】";
                break;
            default:
                typeName = "【单选题】";
                break;
        }
        examName.setText(number + "、" + typeName + item.getContent());
        RecyclerView mAbrcy = helper.getView(R.id.dtl_recy);
        // A new option adapter is built on every bind from the stored JSON, so the JSON string in
        // the Exam is where the selection state lives.
        List<CRModel> mList = JSON.parseArray(item.getSheffOptions(), CRModel.class);
        ExamOptionAda ada = new ExamOptionAda(mList);
        mAbrcy.setLayoutManager(RecyclerUtil.getLinVerMana());
        ada.setCheckListener((crModel, isChecked, position, name) -> {
            if (crModel == null) {
                return;
            }
            // The type is read when the event fires, from the item captured at bind time.
            switch (item.getQuestionTypeKbn()) {
                case "01":
                case "03":
                    RZM(item, crModel, helper, ada);
                    break;
                case "02":
                    DZM(item, crModel, isChecked, helper, ada);
                    break;
                case "04":
                case "05":
                    mClickInput.clickItem(item, ada.getData(), helper.getAdapterPosition(), position, name);
                    break;
                default:
                    break;
            }
        });
        ada.setClickShow(path -> new PhotoPop(mContext).showPopupWindow(path));
        mAbrcy.setAdapter(ada);
    }

    /**
     * Single-choice path, used for "01" and "03": ToolUtil.checkRCRItem updates the option list
     * for the tapped item before the result is written back.
     */
    private void RZM(Exam examItem, CRModel item, BaseViewHolder holder, ExamOptionAda ada) {
        ToolUtil.checkRCRItem(ada.getData(), item);
        // The write-back, save, refresh and event all run in one runnable posted to ActExam's
        // handler, in that order.
        ActExam.getmHandler().post(() -> {
            examItem.setSheffOptions(JSON.toJSONString(ada.getData()));
            AbDaoUtil.saveAnswer(examItem, ada.getData());
            ada.notifyDataSetChanged();
            xEbs.post(new xAppMsg("EXAM_UPDATE_01", "" + holder.getAdapterPosition()));
        });
    }

    /**
     * Multiple-choice path: unlike RZM, it passes the new check state so an option can also be
     * cleared.
     */
    private void DZM(Exam examItem, CRModel item, boolean isCheck, BaseViewHolder holder, ExamOptionAda ada) {
        ToolUtil.checkCCRItem(ada.getData(), item, isCheck);
        ActExam.getmHandler().post(() -> {
            examItem.setSheffOptions(JSON.toJSONString(ada.getData()));
            AbDaoUtil.saveAnswer(examItem, ada.getData());
            ada.notifyDataSetChanged();
            xEbs.post(new xAppMsg("EXAM_UPDATE_01", "" + holder.getAdapterPosition()));
        });
    }

    /**
     * position is the question's row in this adapter and updatePosition is the tapped option's
     * row.
     */
    public interface clickInput {
        void clickItem(Exam exam, List<CRModel> crModels, int position, int updatePosition, String content);
    }

    public interface clickShow {
        void clickShowImg(String path);
    }
}
