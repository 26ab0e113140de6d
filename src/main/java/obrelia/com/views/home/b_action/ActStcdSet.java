/*
 * Collects age, height, weight, body fat and two radio choices and sends them to the server as a
 * nutrient-settings request. The answer arrives as an event-bus message; on success it posts
 * ActStcdAct.SETTING_OK so the menu screen reloads, then closes this screen. The activity
 * registers on the bus in onCreate and unregisters in onDestroy, so it only receives responses
 * while it is alive.
 */
package obrelia.com.views.home.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.StReq;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;

@ContentView(R.layout.la_cal)
@Route(path = "/action/STCDSET")
public class ActStcdSet extends AbActWthBar
{
    @ViewInject(R.id.sexgroup)
    private RadioGroup mRgSex;
    @ViewInject(R.id.age)
    private EditText   mEtAge;
    @ViewInject(R.id.shengao)
    private EditText   mEtShengao;
    @ViewInject(R.id.tizhong)
    private EditText   mEtTizhong;
    @ViewInject(R.id.tizhihanliang)
    private EditText   mEtTizhihanliang;
    @ViewInject(R.id.targetgroup)
    private RadioGroup mRgTarget;
    @ViewInject(R.id.submit)
    private Button     mSubmit;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        xEbs.register((this));

        setToolBarBack();
        setToolBarTitle("营养含量计算");

        mSubmit.setOnClickListener(view -> { commitInfo(); });
    }

    /**
     * Text fields are sent as typed, without checks, so empty or non-numeric input goes to the
     * server unchanged.
     */
    private void commitInfo()
    {
        StReq req = new StReq();
        req.comBuild();
        req.setToken(SpStrings.getUserToken());
        req.setHeight(mEtShengao.getText().toString());
        req.setWeight(mEtTizhong.getText().toString());
        req.setAge(mEtAge.getText().toString());
        req.setBodyFatContent(mEtTizhihanliang.getText().toString());
        // Each radio maps to "01" only when its specific button is checked; any other selection,
        // or none checked (id -1), sends "02".
        req.setSex(mRgSex.getCheckedRadioButtonId() == R.id.sex1 ? "01" : "02");
        req.setTarget(mRgTarget.getCheckedRadioButtonId() == R.id.mTarget1 ? "01" : "02");

        // The tag "WHT_MENU_SETTING" is how onMessageEvent recognises the matching response.
        NetReq.nutrientContentCount("WHT_MENU_SETTING", NetUtils.gen2Str(req));
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        xEbs.unRegister((this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp br)
    {
        if (true == xStr.isNull(br))
            return;

        switch (br.getWhat())
        {
            case "WHT_MENU_SETTING":
            {
                Result<String> rst =
                        JSON.parseObject(br.getMsg(), new TypeReference<Result<String>>()
                        {
                        });
                // On failure the screen stays open with its inputs, so the user can resubmit.
                if (NetUtils.isSuccess(rst))
                {
                    xEbs.post(new xAppMsg(ActStcdAct.SETTING_OK));
                    finish();
                }
                break;
            }
        }
    }
}
