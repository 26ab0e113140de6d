/*
 * Screen where the user types an answer to one question and sends it. The question id arrives as
 * the "iid" intent extra, the typed text is wrapped in a small JSON object, and both go through
 * AddAnsPIImpl as a NetSet request; the presenter later calls back into addAns with the response.
 * On response code "0" the screen posts two EventBus events so other views refresh, shows a toast
 * and closes.
 */
package obrelia.com.views.questionandanswers;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import obrelia.com.R;
import obrelia.com.base.views.AbBackAct;
import obrelia.com.event.CommonEvent;
import obrelia.com.ipersen.presenter.ansandque.AddAnsPIImpl;
import obrelia.com.iview.view.queandans.AddAnsVI;
import obrelia.com.model.rsp.ques.AddAns;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.SpStrings;

public class AddAnsAct extends AbBackAct implements AddAnsVI {

    private Toolbar toolbar;
    private EditText etAnsCont;
    private TextView tvSend;
    private AddAnsPIImpl addAnsPIImpl;
    /**
     * Question id from the launching intent; it stays null when the intent has no extras and is
     * then passed along as is.
     */
    private String iid;
    /**
     * Time of the last accepted send in milliseconds; it starts at 0, so the first send is never
     * throttled.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_ans);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        injectBack(this, toolbar);
        setToolTitle("示例问答");
        addAnsPIImpl = new AddAnsPIImpl(this);
        initView();
    }

    private void initView() {
        if (getIntent().getExtras() != null) {
            iid = getIntent().getExtras().getString("iid");
        }
        etAnsCont = (EditText) findViewById(R.id.et_ans_cont);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ansCont = etAnsCont.getText().toString();
                JSONObject jsonObject = new JSONObject();
                // The blank check runs before the throttle, so a blank click neither sends nor
                // restarts the 3-second window; only this check trims, and the untrimmed text is
                // what gets sent.
                if (TextUtils.isEmpty(ansCont.trim())) {
                    xToa.show("请输入完整的内容！");
                } else {
                    // Sends must be at least 3000 ms apart: after a send accepted at t=10000, a
                    // click at 12500 is refused and leaves lastClickTime unchanged, while one at
                    // 13100 goes through.
                    if (System.currentTimeMillis() - lastClickTime < 3000L) {
                        xToa.show("请勿频繁操作！");
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // The answer goes under key iinfo, and the whole JSON string becomes the
                    // "info" post parameter.
                    jsonObject.put("iinfo", ansCont);
                    addAnsPIImpl.addAns(addAnsReqParam(iid, jsonObject.toString()));
                }
            }
        });
    }

    private NetSet addAnsReqParam(String iid, String info) {
        NetSet set = new NetSet(NetStrs.REQ.ADDA);
        set.defaultSet(getApplicationContext());
        // The token is attached only when a non-empty one is stored; otherwise the request is sent
        // without it.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            set.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        set.getPostParam().add(new PostParam("id", iid));
        set.getPostParam().add(new PostParam("info", info));
        return set;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_no_pic, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addAns(AddAns addAns) {
        // Any other response code leaves the screen open and shows nothing from this method.
        if (addAns.getRspCode().equals("0")) {
            EventBus.getDefault().post(new CommonEvent("updateQuesFra", "更新问题列表视图"));
            EventBus.getDefault().post(new CommonEvent("praiseDetail", "stu"));
            xToa.show("添加成功！");
            this.finish();
        }
    }
}
