/*
 * Shows the explanation text for the patrol and lecture screens. onCreate sets up a titled bar and
 * the la_patrol_explain layout, then sends one request whose reply returns through netResponse.
 * When the reply passes checkResp and carries a non-null result, that string becomes the text of
 * tv_patrol_explain; otherwise the view keeps its layout text.
 */
package obrelia.com.act.patrol;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetStrs;

/**
 * 功能：巡课和听课说明
 */
public class PatrolExplainAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {
    private static final int WHAT_GETPATROLNOTICE = 1;
    @ViewInject(R.id.tv_patrol_explain)
    private TextView tv_patrol_explain;

    private Context mContext = null;
    private IdcsHandler mHandler = new IdcsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar modBar = new ModActBar();
        modBar.setShowLeft(true);
        modBar.setShowTitle(true);
        modBar.setTitleStr(getResources().getString(R.string.patrol_explain));
        onCreate(savedInstanceState, this, R.layout.la_patrol_explain, modBar);

        mContext = this;
        getPatrolNotice();

    }

    /**
     * 获取巡课和听课的说明信息
     */
    private void getPatrolNotice() {
        // No parameters are added, so the request is the same every time.
        NetSetting mSetting = new NetSetting().initParams();
        mSetting.setUrl("http://server.example:9050/mobileApp/getPatrolNotice");
        mSetting.setMsgWhat(WHAT_GETPATROLNOTICE);
        mSetting.setHandler(mHandler);
        mSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        NetStrs.doRequest(mSetting);
    }

    @Override
    public void netResponse(int what, String url) {
        switch (what) {
            case WHAT_GETPATROLNOTICE:
                Result<String> resp = JSON.parseObject(url, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, resp)) {
                    String result = resp.getResult();
                    if (result != null) {
                        tv_patrol_explain.setText(result);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handler and its one message code to the base teardown before dropping the
        // references.
        onDestroy(mHandler, WHAT_GETPATROLNOTICE);
        mContext = null;
        mHandler = null;
    }
}
