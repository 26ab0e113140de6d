/*
 * Lets a student file a complaint by choosing a school zone, a department in that zone, the person
 * complained about and the complaint text. School zones come from cached base data and are laid
 * out as radio buttons, three per row. Checking a zone records its code in schoolZoneCode and
 * requests that zone's departments. The department response fills the spinner and sets
 * partmentCode. The submit button checks both text fields, then posts the complaint. A successful
 * post sends a broadcast and closes the screen. Responses come back through one handler, and
 * netResponse tells them apart by message code.
 */
package obrelia.com.act.stucomplain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.FilterSpinnerAdapter;
import obrelia.com.act.webview.DetailWebView;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.TelQSet;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

/**
 * @acn obrelia.com.act.stucomplain.StuAddComplainAct
 * @desn 学生发起投诉
 */
public class StuAddComplainAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {
    /**
     * 部门
     */
    @ViewInject(R.id.stuaddeva_partment)
    private Spinner partmentSpinner;

    /**
     * 被投诉人
     */
    @ViewInject(R.id.stuaddeva_evaer)
    private EditText evaerInput;

    /**
     * 投诉内容
     */
    @ViewInject(R.id.stuaddeva_content)
    private EditText contentInput;
    /**
     * 提交按钮
     */
    @ViewInject(R.id.addevabtn)
    private Button submitButton;

    /**
     * 校区Group
     */
    @ViewInject(R.id.stuaddeva_schoolzone)
    private RadioGroup schoolZoneGroup;

    /**
     * Filled by initSchoolZoneRadios and kept so the checked listener can uncheck every radio
     * except the chosen one.
     */
    private List<RadioButton> schoolZoneRadios = new ArrayList<>();

    /**
     * Zones converted from cached base data; position i here matches the i-th radio in
     * schoolZoneRadios.
     */
    private List<ModSpinner> schoolZoneItems = new ArrayList<>();
    //上下文
    private Context context = null;
    private LayoutInflater inflater = null;
    //部门
    private List<ModSpinner> partmentItems = new ArrayList<>();
    //部门适配器
    private FilterSpinnerAdapter partmentAdapter = null;
    /**
     * Set to the first cached zone in initSchoolZoneRadios and replaced whenever a zone radio is
     * checked; sent as tosz_code. Stays null when no zones are cached.
     */
    private String schoolZoneCode = null;
    /**
     * Null until departments load or the spinner reports a selection. A null value is not equal to "-10", so
     * submitComplain still sends it.
     */
    private String partmentCode = null;

    /**
     * Delivers both network responses to netResponse: code 1 for departments, code 2 for the
     * submission.
     */
    private IdcsHandler handler = new IdcsHandler(this);

