/*
 * Screen for sending user feedback text. The submit button checks the text and sends it with the
 * stored user token through NetReq, tagged "SET_03". onMessageEvent closes the screen when the
 * matching reply reports success.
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
import obrelia.com.model.req.SetQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;

/**
 * 用户反馈
 */
@ContentView(R.layout.la_feedback)
@Route(path = "/setting/feedback")
public class FeedBackAct extends AbActWthBar {
    @ViewInject(R.id.btn_cmt)
    Button mBtnCommit;
    @ViewInject(R.id.content)
    EditText mContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the "SET_03" reply reach onMessageEvent; onDestroy undoes it.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("用户反馈");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Event(R.id.btn_cmt)
    private void cmt(View view) {
        // Empty trimmed text shows the field's hint as a toast. A missing user token returns
        // silently, and in both cases nothing is sent.
        String content = mContent.getText().toString().trim();
        if (xStr.isEmpty(content)) {
            xToa.show(mContent.getHint().toString());
            return;
        }
        if (xStr.isEmpty(SpStrings.getUserToken())) return;
        // The keyboard is closed only once the request is certain to go out.
        xKeyB.closeKeybord(mContent);
        SetQ q = new SetQ();
        q.comBuild();
        q.setToken(SpStrings.getUserToken());
        q.setContent(content);
        NetReq.addFeedBack("SET_03", NetUtils.gen2Str(q));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp data) {
        if (xStr.isNull(data)) return;
        String what = data.getWhat();
        // Only the "SET_03" tag is handled. A failed result leaves the screen open with the text
        // still in the field, so it can be sent again.
        switch (what) {
            case "SET_03":
                Result<String> rst = JSON.parseObject(data.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(rst)) {
                    xToa.show("反馈成功，感谢您的反馈");
                    finish();
                }
                break;
        }
    }
}
