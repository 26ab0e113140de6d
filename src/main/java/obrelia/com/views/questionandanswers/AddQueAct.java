/*
 * Screen where the user writes a new question with a title and body and publishes it. On send,
 * both fields must be non-blank, sends are spaced at least 3 seconds apart, and title and body are
 * packed into one JSON string that AddQuePIImpl submits as a NetSet request. The presenter reports
 * back through addQue; response code "0" posts one EventBus event to refresh the question list,
 * shows a toast and closes the screen.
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
import obrelia.com.ipersen.presenter.ansandque.AddQuePIImpl;
import obrelia.com.iview.view.queandans.AddQueVI;
import obrelia.com.model.rsp.ques.AddQue;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.SpStrings;

public class AddQueAct extends AbBackAct implements AddQueVI {

    private Toolbar toolbar;
    private EditText etTitle;//问题标题
    private EditText etAddQueCont;//添加问题内容
    private TextView tvSend;//发布问题按钮
    private AddQuePIImpl addQuePIImpl;
    /**
     * Millisecond time of the last accepted send; it starts at 0, so the first valid send always
     * passes the throttle.
     */
    private long lastClickTime;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_que);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        injectBack(this, toolbar);
        setToolTitle("示例问答");
        addQuePIImpl = new AddQuePIImpl(this);
        initView();
    }

    private void initView() {
        etTitle = (EditText) findViewById(R.id.et_title);
        etAddQueCont = (EditText) findViewById(R.id.et_add_que_cont);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = etTitle.getText().toString();
                String queCont = etAddQueCont.getText().toString();
                JSONObject jsonObject = new JSONObject();
                // Both fields are trimmed only for this check; the untrimmed text is what gets
                // sent, and a failing check returns before lastClickTime is touched.
                if (TextUtils.isEmpty(title.trim()) || TextUtils.isEmpty(queCont.trim())) {
                    xToa.show("请输入完整的内容！");
                } else {
                    // For example, after a send at t=5000, a click at 7000 is refused and one at
                    // 8000 is sent.
                    if (System.currentTimeMillis() - lastClickTime < 3000L) {
                        xToa.show("请勿频繁操作！");
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    jsonObject.put("ititle", title);
                    jsonObject.put("iinfo", queCont);
                    // Title and body go as keys ititle and iinfo inside one JSON string, sent as
                    // the single "info" parameter; unlike an answer, no question id is sent.
                    addQuePIImpl.addQue(addQueReqParam(jsonObject.toString()));
                }

            }
        });
    }

    private NetSet addQueReqParam(String iinfo) {
        NetSet set = new NetSet(NetStrs.REQ.ADDQ);
        set.defaultSet(getApplicationContext());
        // The token is added only when the stored one is non-empty.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            set.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        set.getPostParam().add(new PostParam("info", iinfo));
        return set;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_no_pic, menu);
        return true;
    }

    @Override
    public void addQue(AddQue addQue) {
        // Unlike AddAnsAct, only the list-refresh event is posted here; other codes leave the
        // screen open.
        if (addQue.getRspCode().equals("0")) {
            EventBus.getDefault().post(new CommonEvent("updateQuesFra", "更新问题列表视图"));
            xToa.show("添加成功！");
            this.finish();
        }
    }
}
