/*
 * Shows one input option as a text row with a status icon. setOptionName switches the icon between
 * done and undone depending on whether the given text is empty, and getOptionName reads the shown
 * text back.
 */
package obrelia.com.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.lib.util.xStr;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import obrelia.com.R;

public class OptionInputView extends LinearLayout {
    @ViewInject(R.id.content)
    private TextView      content;
    @ViewInject(R.id.status_image)
    private ImageView     statusImage;

    public OptionInputView(Context context) {
        super(context);
        initView(context);
    }

    public OptionInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OptionInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.input_lay, this, true);
        x.view().inject(rootView);
    }

    public void setOptionName(String mS) {
        // A null or empty name selects the undone icon and clears the text. Otherwise the done
        // icon is shown along with the name.
        statusImage.setImageDrawable(getResources().getDrawable(xStr.isNotEmpty(mS) ? R.mipmap.mip_a_done : R.mipmap.mip_a_undone));
        content.setText(xStr.isNotEmpty(mS) ? mS : "");
        // For empty input, the hint asks the user to tap to enter. The hint is not reset when text
        // is set later, but it only shows while the text is empty.
        if (!xStr.isNotEmpty(mS)) {
            content.setHint("请点击输入");
        }
    }
    /**
     * Returns "" rather than null after an empty name was set.
     */
    public String getOptionName() {
        return content.getText().toString();
    }
}
