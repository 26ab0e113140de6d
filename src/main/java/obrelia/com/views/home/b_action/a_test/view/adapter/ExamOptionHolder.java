/*
 * Renders one option as a radio button, a checkbox or an input view depending on getModl, labeled
 * with a letter taken from its row. User actions go to the CheckListener, and a tap on the option
 * image goes to clickShow.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xL;
import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseViewHolder;

import obrelia.com.R;
import obrelia.com.model.test.model.CRModel;
import obrelia.com.model.test.model.TestUtil;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.OptionInputView;

public class ExamOptionHolder extends BaseViewHolder {
    private RadioButton rad = null;
    private CheckBox chk = null;
    private OptionInputView input;
    private ImageView opImg;

    public ExamOptionHolder(View view) {
        super(view);
        rad = getView(R.id.radioid);
        rad.setText("");
        chk = getView(R.id.checkid);
        rad.setText("");
        input = getView(R.id.input);
        input.setOptionName("");
        opImg = getView(R.id.opimg);
    }

    /**
     * The image is handled after the check binding. When no image path is set, the image view is
     * hidden.
     */
    public void fillValue(CRModel ctm, CheckListener listener, ExamAda.clickShow clickShow) {
        fillValue(ctm, listener);
        String optionImg = ctm.getAddt();
        if (xStr.isEmpty(optionImg)) {
            opImg.setVisibility(View.GONE);
        } else {
            opImg.setVisibility(View.VISIBLE);
            xImg.loadImg(NetUtils.getImgPath(optionImg), opImg);
            if (clickShow != null) {
                opImg.setOnClickListener(view -> clickShow.clickShowImg(optionImg));
            }
        }
    }

    public void fillValue(CRModel ctm, CheckListener listener) {
        xL.e("##########################################");
        xL.e(JSON.toJSONString(ctm));
        // The state is restored with the old listeners removed before the new ones are attached,
        // so binding does not call them for this ctm.
        rad.setOnCheckedChangeListener(null);
        chk.setOnCheckedChangeListener(null);
        // Both buttons get the stored state whichever one will be visible.
        rad.setChecked(ctm.isRetd());
        chk.setChecked(ctm.isRetd());
        // The radio button reports only becoming checked, always with position 0 and an empty
        // name.
        rad.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && listener != null) {
                listener.check(ctm, true, 0, "");
            }
        });
        // The checkbox reports both checking and unchecking.
        chk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.check(ctm, isChecked, 0, "");
            }
        });
        // An input tap passes false, this row's position and the current option name. The listener
        // is not null-checked here.
        input.setOnClickListener(v -> {
            listener.check(ctm, false, getAdapterPosition(), input.getOptionName());
        });
        String content = ctm.getName();
        // The row is offset by 65, the ASCII code of 'A', so row 0 passes 65 and row 2 passes 67.
        String name = TestUtil.int2AscStr(getAdapterPosition() + 65) + "：" + content;
        // "C" shows a checkbox, "E" shows an input view, and any other value shows a radio button.
        switch (ctm.getModl()) {
            case "C":
                rad.setVisibility(View.GONE);
                input.setVisibility(View.GONE);
                chk.setVisibility(View.VISIBLE);
                chk.setText("  " + name);
                // This is the same value set above, so the newly attached listener sees no change
                // and is not fired.
                chk.setChecked(ctm.isRetd());
                break;
            case "E":
                chk.setVisibility(View.GONE);
                rad.setVisibility(View.GONE);
                input.setVisibility(View.VISIBLE);
                input.setOptionName(content);
                break;
            default:
                chk.setVisibility(View.GONE);
                input.setVisibility(View.GONE);
                rad.setVisibility(View.VISIBLE);
                rad.setText("  " + name);
                rad.setChecked(ctm.isRetd());
                break;
        }
    }
}
