/*
 * Shows one fixed text screen with a back action and a title. The text tells the user how to open
 * their body-composition report and its history through a mini program inside a messaging app.
 */
package obrelia.com.views.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garsazo.lib.event.xEbs;

import org.xutils.view.annotation.ContentView;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;

@Route(path = "/home/inbody")
@ContentView(R.layout.act_show_inbody)
public class ShowInbodyAct extends AbActWthBar {
    private TextView tv_inbody;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("InBody体测报告");
        tv_inbody = (TextView) findViewById(R.id.tv_inbody);
        // The steps are one string with "\n" breaks, so each step shows on its own line in the
        // TextView.
        tv_inbody.setText("想查看你的InBody体测报告，请在微信里进行操作查看。" +
                 "\n操作步骤如下：\n第一步：打开微信，搜索小程序InBody，\n第二步：点击第一行InBody进去，提示InBody小程序需要获取您的手机号码。" +
                 "\n1、已绑定手机号码的微信用户点击自动获取" +
                 "\n2、未绑定手机号码的微信用户点击手动获取（填写手机号，获取验证码，点击完成）" +
                 "\n第三步：InBody申请使用你的手机号码，点击允许，进入设置产品页面，点击左上角InBody，就能看到InBody结果和历史记录" );

    }
}
