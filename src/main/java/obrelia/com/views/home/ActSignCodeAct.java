/*
 * Lets the user key in a check code of up to four digits on an on-screen keypad and submit it. The
 * four result buttons act as slots: a digit key writes into the first empty slot from the left,
 * and the delete key clears the last filled slot from the right. The confirm key joins the
 * non-empty slots in order and sends them with the stored user token under tag "COU_07". The reply
 * comes back over the event bus, and on success a toast is shown and the screen closes.
 */
package obrelia.com.views.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;

@ContentView(R.layout.la_signcode)
@Route(path = "/course/signcode")
public class ActSignCodeAct extends AbActWthBar {

    @ViewInject(R.id.cal_0) Button cal0;
    @ViewInject(R.id.cal_1) Button cal1;
    @ViewInject(R.id.cal_2) Button cal2;
    @ViewInject(R.id.cal_3) Button cal3;
    @ViewInject(R.id.cal_4) Button cal4;
    @ViewInject(R.id.cal_5) Button cal5;
    @ViewInject(R.id.cal_6) Button cal6;
    @ViewInject(R.id.cal_7) Button cal7;
    @ViewInject(R.id.cal_8) Button cal8;
    @ViewInject(R.id.cal_9) Button cal9;
    @ViewInject(R.id.cal_cmt) Button calCmt;
    @ViewInject(R.id.cal_del) Button calDel;
    @ViewInject(R.id.ll_sign_code) LinearLayout llSignCode;
    @ViewInject(R.id.res_1) Button res1;
    @ViewInject(R.id.res_2) Button res2;
    @ViewInject(R.id.res_3) Button res3;
    @ViewInject(R.id.res_4) Button res4;

    /**
     * Slot buttons in left-to-right order; initView fills it in onCreate, before any key can be
     * pressed, since getInputBtn and getOutputBtn index into it.
     */
    private Button[] resBtns = new Button[4];
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("签到/签退");
        initView();
    }

    private void initView() {
        resBtns[0] = res1;
        resBtns[1] = res2;
        resBtns[2] = res3;
        resBtns[3] = res4;
    }

    @Event(value =
            {R.id.cal_0,R.id.cal_1,R.id.cal_2,R.id.cal_3,R.id.cal_4,R.id.cal_5,
                    R.id.cal_6,R.id.cal_7,R.id.cal_8,R.id.cal_9,R.id.cal_del,R.id.cal_cmt
            }
    )
    private void onClickListen(View view) {
        // Each digit key writes its own digit into the next free slot; once all four are filled,
        // further digits are ignored.
        int id = view.getId();
        switch (id) {
            case R.id.cal_0:
                inputToRes(0);
                break;
            case R.id.cal_1:
                inputToRes(1);
                break;
            case R.id.cal_2:
                inputToRes(2);
                break;
            case R.id.cal_3:
                inputToRes(3);
                break;
            case R.id.cal_4:
                inputToRes(4);
                break;
            case R.id.cal_5:
                inputToRes(5);
                break;
            case R.id.cal_6:
                inputToRes(6);
                break;
            case R.id.cal_7:
                inputToRes(7);
                break;
            case R.id.cal_8:
                inputToRes(8);
                break;
            case R.id.cal_9:
                inputToRes(9);
                break;
            case R.id.cal_cmt:
                NetSignCode();
                break;
            case R.id.cal_del:
                outputToRes();
                break;
        }
    }

    /**
     * The token is set only when one is stored, and the code is sent even with fewer than four
     * digits, so slots "1","2","","" send "12".
     */
    private void NetSignCode() {
        UidIdPageQ req = new UidIdPageQ();
        req.comBuild();
        if(!xStr.isEmpty(SpStrings.getUserToken()))
        {
            req.setToken(SpStrings.getUserToken());
        }
        req.setCheckCode(getResStr());
        NetReq.studentCheckIn("COU_07", NetUtils.gen2Str(req));
    }

    private void inputToRes(int i) {
        String display = ""+i;
        Button btn = getInputBtn();
        if(btn!=null)
            btn.setText(display);
    }

    private void outputToRes() {
        Button btn = getOutputBtn();
        if(btn!=null)
            btn.setText("");
    }

    /**
     * Reads the slots from the injected fields in the same order as resBtns.
     */
    private String[] getReses() {
        String[] res = {res1.getText().toString(), res2.getText().toString(), res3.getText().toString(), res4.getText().toString()};
        return res;
    }

    private List<String> getRes() {
        String[] re = getReses();
        List<String> resList = new ArrayList<>();
        for(String s : re) {
            if(!xStr.isEmpty(s))
                resList.add(s);
        }
        return resList;
    }

    /**
     * Joins the filled slots in slot order, so "3","0","7","1" gives "3071" and four empty slots
     * give "".
     */
    private String getResStr() {
        List<String> list = getRes();
        String chkStr = "";
        for(String s : list){
            chkStr = chkStr + s;
        }
        return  chkStr;
    }

    /**
     * Scans left to right for the first empty slot; null means all four are full.
     */
    private Button getInputBtn() {
        int valid = -1;
        for( int i = 0; i<= 3; i++ )
            if(xStr.isEmpty(resBtns[i].getText().toString()))
            {
                valid = i;
                break;
            }
        if(valid == -1)
            return null;
        else return resBtns[valid];
    }

    /**
     * Scans right to left for the last filled slot; null means all are empty, so delete then does
     * nothing.
     */
    private Button getOutputBtn() {
        int valid = -1;
        for( int i = 3; i>= 0; i-- )
            if(!xStr.isEmpty(resBtns[i].getText().toString()))
            {
                valid = i;
                break;
            }
        if(valid == -1)
            return null;
        else return resBtns[valid];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "COU_07":
                // On a failed reply nothing is shown here and the entered digits stay, so the user
                // can submit again.
                Result rs = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {});
                if (NetUtils.isSuccess(rs)) {
                    xToa.show("签到成功");
                    finish();
                }
        }
    }
}
