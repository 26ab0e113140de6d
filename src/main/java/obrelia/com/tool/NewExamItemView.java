/*
 * Shows one exam question with its number, an optional image and a list of answer options, and
 * keeps the bound Exam's stored answers in step with the user's ticks. The constructors inflate
 * the layout, inject the annotated views and set up the option list. fillValue then binds an Exam,
 * and the option listener depends on that, because it reads and writes that Exam. Each tick
 * updates the options, stores them back in the Exam as JSON, saves the answer and posts an update
 * event carrying this item's position.
 */
package obrelia.com.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import obrelia.com.R;
import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.test.model.CRModel;
import obrelia.com.model.test.model.Exam;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.views.home.b_action.a_test.view.ActExamNew;
import obrelia.com.views.home.b_action.a_test.view.adapter.ExamOptionAda;

public class NewExamItemView extends LinearLayout {
    @ViewInject(R.id.dtl_recy)
    private RecyclerView optionRec;
    @ViewInject(R.id.examimg)
    private ImageView examImg;
    @ViewInject(R.id.examname)
    private TextView examName;

    /**
     * Zero-based index of this question. It is used for the displayed number and as the payload of
     * the update event, so it should be set before fillValue.
     */
    private int position;
    private ExamOptionAda optionAda = null;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public NewExamItemView(Context context) {
        super(context);
        initView(context);
    }

    public NewExamItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewExamItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The inflated layout is attached to this view. Injection then runs on rootView so the
        // annotated fields get filled.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_exam_new, this, true);
        x.view().inject(rootView);
        initRecy();
    }

    private void initRecy() {
        optionAda = new ExamOptionAda(new ArrayList<>());
        optionAda.openLoadAnimation(1);
        RecyclerUtil.setLineaLayoutMaxManager(optionRec);
        optionRec.setAdapter(optionAda);

        // Runs when an option is ticked or unticked. mExam must already have been set by
        // fillValue.
        optionAda.setCheckListener((model, checked,index, value) -> {
            if (model == null) {
                return;
            }
            // Question type "02" goes through checkCCRItem, which also receives the checked flag.
            // Any other type goes through checkRCRItem with the tapped model alone.
            if ("02".equals(mExam.getQuestionTypeKbn())) {
                obrelia.com.tool.util.ToolUtil.checkCCRItem(optionAda.getData(), model, checked);
            } else {
                obrelia.com.tool.util.ToolUtil.checkRCRItem(optionAda.getData(), model);
            }
            // Saving, refreshing and posting the event are queued on ActExamNew's handler, so they
            // run after this listener returns rather than inside the adapter callback.
            ActExamNew.Companion.getMHandler().post(() -> {
                // Writes the option list back as JSON, the same form fillValue parses, so a later
                // rebind shows the user's choices.
                mExam.setSheffOptions(JSON.toJSONString(optionAda.getData()));
                AbDaoUtil.saveAnswer(mExam, optionAda.getData());
                optionAda.notifyDataSetChanged();
                xEbs.post(new xAppMsg("EXAM_UPDATE_01", String.valueOf(position)));
            });
        });
    }

    private Exam mExam = null;
    public void fillValue(Exam data) {
        if (data == null) {
            return;
        }
        mExam = data;
        // Position 0 with content "Q" displays as "1、Q".
        String examNameText = (position + 1) + "、" + mExam.getContent();
        examName.setText(examNameText);
        String imgUrl = mExam.getContentImg();
        if (xStr.isEmpty(imgUrl)) {
            examImg.setVisibility(GONE);
        } else {
            examImg.setVisibility(VISIBLE);
            xImg.loadImg(NetUtils.getImgPath(imgUrl), examImg);
        }
        // Options are parsed from the Exam's JSON string, and setNewData replaces the adapter's
        // whole list.
        List<CRModel> crModel = JSON.parseArray(mExam.getSheffOptions(), CRModel.class);
        optionAda.setNewData(crModel);
    }
}
