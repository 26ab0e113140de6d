/*
 * Shows a menu with two rows that open the work history and education history editors by ARouter
 * path. The screen holds no data of its own and does not use the event bus.
 */
package obrelia.com.views.home.e_zoe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;

@ContentView(R.layout.la_setrsm)
@Route(path = "/setting/rsmset")
public class SetRsmAct extends AbActWthBar {

    @ViewInject(R.id.towork_rsm_btn)
    LinearLayout mToworkRsmBtn;
    @ViewInject(R.id.toedu_rsm_btn)
    LinearLayout mToeduRsmBtn;

    @Override
    protected void onCreate(@Nullable Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        setToolBarBack();
        setToolBarTitle("个人履历");
    }

    @Event(value = R.id.towork_rsm_btn)
    private void rsmWok(View v) {
        // The path string must equal the @Route path of the target activity for this tap to open
        // it.
        ARouter.getInstance()
               .build("/setting/rsmsetwork")
               .navigation();
    }

    @Event(value = R.id.toedu_rsm_btn)
    private void rsmEdu(View v) {
        // Each tap starts navigation again; this screen neither waits for nor reads any result.
        ARouter.getInstance()
               .build("/setting/rsmsetedu")
               .navigation();
    }

}
