/*
 * Screen that adds or edits a résumé work entry, held as the RsmWok model in mRsmWok. onCreate
 * fills the model from an optional JSON "INFO" extra or creates an empty one. It then loads salary
 * options from stored master data into a spinner and copies the model into the views, selecting
 * the spinner row whose code matches the model's salary. Date buttons open pickers that write to
 * both the button and the model, and a spinner selection writes the chosen code to the model.
 * Submitting checks the fields, copies the text into the model and sends it tagged "RSM_WOK_02". A
 * success reply shows an add or edit message, posts "RSM_UPDATE_01" and closes.
 */
package obrelia.com.views.home.e_zoe;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xKeyB;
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
import obrelia.com.model.req.RsmWok;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_PickDate;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.SpinnerAda;
import obrelia.com.views.list.clickinter.ItemOption;

/**
 * 编辑简历
 */
@ContentView(R.layout.la_addrsmwok)
@Route(path = "/setting/rsmworkedt")
public class RsmAddWok extends AbActWthBar {
    @ViewInject(R.id.in_unitname)
    EditText mInUnitname;
    @ViewInject(R.id.in_postname)
    EditText mInPostname;
    @ViewInject(R.id.in_datein)
    Button mInDatein;
    @ViewInject(R.id.in_dateout)
    Button mInDateout;
    @ViewInject(R.id.btn_cmt)
    Button mBtnCommit;
    @ViewInject(R.id.salarysp)
    Spinner mSalarysp;
    @ViewInject(R.id.in_wokdetail)
    EditText mInWokdetail;
    /**
     * The model shared by the views, the pickers, the spinner listener and the request.
     */
    private RsmWok mRsmWok = null;
    private Dia_PickDate mInDate = null;
    private Dia_PickDate mOutDate = null;
    /**
     * Salary options behind the spinner. Row positions index into this list, and the adapter and
     * the listener both use this same instance.
     */
    private List<Pair> mSalary = new ArrayList<>();
    private SpinnerAda mSpinnerAda = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        String title = "添加工作履历";
        Intent intent = getIntent();
        if (intent != null) {
            String str = intent.getStringExtra("INFO");
            if (!xStr.isEmpty(str)) {
                mRsmWok = JSON.parseObject(str, RsmWok.class);
                title = "编辑工作履历";
            } else {
                mRsmWok = new RsmWok();
            }
        }
        setToolBarTitle(title);
        // initAda must run before fillView, because fillView looks up the salary row in mSalary,
        // which stays empty until initAda fills it.
        initAda();
        fillView();
    }

    private void fillView() {
        mInUnitname.setText(mRsmWok.getUnit_name());
        mInPostname.setText(mRsmWok.getPost_name());
        mInDatein.setText(mRsmWok.getDate_in());
        mInDateout.setText(mRsmWok.getDate_out());
        mInWokdetail.setText(mRsmWok.getWokDetail());

        // Finds the first option whose code equals the model's salary. With codes A, B, C and
        // salary B, index becomes 1 and row 1 is selected. With no match or a null salary, index
        // stays -1 and the spinner keeps its default row.
        int index = -1;
        for (int i = 0; i < mSalary.size(); i++) {
            Pair pair = mSalary.get(i);
            // Null entries are skipped, so they never match.
            if (pair == null) continue;
            if (pair.getCode().equals(mRsmWok.getSalary())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mSalarysp.setSelection(index);
        }
    }


    private void initAda() {
        MasterData master = SpStrings.getMasterData();
        // With no stored master data the method returns before an adapter is set, leaving the
        // spinner and mSalary empty.
        if (master == null) return;
        if (!xStr.isEmpty(master.getSalary())) {
            mSalary.addAll(master.getSalary());
        }
        mSpinnerAda = new SpinnerAda(mSalary, this);
        mSalarysp.setAdapter(mSpinnerAda);
        // Each selection stores the chosen option's code in the model; a null entry leaves the
        // salary unchanged.
        mSalarysp.setOnItemSelectedListener(new ItemOption() {
            @Override
            public void itemSelect(int position) {
                super.itemSelect(position);
                Pair pair = mSalary.get(position);
                if (pair == null) return;
                mRsmWok.setSalary(pair.getCode());
            }
        });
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
            mRsmWok.setDate_in(time);
        });
        mInDate.showPickDateDialog(mRsmWok.getDate_in());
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
            mRsmWok.setDate_out(time);
        });
        mOutDate.showPickDateDialog(mRsmWok.getDate_out());
    }


    @Event(R.id.btn_cmt)
    private void cmt(View view) {
        NetCmtRsm();
    }

    /**
     * Checks run in this order: unit name, post name, start date, end date. The first failing
     * field's hint is shown as a toast. The detail text and salary are optional: an empty detail
     * is sent as an empty string, and an unselected salary keeps whatever the model already held.
     */
    private void NetCmtRsm() {
        String unitname = mInUnitname.getText().toString().trim();
        if (xStr.isEmpty(unitname)) {
            xToa.show(mInUnitname.getHint().toString());
            return;
        }
        String postname = mInPostname.getText().toString().trim();
        if (xStr.isEmpty(postname)) {
            xToa.show(mInPostname.getHint().toString());
            return;
        }
        if (xStr.isEmpty(mRsmWok.getDate_in())) {
            xToa.show(mInDatein.getHint().toString());
            return;
        }
        if (xStr.isEmpty(mRsmWok.getDate_out())) {
            xToa.show(mInDateout.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(mInPostname);
        // Fields go into the model only after all checks pass. The token is added only when one is
        // stored.
        mRsmWok.comBuild();
        mRsmWok.setUnit_name(unitname);
        mRsmWok.setPost_name(postname);
        mRsmWok.setWokDetail(mInWokdetail.getText().toString().trim());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mRsmWok.setToken(SpStrings.getUserToken());
        }
        NetReq.upWkRsm("RSM_WOK_02", NetUtils.gen2Str(mRsmWok));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp data) {
        if (xStr.isNull(data)) return;
        String what = data.getWhat();
        switch (what) {
            case "RSM_WOK_02":
                Result<String> rst = JSON.parseObject(data.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(rst)) {
                    if (mRsmWok != null) {
                        // An empty id marks a newly added entry and a set id an edited one; for
                        // example, a model parsed from an extra that carries an id shows the edit
                        // message.
                        if (xStr.isEmpty(mRsmWok.getId())) {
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
