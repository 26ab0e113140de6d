/*
 * Shows one patrol inspection item: a name, a checkbox grid of gist entries, three text fields and
 * a spinner of support people. Callers fill the grid through setList and initPatrolGridView, and
 * fill the spinner through initSpinner and initSpinnerSelector. The grid's check callback writes
 * the state into each CRModel and rebuilds a comma-joined code string, while the spinner callback
 * keeps the chosen person's key. The getters then return those cached codes and the trimmed field
 * text.
 */
package obrelia.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.adapter.CRAda;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.model.CRModel;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Pair;

/**
 * 巡检的 单项布局
 */
public class PatrolAddItemView extends LinearLayout {
    //巡检项
    private TextView mPatrolName = null;
    private MyGridView mPatrolGridView = null;
    //问题描述、 解决方案、 解决时限
    private EditText mPatrolEdit_issue = null;
    private EditText mPatrolEdit_solution = null;
    private EditText mPatrolEdit_solvetime = null;
    //选择解决人(下拉框)
    private Spinner mPatrolSpinner_support = null;

    //下拉框适配器
    private SpinnerAda mAdaSupport;
    //自定义gridview gist  适配器
    private CRAda mAdaGist;
    //下拉框数据集合
    private List<ModSpinner> mListMod = new ArrayList<ModSpinner>();
    //记录patrolGridView视图的cr  集合
    private List<CRModel> mList = new ArrayList<CRModel>();
    //选中的patrol_gist code
    private String mGistCodes = "";
    //选中的syspeople code
    private String mSupportCode = "";

    public List<CRModel> getList() {
        return mList;
    }

    /**
     * Replacing the list after initPatrolGridView changes what updateCheckBox reads but not the
     * list already handed to the grid adapter, so call this first.
     */
    public void setList(List<CRModel> list) {
        this.mList = list;
    }

    public PatrolAddItemView(Context context) {
        this(context, null);
    }

