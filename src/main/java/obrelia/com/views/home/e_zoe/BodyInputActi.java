/*
 * Dialog-style screen for editing one body measurement. It receives a BodyprosBean as the "data"
 * extra and prefills the name, input hint, minimum and maximum. On OK it checks the three fields,
 * computes a percentage and colour with InBodyInfoUtil, and returns the updated bean. Cancel or a
 * tap on the outer layout closes it without a result.
 */
package obrelia.com.views.home.e_zoe;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import obrelia.com.R;
import obrelia.com.model.rsp.bodyinfo.BodyinfoModel;
import obrelia.com.util.InBodyInfoUtil;

public class BodyInputActi extends AppCompatActivity {
    private TextView tv_name;
    private EditText ed_value;
    private EditText ed_min;
    private EditText ed_max;
    private Button btn_cancel;
    private Button btn_ok;
    private LinearLayout ll_parent;
    private BodyinfoModel.BodyprosBean data;
    private LinearLayout ll_child;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bodyin);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // When the extra is missing, data stays null and the fields are left blank.
        data = (BodyinfoModel.BodyprosBean) intent.getSerializableExtra("data");
        if(data!=null){
            tv_name.setText(data.getP_t());
            SpannableString string = new SpannableString("请输入"+data.getP_t() );
            ed_value.setHint(string);
            ed_max.setText(data.getP_max());
            ed_min.setText(data.getP_min());
        }

    }

    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        ed_value = (EditText) findViewById(R.id.ed_name);
        ed_min = (EditText) findViewById(R.id.ed_min);
        ed_max = (EditText) findViewById(R.id.ed_max);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        ll_child = (LinearLayout) findViewById(R.id.ll_child);
        // The radius is in pixels because setRoundRect works in view pixels.
        setClipViewCornerRadius(ll_child,16);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setdata();
            }
        });

        // A tap on the surrounding layout dismisses the screen just like cancel does.
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setdata() {
        String ed_valueStr = ed_value.getText().toString().trim();
        String ed_maxStr = ed_max.getText().toString().trim();
        String ed_minStr = ed_min.getText().toString().trim();
        // The checks run in order value, max, min, and only the first empty field is reported.
        if(StringUtils.isEmpty(ed_valueStr)){
            ToastUtils.showShort("请输入"+data.getP_t());
            return;
        }
        if(StringUtils.isEmpty(ed_maxStr)){
            ToastUtils.showShort("请输入最大值");
            return;
        }
        if(StringUtils.isEmpty(ed_minStr)){
            ToastUtils.showShort("请输入最小值");
            return;
        }
        // The bean is updated with the raw strings before they are parsed as numbers.
        data.setP_v(ed_valueStr);
        data.setP_max(ed_maxStr);
        data.setP_min(ed_minStr);
        // Text that is not a valid float shows a message and returns here.
        float min;
        float max;
        float value;
        try {
            min = Float.parseFloat(ed_minStr);
            max = Float.parseFloat(ed_maxStr);
            value = Float.parseFloat(ed_valueStr);
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入有效数字");
            return;
        }
        // Equal bounds are accepted. Min 10 with max 5 is rejected, while min 5 with max 5 passes;
        // the value itself is not limited to the range.
        if(min>max){
            ToastUtils.showShort("最小值不可以大于最大值");
            return;
        }
        data.setP_c(InBodyInfoUtil.getPercentColor(min,max,value));
        data.setP_p(InBodyInfoUtil.getPercent(min,max,value));
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("data", data);
        intent.putExtras(mBundle);
        // The caller has to test for result code 1, which is not RESULT_OK.
        setResult(1,intent);
        finish();
    }

    /**
     * 使用轮廓,设置圆角
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setClipViewCornerRadius(View view, final int radius) {
        // Nothing happens below Lollipop, for a null view, or for a radius of zero or less.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (view == null) {
            return;
        }
        if (radius <= 0) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is built from the view's current size each time it is asked for, so
                // the rounding follows any resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);

    }
}
