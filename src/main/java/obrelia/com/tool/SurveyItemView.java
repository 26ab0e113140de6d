/*
 * Shows one survey question. It displays the question name, an optional remark, a single-choice
 * option list, a multi-choice option list, a free-text box, and an extra layout revealed by an
 * "other" choice. fillValue binds a SurveyItem, and the listeners then write each change straight
 * back into that object: the single-choice result goes into rdOptions, the multi-choice result
 * into ckOptions, and the typed text into itemAddContent. List refreshes are posted to ActSurvey's
 * handler. The listeners rely on fillValue having run first.
 */
package obrelia.com.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsazo.lib.util.xStr;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import obrelia.com.R;
import obrelia.com.model.test.model.SurveyItem;
import obrelia.com.model.test.model.SurveyOption;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.views.home.b_action.a_test.view.ActSurvey;
import obrelia.com.views.home.b_action.a_test.view.adapter.SurveyOptionAda;

public class SurveyItemView extends LinearLayout {
    @ViewInject(R.id.remark)
    private TextView remark;
    @ViewInject(R.id.other_lay)
    private LinearLayout otherLay;
    @ViewInject(R.id.add_input)
    private EditText addInput;
    @ViewInject(R.id.add_lay)
    private RelativeLayout addOpLay;
    @ViewInject(R.id.main_lay)
    private RelativeLayout mainOpLay;
    @ViewInject(R.id.name)
    private TextView name;
    private RecyclerView mainRec = null;
    private RecyclerView addRec = null;

    private SurveyOptionAda mainAda = null;
    private SurveyOptionAda addAda = null;

    /**
     * Stored for callers; nothing in this class reads it.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SurveyItemView(Context context) {
        super(context);
        initView(context);
    }

    public SurveyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SurveyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.im_survey, this, true);
        x.view().inject(rootView);
        // Both lists use the id base_list, so each is looked up inside its own container. A plain
        // lookup from the root would return the same view twice.
        mainRec = mainOpLay.findViewById(R.id.base_list);
        addRec = addOpLay.findViewById(R.id.base_list);
        initRecy();
    }

    private void initRecy() {
        mainAda = new SurveyOptionAda(new ArrayList<>());
        mainAda.openLoadAnimation(1);
        // The two adapters share one class and differ only by this tag and by the listener
        // attached to each.
        mainAda.setRc("R");
        RecyclerUtil.setLineaLayoutMaxManager(mainRec);
        mainRec.setAdapter(mainAda);


        addAda = new SurveyOptionAda(new ArrayList<>());
        addAda.openLoadAnimation(1);
        addAda.setRc("C");
        RecyclerUtil.setLineaLayoutMaxManager(addRec);
        addRec.setAdapter(addAda);

        mainAda.setCheckListener((model, checked) -> {
            if (model == null) {
                return;
            }
            // Picking an option whose isOther is "1" reveals the extra layout; any other pick
            // hides it.
            if ("1".equals(model.getIsOther())) {
                otherLay.setVisibility(VISIBLE);
            } else {
                otherLay.setVisibility(GONE);
            }
            // The list that checkRItem returns for the current data and the tapped model replaces
            // the item's rdOptions.
            mSurveyItem.setRdOptions(obrelia.com.tool.util.ToolUtil.checkRItem(mainAda.getData(), model));
            // The refresh is posted rather than run inline, so it happens after the adapter's
            // click handling finishes.
            ActSurvey.getmHandler().post(() -> {
                mainAda.notifyDataSetChanged();
            });
        });

        addAda.setCheckListener((model, checked) -> {
            if (model == null) {
                return;
            }
            // checkCItem also receives the checked flag, and its result replaces ckOptions.
            mSurveyItem.setCkOptions(obrelia.com.tool.util.ToolUtil.checkCItem(addAda.getData(), model, checked));
            ActSurvey.getmHandler().post(() -> {
                addAda.notifyDataSetChanged();
            });
        });
        addInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit copies the full text into the bound item; the other two callbacks are left
            // empty.
            @Override
            public void afterTextChanged(Editable s) {
                mSurveyItem.setItemAddContent(addInput.getText().toString());
            }
        });

    }

    private SurveyItem mSurveyItem = null;

    public void fillValue(SurveyItem data) {
        if (data == null) {
            return;
        }
        // Assigned before addInput.setText below, because that call fires the text watcher, which
        // writes into mSurveyItem.
        mSurveyItem = data;
        name.setText(mSurveyItem.getItemName());
        if (xStr.isEmpty(mSurveyItem.getItemComment())) {
            remark.setVisibility(GONE);
        } else {
            remark.setVisibility(VISIBLE);
            remark.setText(mSurveyItem.getItemComment());
        }
        // Keeps the last option marked "1". When none is checked, the extra layout keeps whatever
        // visibility the previous bind or tap left it with.
        SurveyOption model = null;
        for (SurveyOption mo : data.getRdOptions()) {
            if ("1".equals(mo.getIsChecked())) {
                model = mo;
            }
        }
        if (model != null) {
            if ("1".equals(model.getIsOther())) {
                otherLay.setVisibility(VISIBLE);
            } else {
                otherLay.setVisibility(GONE);
            }
        }
        // Through the watcher this writes the same text back into itemAddContent, leaving the
        // value unchanged.
        addInput.setText(data.getItemAddContent());
        mainAda.setNewData(mSurveyItem.getRdOptions());
        addAda.setNewData(mSurveyItem.getCkOptions());
    }
}