    public PatrolAddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater lfr = LayoutInflater.from(context);
        // Inflated with attachToRoot true, so layout is this view itself and every lookup below
        // searches inside it.
        View layout = lfr.inflate(R.layout.la_group_patrol_add,
                this, true);
        mPatrolName = (TextView) layout.findViewById(R.id.tv_patrol_name);
        //获取自定义gridview
        mPatrolGridView = (MyGridView) layout.findViewById(R.id.mygird_patrol_checkbox);
        //三个edit
        mPatrolEdit_issue = (EditText) layout.findViewById(R.id.edit_patrol_issue);
        mPatrolEdit_solution = (EditText) layout.findViewById(R.id.edit_patrol_solution);
        mPatrolEdit_solvetime = (EditText) layout.findViewById(R.id.edit_patrol_solve_time);
        //支持人员(下拉框)
        mPatrolSpinner_support = (Spinner) layout.findViewById(R.id.pa_sp_support_people);
    }

    /**
     * 设置名称
     */
    public void setPatrolName(String name) {
        // When StringUtil.isEmpty reports the name empty, the current text is kept.
        if (!StringUtil.isEmpty(name)) {
            mPatrolName.setText(name);
        }
    }

    /**
     * 设置
     * 问题描述hint
     *
     * @param hint
     */
    public void setPatrolEditHint_issue(String hint) {
        mPatrolEdit_issue.setHint(hint);
    }

    /**
     * 设置
     * 问题描述text
     *
     * @param text
     */
    public void setPatrolEditTx_issue(String text) {
        mPatrolEdit_issue.setText(text);
    }

    public EditText getPatrolEditView_issue() {
        return mPatrolEdit_issue;
    }

    //获取问题描述
    public String getPatrolEdit_issue() {
        // Trimmed, so an input of only spaces reads as an empty string.
        return mPatrolEdit_issue.getText().toString().trim();
    }

    public EditText getPatrolEditView_solution() {
        return mPatrolEdit_solution;
    }

    //获取方案信息
    public String getPatrolEdit_solution() {
        return mPatrolEdit_solution.getText().toString().trim();
    }

    public EditText getPatrolEditView_solvetime() {
        return mPatrolEdit_solvetime;
    }

    //获取解决时限
    public String getPatrolEdit_solvetime() {
        return mPatrolEdit_solvetime.getText().toString().trim();
    }

    public Spinner getPatrolSpinner_support() {
        return mPatrolSpinner_support;
    }

    //设置下拉框
    public void initSpinner(List<Pair> list, Context context) {
        // A fresh list is built on each call, so positions in mListMod match the new adapter and
        // entries from an earlier call are dropped. mSupportCode keeps its last value until a new
        // selection.
        mListMod = new ArrayList<>();
        //遍历
        for (Pair pair : list) {
            ModSpinner modSpinner = new ModSpinner();

            modSpinner.setKey(pair.getCode());
            modSpinner.setValue(pair.getName());
            modSpinner.setOtherValue(pair.getReserve());
            mListMod.add(modSpinner);

        }
        //创建修改适配器
        mAdaSupport = new SpinnerAda(mListMod, context);
        mPatrolSpinner_support.setAdapter(mAdaSupport);
    }

    /**
     * 设置下拉框事件选择监听器,获取选择的解决人的编号
     */
    public void initSpinnerSelector() {
        mPatrolSpinner_support.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes mListMod directly, which lines up because the adapter
                    // was built from that same list in initSpinner.
                    ModSpinner mod = mListMod.get(position);
                    if (StringUtil.isNul(mod)) {
                        return;
                    }
                    // mSupportCode stays empty until the spinner reports a selection, which needs
                    // this listener to be installed first.
                    mSupportCode = mod.getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //获取解决人编号
    public String getPatrolSupportCode() {
        //刷新
        mAdaSupport.notifyDataSetChanged();
        // Returns the key cached by the selection listener. initSpinner must have run first, since
        // mAdaSupport is otherwise null.
        return mSupportCode;
    }

    //设置巡检分组集合数据
    public void initPatrolGridView(Context context) {
        // mList must already hold the items, since the adapter receives the list reference current
        // at this call.
        mAdaGist = new CRAda(context, mList, "patrol");
        //设置点击监听器,记录编号
        mAdaGist.setCheckListener(new CRAda.CheckListener() {
            @Override
            public void check(CRModel crModel, boolean isChecked) {
                if (crModel == null) {
                    return;
                }
                //判断是选中还是取消 了选中,更新isChecked
                crModel.setRetd(isChecked);

                if (isChecked) {
                    crModel.setIsChecked("1");
                } else {
                    crModel.setIsChecked("0");
                }
                //更新数据记录
                updateCheckBox();
            }
        });
        mPatrolGridView.setAdapter(mAdaGist);
    }

    /**
     * 记录选中状态
     */
    private void updateCheckBox() {

        StringBuilder sb = new StringBuilder();

        //判断isChecked,拼接选中的code
        for (CRModel cm : mList) {
            // Only an explicit "0" excludes an item, so a model whose isChecked is null still
            // counts as selected.
            if (cm == null || "0".equals(cm.getIsChecked())) {
                continue;
            }
            String code = cm.getCode();
            if (code == null) {
                continue;
            }
            sb.append(code);
            sb.append(",");
        }
        //记得去掉 ',' !!!
        String result = sb.toString();
        if (!StringUtil.isEmpty(result)) {
            // Drops the trailing comma; for example, codes A and B build "A,B," and leave "A,B".
            mGistCodes = result.substring(0, result.length() - 1);
        } else {
            mGistCodes = "";
        }
    }

    //获取选中的keys,逗号分隔
    public String getPatrolGistCodes() {
        //刷新
        mAdaGist.notifyDataSetChanged();
        // Rebuilt here as well, so models changed outside the check callback are included.
        // initPatrolGridView must have run first, because mAdaGist is otherwise null.
        updateCheckBox();
        return mGistCodes;
    }
}
