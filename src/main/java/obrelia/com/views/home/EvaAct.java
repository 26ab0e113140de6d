/*
 * Collects a text comment, plus a star rating for non-activity evaluations, and submits it. The
 * "INFO" extra selects the mode: "ACT" sends an activity comment for the "ID" extra, and anything
 * else sends a rated evaluation. Both submissions use the reply tag "ACT_04", so one event-bus
 * handler completes either. On success it posts EVAACT_UPDATE as an xAppMsg for other listeners
 * and closes the screen.
 */
package obrelia.com.views.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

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
import obrelia.com.model.req.EvaQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;

@ContentView(R.layout.la_eva)
@Route(path = "/action/eva")
public class EvaAct extends AbActWthBar {
    /**
     * Only the exact value "ACT" selects the activity comment; every other value, null included,
     * selects the rated form.
     */
    private String mEvaKind = "ACT";
    /**
     * The activity id, sent only in "ACT" mode; it becomes null when the extra is absent.
     */
    private String ID = "";
    /**
     * Message text posted on the event bus after a successful submit; it is public so other
     * screens can match it.
     */
    public static final String EVAACT_UPDATE = "EVAACT_UPDATE";

    @ViewInject(R.id.eva_edt)
    EditText mEvaEdt;
    @ViewInject(R.id.cmt_btn)
    Button mCmtBtn;
    @ViewInject(R.id.eva_rate)
    RatingBar mEvaRate;
    @ViewInject(R.id.star_lay)
    LinearLayout mStarLay;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        Intent itt = getIntent();
        if (itt != null) {
            // If the extra is absent, mEvaKind becomes null, which is not "ACT", so the rated form
            // with stars is shown.
            mEvaKind = itt.getStringExtra("INFO");
            ID = itt.getStringExtra("ID");
        }
        if ("ACT".equals(mEvaKind)) {
            mStarLay.setVisibility(View.GONE);
        } else {
            mStarLay.setVisibility(View.VISIBLE);
        }
        setToolBarTitle("ACT".equals(mEvaKind) ? "活动评论" : "赛普评价");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);

    }


    @Event(R.id.cmt_btn)
    private void cmt(View v) {
        String cmt = mEvaEdt.getText().toString().trim();
        // The toast shows the edit box's hint, so the prompt for empty input is whatever the
        // layout's hint says.
        if (xStr.isEmpty(cmt)) {
            xToa.show(mEvaEdt.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(mEvaEdt);

        EvaQ evaQ = new EvaQ();
        evaQ.comBuild();


        // The token is attached only when one is stored, so a request can go out without it.
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            evaQ.setToken(SpStrings.getUserToken());

        if ("ACT".equals(mEvaKind)) {

            evaQ.setAcid(ID);
            evaQ.setContent(cmt);

            NetReq.cmtActEva("ACT_04", NetUtils.gen2Str(evaQ));
        } else {
            evaQ.setEv_ct(cmt);
            // The float rating is turned into text by concatenation: 3.5 stars becomes "3.5" and 4
            // stars becomes "4.0".
            evaQ.setEv_st(mEvaRate.getRating() + "");
            NetReq.cmtSpEva("ACT_04", NetUtils.gen2Str(evaQ));

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;

        switch (rsp.getWhat()) {
            case "ACT_04":
                Result<String> rlt = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                // A failed reply leaves the screen open with the text in place for another try.
                if(NetUtils.isSuccess(rlt)){
                    xToa.show("评价成功");
                    xEbs.post(new xAppMsg(EVAACT_UPDATE));
                    finish();
                }
                break;


            default:
                break;
        }


    }


}
