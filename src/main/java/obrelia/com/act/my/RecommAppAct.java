/*
 * Entry screen for invitations. Depending on the stored user type, it shows or hides a link to set
 * an invite code; another link opens the invited-people list. Both links go through one click
 * listener that starts the matching activity.
 */
package obrelia.com.act.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.util.StringUtils;

/**
 * 设置邀请码、校园大使邀请人入口
 */
public class RecommAppAct extends BaseActWithActionbar {

    @ViewInject(R.id.tv_setcode)
    private TextView tv_setcode;
    @ViewInject(R.id.tv_tv_invitepeople)
    private TextView tv_tv_invitepeople;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModActBar actBar = new ModActBar();
        actBar.defaultValue();
        actBar.setTitleStr(getResources().getString(R.string.my_invite));
        onCreate(savedInstanceState, RecommAppAct.this, R.layout.la_recomm_app, actBar);

        initView();
    }

    private void initView() {
        // A type of 0, 1 or 2 shows the set-code link; 3 or more hides it. For example, type 2
        // shows it and type 3 hides it.
        int type = StringUtils.getUserType();
        if (type < 3) {
            tv_setcode.setVisibility(View.VISIBLE);
        } else {
            tv_setcode.setVisibility(View.GONE);
        }
        // The listener is attached even when the link is hidden; a GONE view takes no clicks, so
        // it cannot fire then.
        tv_setcode.setOnClickListener(ocl);
        tv_tv_invitepeople.setOnClickListener(ocl);
    }

    private OnMultClickListener ocl = new OnMultClickListener() {

        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);
            switch (v.getId()) {

                case R.id.tv_setcode:
                    startActivity(new Intent(RecommAppAct.this, SetInviteCodeAct.class));
                    break;

                case R.id.tv_tv_invitepeople:
                    // Started without extras, so InvitePeopleAct opens at first level.
                    startActivity(new Intent(RecommAppAct.this, InvitePeopleAct.class));
                    break;

                default:
                    break;
            }
        }
    };
}
