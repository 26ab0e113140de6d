/*
 * Lets the user pick the four lecture filters and returns them to the caller as JSON. Spinner
 * listeners only write the chosen keys into filterModel, and the second type entry unlocks the
 * course entries. submitFilter serializes filterModel under "filtermodel" with result code 1 and
 * finishes. onCreate creates the adapters, fills the lists, and only then matches a "filtermodel"
 * passed in by the launching intent against the list keys.
 */
package obrelia.com.act.classroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.FilterSpinnerAdapter;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.CheckUtil;
import obrelia.com.util.ModelConverter;

/**
 * 课程筛选
 */
public class FilterAct extends BaseActWithActionbar {
    /**
     * Result code handed to setResult when the user confirms.
     */
    private static final int RESP_CODE = 1;

    @ViewInject(R.id.filter_course) private Spinner courseSpinner;
    @ViewInject(R.id.filter_format) private Spinner formatSpinner;
    @ViewInject(R.id.filter_src) private Spinner srcSpinner;
    @ViewInject(R.id.filter_type) private Spinner typeSpinner;
    @ViewInject(R.id.filter_conform) private Button confirmButton;

    private List<ModSpinner> courseList = new ArrayList<>();
    private List<ModSpinner> formatList = new ArrayList<>();
    private List<ModSpinner> srcList = new ArrayList<>();
    private List<ModSpinner> typeList = new ArrayList<>();
    private FilterSpinnerAdapter courseAdapter = null;
    private FilterSpinnerAdapter formatAdapter = null;
    private FilterSpinnerAdapter srcAdapter = null;
    private FilterSpinnerAdapter typeAdapter = null;
    /**
     * Starts empty and is replaced by the parsed object when the launching intent carries a
     * "filtermodel" string.
     */
    private FilterModel filterModel = new FilterModel();


    private void submitFilter(){
        Intent intent = new Intent();
        // Uses the same key that restoreSelections reads, so the returned string can be passed
        // back in to restore these choices.
        intent.putExtra("filtermodel", JSON.toJSONString(filterModel));
        setResult(RESP_CODE, intent);
        FilterAct.this.finish();
    }

    /**
     * 上次选择的筛选
     */
    private void restoreSelections(){
        // Each missing intent, bundle, string or parse result returns early, leaving every spinner
        // on index 0 and filterModel as it was.
        Intent intent = this.getIntent();
        if (!StringUtil.isNul(intent)){
            Bundle bundle = intent.getExtras();
            if (!StringUtil.isNul(bundle)){
                String filterStr = bundle.getString("filtermodel");
                if (!StringUtil.isEmpty(filterStr)){
                    filterModel = JSON.parseObject(filterStr, FilterModel.class);
                    if (StringUtil.isNul(filterModel)){
                        return;
                    }
                }else {
                    return;
                }
            }else {
                return;
            }
        }else {
            return;
        }

        // clsacode
        for (int i = 0; i < typeList.size(); i++){
            String currCode = typeList.get(i).getKey();
            if (currCode.equals(filterModel.getClsaCode())){
                typeSpinner.setSelection(i);
                break;
            }
        }
        // srccode
        for (int i = 0 ; i < srcList.size(); i++){
            String currCode = srcList.get(i).getKey();
            if (currCode.equals(filterModel.getSrcCode())){
                srcSpinner.setSelection(i);
                break;
            }
        }
        // formatcode
        for (int i = 0 ; i < formatList.size(); i++){
            String currCode = formatList.get(i).getKey();
            if (currCode.equals(filterModel.getFormatCode())){
                formatSpinner.setSelection(i);
                break;
            }
        }
        // clsbcode 最后恢复   courselist的数据加载完成才开始赋值
        courseList.addAll(ModelConverter.toSpinnerList(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.classroomb)));
        courseAdapter.notifyDataSetChanged();
        for (int i = 0 ; i < courseList.size(); i ++){
            String currCode = courseList.get(i).getKey();
            if (currCode.equals(filterModel.getClsbCode())){
                courseSpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Same rule as the type listener: true only for type position 1, which adds the classroomb
     * entries; false keeps just the default item.
     */
    private void reloadCourseList(boolean enable){
        courseList.clear();
        CheckUtil.addDefaultItem(courseList);
        if (enable)
            courseList.addAll(ModelConverter.toSpinnerList(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.classroomb)));
        courseAdapter.notifyDataSetChanged();
    }

    private void loadSpinnerData(){
        // The default item goes in first, so index 0 is the default entry in each list.
        CheckUtil.addDefaultItem(courseList);
        CheckUtil.addDefaultItem(formatList);
        formatList.addAll(ModelConverter.toSpinnerList(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.classroomformat)));
        formatAdapter.notifyDataSetChanged();
        CheckUtil.addDefaultItem(srcList);
        srcList.addAll(ModelConverter.toSpinnerList(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.classroomsrc)));
        srcAdapter.notifyDataSetChanged();
        CheckUtil.addDefaultItem(typeList);
        typeList.addAll(ModelConverter.toSpinnerList(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.classrooma)));
        typeAdapter.notifyDataSetChanged();

        courseSpinner.setSelection(0);
        formatSpinner.setSelection(0);
        srcSpinner.setSelection(0);
        typeSpinner.setSelection(0);
    }

    /**
     * Adapters are created here, before loadSpinnerData calls notifyDataSetChanged on them.
     */
    private void initSpinners(){
        courseAdapter = new FilterSpinnerAdapter(courseList, this);
        formatAdapter = new FilterSpinnerAdapter(formatList, this);
        srcAdapter = new FilterSpinnerAdapter(srcList, this);
        typeAdapter = new FilterSpinnerAdapter(typeList, this);
        courseSpinner.setAdapter(courseAdapter);
        formatSpinner.setAdapter(formatAdapter);
        srcSpinner.setAdapter(srcAdapter);
        typeSpinner.setAdapter(typeAdapter);

        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // These listeners only record keys; nothing is returned until confirmButton calls
                // submitFilter.
                filterModel.setClsbCode(courseList.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        formatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterModel.setFormatCode(formatList.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        srcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterModel.setSrcCode(srcList.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterModel.setClsaCode(typeList.get(position).getKey());
                // Position 0 is the default item, so only the first loaded type turns the course
                // entries on.
                boolean enable = (position == 1);
                reloadCourseList(enable);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar config = new ModActBar().defaultValue();
        config.setShowTitle(true);
        config.setTitleStr(getString(R.string.filter));
        onCreate(savedInstanceState, this, R.layout.pop_classroomfilter, config);

        // The order matters: adapters first, then list data, then restoring saved keys, which
        // needs the filled lists.
        initSpinners();
        loadSpinnerData();
        restoreSelections();
        // Confirming returns the current filterModel to the caller and closes this screen.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFilter();
            }
        });
    }
}
