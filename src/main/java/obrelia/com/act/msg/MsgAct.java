/*
 * Shows one pushed message, parsed from the JSON "MSG" extra, in the title, date and content
 * views; when MSG_NEW is true its id is also saved through StringUtils.saveMsgId.
 */
package obrelia.com.act.msg;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.PushMsg;
import obrelia.com.util.StringUtils;

/**消息详情*/
public class MsgAct extends BaseActWithActionbar {

    @ViewInject(R.id.tv_msg_title)
    private TextView tv_msg_title;
    @ViewInject(R.id.tv_msg_date)
    private TextView tv_msg_date;
    @ViewInject(R.id.tv_msg_content)
    private TextView tv_msg_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar bar = new ModActBar();
        bar.defaultValue();
        bar.setTitleStr(getResources().getString(R.string.action_msglist));
        // The layout goes to the base class here, before the view fields are filled.
        onCreate(savedInstanceState, this, R.layout.act_msg, bar);

        Intent intent = getIntent();
        PushMsg msg = JSON.parseObject(intent.getStringExtra("MSG"), PushMsg.class);
        // A missing extra parses to null, which leaves the views blank and the id unsaved.
        if (msg == null) {
            return;
        }
        tv_msg_title.setText(msg.getName());
        tv_msg_date.setText(msg.getPublic_date());
        tv_msg_content.setText(msg.getMsg_content());
        // A new message is marked read, so the notice bar asks only for later ones.
        if (intent.getBooleanExtra("MSG_NEW", false)) {
            StringUtils.saveMsgId(msg.getId());
        }
    }
}
