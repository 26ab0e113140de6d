/*
 * Screen that adds a résumé entry of type RsmEdu or edits an existing one. onCreate reads an
 * optional JSON "INFO" extra into mRsmEdu, choosing the edit title when the extra is present, and
 * copies the model into the fields. The two date buttons open pickers that write the chosen date
 * to both the button and the model. Submitting checks the fields, writes them into the model and
 * sends it through NetReq tagged "RSM_EDU_02". On a success reply it shows an add or edit message
 * based on the model's id, posts "RSM_UPDATE_01" and closes.
 */
package obrelia.com.views.home.e_zoe;

import android.content.Intent;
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
import obrelia.com.model.req.RsmEdu;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_PickDate;
import obrelia.com.tool.util.SpStrings;

/**
 * 编辑简历
 */
@ContentView(R.layout.la_addrsmedu)
@Route(path = "/setting/rsmeduedt")
public class RsmAddEdu extends AbActWthBar {
    @ViewInject(R.id.in_unitname)
    EditText mInUnitname;
    @ViewInject(R.id.in_datein)
    Button mInDatein;
    @ViewInject(R.id.in_dateout)
    Button mInDateout;
    @ViewInject(R.id.in_coursename)
    EditText mInCoursename;
    @ViewInject(R.id.btn_cmt)
    Button mBtnCommit;
    /**
     * The model the whole screen edits: filled from the extra or created empty, updated by the
     * date pickers, then serialised as the request body.
     */
    private RsmEdu mRsmEdu = null;
    private Dia_PickDate mInDate = null;
    private Dia_PickDate mOutDate = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        String title = "添加培训履历";
        Intent intent = getIntent();
        if (intent != null) {
            String str = intent.getStringExtra("INFO");
            // An empty or missing extra means a new entry. Otherwise the JSON is parsed into the
            // model, keeping its id, which later decides the success message.
            if (!xStr.isEmpty(str)) {
                mRsmEdu = JSON.parseObject(str, RsmEdu.class);
                title = "编辑培训履历";
            } else {
                mRsmEdu = new RsmEdu();
            }
        }
        setToolBarTitle(title);
        // fillView has to run after the model is set, since it reads every field from it.
        fillView();
    }

    private void fillView() {
        mInUnitname.setText(mRsmEdu.getEduName());
        mInDatein.setText(mRsmEdu.getDate_in());
        mInDateout.setText(mRsmEdu.getDate_out());
        mInCoursename.setText(mRsmEdu.getCou());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }


    @Event(R.id.in_datein)
    private void dateIn(View view) {
        // The picker is built once and reused. Its callback is set again on each click, and it
        // opens at the model's current start date.
        if (mInDate == null) {
            mInDate = new Dia_PickDate(this);
        }
        mInDate.setDateChanged(time -> {
            mInDatein.setText(time);
            mRsmEdu.setDate_in(time);
        });
        mInDate.showPickDateDialog(mRsmEdu.getDate_in());
    }

    @Event(R.id.in_dateout)
    private void dateOut(View view) {
        if (mOutDate == null) {
            mOutDate = new Dia_PickDate(this);
        }
        // Passes the start date shown on the button as the picker's minimum date string.
        mOutDate.setMinDateStr(mInDatein.getText().toString());
        mOutDate.setDateChanged(time -> {
            mInDateout.setText(time);
            mRsmEdu.setDate_out(time);
        });
        mOutDate.showPickDateDialog(mRsmEdu.getDate_out());
    }


    @Event(R.id.btn_cmt)
    private void cmt(View view) {
        NetCmtRsm();
    }

    /**
     * Checks run in this order: unit name, start date, end date, course name. The first failure
     * shows that field's hint as a toast and nothing is sent. Dates are checked on the model,
     * which only the pickers or the extra set, not on the button text.
     */
    private void NetCmtRsm() {
        String unitname = mInUnitname.getText().toString().trim();
        if (xStr.isEmpty(unitname)) {
            xToa.show(mInUnitname.getHint().toString());
            return;
        }
        if (xStr.isEmpty(mRsmEdu.getDate_in())) {
            xToa.show(mInDatein.getHint().toString());
            return;
        }
        if (xStr.isEmpty(mRsmEdu.getDate_out())) {
            xToa.show(mInDateout.getHint().toString());
            return;
        }
        String coursename = mInCoursename.getText().toString().trim();
        if (xStr.isEmpty(coursename)) {
            xToa.show(mInCoursename.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(mInUnitname);
        // Text values go into the model only after every check passes. The token is added only
        // when one is stored.
        mRsmEdu.comBuild();
        mRsmEdu.setCou(coursename);
        mRsmEdu.setEduName(unitname);
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mRsmEdu.setToken(SpStrings.getUserToken());
        }
        NetReq.upEduRsm("RSM_EDU_02", NetUtils.gen2Str(mRsmEdu));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp data) {
        if (xStr.isNull(data)) return;
        String what = data.getWhat();
        switch (what) {
            case "RSM_EDU_02":
                Result<String> rst = JSON.parseObject(data.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(rst)) {
                    if (mRsmEdu != null) {
                        // An empty id marks a newly added entry and a set id an edited one; for
                        // example, a model parsed from an extra that carries an id shows the edit
                        // message.
                        if (xStr.isEmpty(mRsmEdu.getId())) {
                            xToa.show("添加成功");
                        } else {
                            xToa.show("编辑成功");
                        }
                    }
                    // Notifies other subscribers that the résumé changed, before this screen
                    // closes.
                    xEbs.post(new xAppMsg("RSM_UPDATE_01"));
                    finish();
                }
                break;
        }
    }
}
