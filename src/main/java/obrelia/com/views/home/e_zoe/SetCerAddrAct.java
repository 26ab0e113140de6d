/*
 * Shows and edits the user's certificate mailing address: the street address, the recipient name
 * and the mobile number. onCreate registers the activity on the xEbs bus and fills the three
 * fields from the user info that SpStrings holds. Commit sends the field values as an LrReq tagged
 * "SETCER_01". The reply comes back as an xNtRsp on the main thread and is matched by that tag. On
 * success the activity broadcasts "USER_UPDATE_01" and closes. Replies are only received between
 * register in onCreate and unRegister in onDestroy.
 */
package obrelia.com.views.home.e_zoe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xKeyB;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.LrReq;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.UserInfo;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;

@ContentView(R.layout.la_ceraddrinfo)
@Route(path = "/zoe/ceraddr")
public class SetCerAddrAct extends AbActWthBar {
    @ViewInject(R.id.in_ceraddr)
    EditText mInCerAddr;
    @ViewInject(R.id.in_cername)
    EditText mInCerName;
    @ViewInject(R.id.in_cermobile)
    EditText mInCerMobile;
    @ViewInject(R.id.btn_commit)
    Button   mBtnCommit;

    @Override
    protected void onCreate(@Nullable Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        // Registering here, before any request can be sent, lets the SETCER_01 reply reach
        // onMessageEvent.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("证书邮寄地址");
        setCerAddr();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void setCerAddr() {
        // With no stored user info the fields stay blank and the user can still enter and submit
        // values.
        UserInfo muif = SpStrings.getUserInfo();
        if (muif == null)
            return;
        mInCerAddr.setText(muif.getCerAddress());
        mInCerName.setText(muif.getCerName());
        mInCerMobile.setText(muif.getCerMobile());
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        NetCmtInfo();
    }

    private void NetCmtInfo() {
        xKeyB.closeKeybord(mInCerAddr);
        LrReq mLr = new LrReq();
        mLr.comBuild();
        // The token is attached only when a non-empty one is stored; otherwise the request goes
        // out without it.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mLr.setToken(SpStrings.getUserToken());
        }
        // Values are sent as typed, without trimming, so an untouched empty field is sent as an
        // empty string.
        mLr.setInfos(mInCerAddr.getText().toString());
        mLr.setName(mInCerName.getText().toString());
        mLr.setPhonenum(mInCerMobile.getText().toString());
        // The "SETCER_01" tag comes back as getWhat() on the response, which routes it to the
        // matching case below.
        NetReq.setCerAddress("SETCER_01", NetUtils.gen2Str(mLr));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp mNw) {
        // The switch only reacts to its own tag, so responses to other requests on the same bus
        // fall through untouched.
        if (xStr.isNull(mNw))
            return;
        switch (mNw.getWhat()) {
            case "SETCER_01":
                // The response body is parsed as Result<String>. Only the success branch acts; on
                // failure the screen stays open with the entered values.
                Result<String> mrst = JSON.parseObject(mNw.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(mrst)) {
                    xToa.show("设置成功");
                    // Other bus subscribers are told the user data changed before this screen
                    // closes.
                    xEbs.post(new xAppMsg("USER_UPDATE_01"));
                    finish();
                }
                break;
        }
    }
}
