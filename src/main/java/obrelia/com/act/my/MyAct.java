/*
 * Profile screen: shows the stored nickname and phone, and routes clicks on six views through one
 * listener. Five of those views open another screen, and the logout button ends the session.
 */
package obrelia.com.act.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misavia.idcsollib.util.IdcsUtil;
import com.misavia.idcsollib.util.SPUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.act.login.LoginAct;
import obrelia.com.act.msg.MsgListAct;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.util.StringUtils;

/**我的*/
public class MyAct extends BaseActWithActionbar {

    @ViewInject(R.id.tv_my_name)
    private TextView tv_my_name;
    @ViewInject(R.id.tv_my_phone)
    private TextView tv_my_phone;
    @ViewInject(R.id.tv_my_detail)
    private TextView tv_my_detail;
    @ViewInject(R.id.tv_my_msg)
    private TextView tv_my_msg;
    @ViewInject(R.id.tv_my_recomm)
    private TextView tv_my_recomm;
    @ViewInject(R.id.tv_my_intro)
    private TextView tv_my_intro;
    @ViewInject(R.id.tv_my_about)
    private TextView tv_my_about;
    @ViewInject(R.id.btn_logout)
    private Button btn_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar bar = new ModActBar();
        bar.defaultValue();
        bar.setTitleStr(getResources().getString(R.string.my));
        // The layout goes to the base class here; the view fields are read only after this call.
        onCreate(savedInstanceState, this, R.layout.act_my, bar);

        // Name and phone are read once in onCreate, so changes made on other screens show only
        // when this screen is created again.
        tv_my_name.setText(StringUtils.getNikename());
        tv_my_phone.setText(StringUtils.getPhone());
        // All six views share ocl, which switches on the clicked view's id; an id not listed does
        // nothing.
        setClk(ocl, tv_my_detail, tv_my_msg, tv_my_recomm, tv_my_intro, tv_my_about, btn_logout);
    }

    private OnMultClickListener ocl = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);
            switch (v.getId()) {
                case R.id.tv_my_detail:
                    // Each entry opens a new screen on top of this one without closing it.
                    startActivity(new Intent(MyAct.this, MyDetailInfoAct.class));
                    break;
                case R.id.tv_my_msg:
                    startActivity(new Intent(MyAct.this, MsgListAct.class));
                    break;
                case R.id.tv_my_recomm:
                    startActivity(new Intent(MyAct.this, RecommAppAct.class));
                    break;
                case R.id.tv_my_intro:
                    startActivity(new Intent(MyAct.this, IntroListAct.class));
                    break;
                case R.id.tv_my_about:
                    startActivity(new Intent(MyAct.this, AboutUsAct.class));
                    break;
                case R.id.btn_logout:
                    // Logout order: the saved user record is removed, tracked activities are
                    // cleared, the login screen is started, then this screen finishes.
                    SPUtil.remove(StringUtils.SDF_USERINFO);
                    IdcsUtil.popAllAcStack();
                    startActivity(new Intent(MyAct.this, LoginAct.class));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
