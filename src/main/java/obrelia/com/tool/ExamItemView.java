/*
 * Displays one exam question: a numbered title, an optional image, and its options in a
 * RecyclerView backed by ExamOptionAda. fillValue loads an Exam and parses its option JSON into
 * the adapter. setPosition must come first, since the title number and the update message use it.
 * Tapping an option updates the checked state. Then, on ActExam's handler, it writes the options
 * back into the Exam as JSON, saves the answer through AbDaoUtil, redraws the list and posts
 * EXAM_UPDATE_01 with the position.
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
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.home.b_action.a_test.view.ActExam;
import obrelia.com.views.home.b_action.a_test.view.adapter.ExamOptionAda;

/**
 * 功能: 考试详情
 */
public class ExamItemView extends LinearLayout {

    //题目
    @ViewInject(R.id.examname)
    private TextView examName;
    // 图片
    @ViewInject(R.id.examimg)
    private ImageView examImg;
    //子选项
    @ViewInject(R.id.dtl_recy)
    private RecyclerView optionRec;
    // 适配器
    private ExamOptionAda optionAda = null;
    // 题目
    private Exam mExam = null;
    // 部位
    private int position;


    /********************************** 构造 和 Getter Setter ******************************/
    public ExamItemView(Context context) {
        super(context);
        initView(context);
    }

    public ExamItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExamItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * position is 0-based; the title shows it plus one.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /********************************** 视图控件 ******************************/
    // 视图初始化
    private void initView(Context context) {
        View mv = LayoutInflater.from(context).inflate(R.layout.im_exam, this, true);
        x.view().inject(mv);
        // Must run after injection, because it uses optionRec.
        this.initRecy();
    }

    // 初始化选项列表
    private void initRecy() {
        optionAda = new ExamOptionAda(new ArrayList<CRModel>());
        optionAda.openLoadAnimation(1);
        RecyclerUtil.setLineaLayoutMaxManager(optionRec);
        optionRec.setAdapter(optionAda);
        // 点击监听
        optionAda.setCheckListener((model, isChecked, msg1, msg2) -> {
            if (model == null) return;
            // Multiple choice passes the new checked state to checkCCRItem; every other type hands
            // only the tapped model to checkRCRItem.
            if ("02".equals(mExam.getQuestionTypeKbn())) {  // 多选题
                ToolUtil.checkCCRItem(optionAda.getData(), model, isChecked);
            } else {   // 普通选择题
                ToolUtil.checkRCRItem(optionAda.getData(), model);
            }
            // The write-back, save, redraw and event are posted to run later on ActExam's handler
            // rather than inside the check callback.
            ActExam.getmHandler().post(() -> {
                // 重新赋值
                mExam.setSheffOptions(JSON.toJSONString(optionAda.getData()));
                // 缓存下来
                AbDaoUtil.saveAnswer(mExam, optionAda.getData());
                optionAda.notifyDataSetChanged();
                // 更新标题
                xEbs.post(new xAppMsg("EXAM_UPDATE_01", position + ""));
            });
        });
    }

    /********************************** 视图填充 ******************************/
    public void fillValue(Exam exam){
        if(null == exam) return;
        mExam = exam;
        // 标题
        String cpst = (position + 1) + "、" + exam.getContent();
        examName.setText(cpst);
        // 图片
        String imgUrl = exam.getContentImg();
        if(xStr.isEmpty(imgUrl)){ examImg.setVisibility(GONE); }
        else{ examImg.setVisibility(VISIBLE); xImg.loadImg(NetUtils.getImgPath(imgUrl), examImg); }
        // 选项精简数据
        List<CRModel> cRModels = JSON.parseArray(exam.getSheffOptions(), CRModel.class);
        optionAda.setNewData(cRModels);
    }
}