    private OnMultClickListener submitClickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            switch (v.getId()) {
                case R.id.addevabtn:
                    // Both fields must be non-empty before a request is made; each failed check
                    // shows its hint as a toast and returns.
                    String evaerName = evaerInput.getText().toString();
                    if (StringUtil.isEmpty(evaerName)) {
                        MisaviaToast.show(getString(R.string.stuaddeva_evaerhint));
                        return;
                    }
                    String content = contentInput.getText().toString();
                    if (StringUtil.isEmpty(content)) {
                        MisaviaToast.show(getString(R.string.stuaddeva_evacontenthint));
                        return;
                    }
                    submitComplain(evaerName, content);
                    break;
            }
        }
    };

    private AdapterView.OnItemSelectedListener partmentSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position can index partmentItems directly because the adapter was built on this
            // same list, and netResponse refills it in place instead of replacing it.
            partmentCode = partmentItems.get(position).getKey();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private CompoundButton.OnCheckedChangeListener schoolZoneCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The radios sit inside TableRows rather than directly in the RadioGroup, so the group
            // does not keep them exclusive and this loop does it by tag. Unchecking the others
            // calls back here with isChecked false, and that call is ignored.
            if (isChecked) {
                String tObj = buttonView.getTag().toString();
                for (RadioButton r : schoolZoneRadios) {
                    if (!tObj.equals(r.getTag())) {
                        r.setChecked(false);
                    } else {
                        r.setChecked(true);
                    }
                }
                schoolZoneCode = tObj;
                // Each newly checked zone starts a department request; the spinner keeps the old
                // departments until the response replaces them.
                loadPartments(tObj);
            }
        }
    };

    /**
     * Must run before initSchoolZoneRadios, because checking the first radio there starts the
     * first department request, whose response notifies this adapter.
     */
    private void initPartmentAdapter() {
        partmentAdapter = new FilterSpinnerAdapter(partmentItems, context);
        partmentSpinner.setAdapter(partmentAdapter);
        partmentSpinner.setOnItemSelectedListener(partmentSelectedListener);
    }

    /**
     * Posts sz_code with a progress dialog; the reply arrives through handler under code 1.
     */
    private void loadPartments(String schoolZoneCode) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://fitness-school.example/mobileApp/getPartBySchoolZone");

        netSetting.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"partment0\"},{\"code\":\"1\",\"name\":\"partment1\"},{\"code\":\"2\",\"name\":\"partment2\"},{\"code\":\"3\",\"name\":\"partment3\"},{\"code\":\"4\",\"name\":\"partment4\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        netSetting.setIsShowDialog(true);
        netSetting.setIsContext(context);
        netSetting.setHandler(handler);
        netSetting.setMsgWhat(1);
        netSetting.addParam(new PostParam("sz_code", schoolZoneCode));
        NetUtil.request(netSetting);
    }

    private void submitComplain(String evaer, String content) {
        // A department code of "-10" blocks submission. Otherwise the request sends uid,
        // tosz_code, topm_code, toer_name and content, and its reply arrives under code 2.
        if (!"-10".equals(partmentCode)) {
            NetSetting netSetting = new NetSetting().initParams();
            netSetting.setUrl("https://fitness-school.example/mobileApp/addComplain");
            netSetting.setIsContext(context);
            netSetting.setIsShowDialog(true);
            netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
            netSetting.setMsgWhat(2);
            netSetting.setHandler(handler);
            netSetting.addParam(new PostParam("uid", UserUtil.getUid()));
            netSetting.addParam(new PostParam("tosz_code", schoolZoneCode));

            if (!"-10".equals(partmentCode)) {
                netSetting.addParam(new PostParam("topm_code", partmentCode));
            }

            netSetting.addParam(new PostParam("toer_name", evaer));
            netSetting.addParam(new PostParam("content", content));
            NetUtil.request(netSetting);
        }
    }

    private void initSchoolZoneRadios() {
        List<Pair> szData = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.school_zones);
        // With no cached zones, schoolZoneCode stays null, no rows are built and no department
        // request is made.
        if (szData.size() != 0) {
            schoolZoneCode = szData.get(0).getCode();
        }
        schoolZoneItems.addAll(ModelConverter.toSpinnerList(szData));
        int itemSize = schoolZoneItems.size();
        // 每行三个校区
        int dataRow = itemSize % 3 == 0 ? itemSize / 3 : itemSize / 3 + 1;
        // index counts across all rows, so the break at index == itemSize ends the last, partly
        // filled row.
        for (int j = 0, index = 0; j < dataRow; j++) {
            TableRow tableRow = new TableRow(context);
            for (int k = 0; k < 3; k++, index++) {
                if (index == itemSize) break;
                tableRow.setOrientation(LinearLayout.HORIZONTAL);
                View itemView = inflater.inflate(R.layout.item_radio, tableRow, false);
                RadioButton r = (RadioButton) itemView.findViewById(R.id.radioid);
                r.setText(schoolZoneItems.get(index).getValue());
                r.setTag(schoolZoneItems.get(index).getKey());
                r.setOnCheckedChangeListener(schoolZoneCheckedListener);
                schoolZoneRadios.add(r);
                tableRow.addView(itemView);
                // Checked only after its listener is set and it is in schoolZoneRadios, so this
                // fires schoolZoneCheckedListener and loads the first zone's departments.
                if (index == 0) {
                    r.setChecked(true);
                }
            }
            schoolZoneGroup.addView(tableRow);
        }
    }

    private void broadcastAndFinish() {
        Intent intent = new Intent();
        // Must match the action StuComplainAct registers for; on receipt it reloads its list from
        // page 1.
        intent.setAction("broadcast_stueva_add");
        sendBroadcast(intent);
        StuAddComplainAct.this.finish();
    }

    @Override
    public void netResponse(int what, String data) {
        switch (what) {
            case 1:
                Result<Pair> respPartment = JSON.parseObject(data, new TypeReference<Result<Pair>>() {
                });
                if (NetUtil.isSuccess(context, respPartment)) {
                    List<Pair> pairs = respPartment.getList();
                    List<ModSpinner> items = ModelConverter.toSpinnerList(pairs);
                    // Cleared and refilled in place so the spinner adapter, which holds this same
                    // list, sees the new departments.
                    partmentItems.clear();
                    partmentItems.addAll(items);
                    partmentAdapter.notifyDataSetChanged();
                    partmentSpinner.setSelection(0);
                    // Set here directly because the spinner may not report a selection when it is
                    // already at position 0. An empty list leaves null.
                    partmentCode = partmentItems.isEmpty() ? null : partmentItems.get(0).getKey();
                }
                break;
            case 2:
                Result<String> respSubmit = JSON.parseObject(data, new TypeReference<Result<String>>() {
                });
                if (NetUtil.isSuccess(context, respSubmit)) {
                    // Only a successful submission leaves the screen; otherwise the typed form
                    // stays as it was.
                    broadcastAndFinish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        inflater = LayoutInflater.from(context);
        ModActBar modActBar = new ModActBar().defaultValue();
        modActBar.setTitleStr(getString(R.string.stuaddeva));
        modActBar.setRightStr(getString(R.string.telcomplain));
        modActBar.setShowRight(true);
        modActBar.setRightListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                // The cast expects the complain entry to be a TelQSet; its hreftel becomes the URL
                // opened in DetailWebView.
                TelQSet telQSet = (TelQSet) BaseDateUtil.getHrefByKey(BaseDateUtil.HREF.complain);
                Intent intent = new Intent(context,
                        DetailWebView.class);
                intent.putExtra("detailwebview", "webcomplain");
                intent.putExtra("detailwebview_title", StuAddComplainAct.this.getResources().getString(R.string.telcomplaintitle));
                intent.putExtra("detailwebview_url", telQSet.getHreftel());
                startActivity(intent);
            }
        });
        // The init steps come after this call because they use the injected views. Their order
        // matters as noted on initPartmentAdapter.
        super.onCreate(savedInstanceState, this, R.layout.la_addstueva, modActBar);
        initPartmentAdapter();
        initSchoolZoneRadios();
        super.setClk(submitClickListener, submitButton);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handler with both message codes used on this screen.
        super.onDestroy(handler, new int[]{1, 2});
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
