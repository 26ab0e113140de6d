/*
 * Builds one editable form row per PatrolBean, each holding a grid of check boxes, three text
 * fields (issue, solution, solve time) and a support-type spinner. TextWatchers write text edits
 * back into the row's bean. Spinner choices are kept per row in mapSupport and reported through
 * the EditCheckbox callback, which the hosting Context must implement. Every bind copies the
 * current field values into the bean and hands the bean out through getHandleBean. Because rows
 * are recycled, each field's listeners are swapped on every bind, and only the last touched field,
 * tracked by index and indexFlg, is given focus again.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obrelia.com.R;
import obrelia.com.customview.PatrolAddItemView;
import obrelia.com.model.CRModel;
import obrelia.com.model.PatrolBean;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.util.BaseDateUtil;

/**
 * 新增巡课记录列表
 */
public class PatrolNewAda extends BaseAdapter {
    private List<PatrolBean> msgList = null;
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private EditCheckbox editCheckbox = null;
    /**
     * Row position of the last text field the user lifted a finger from; it stays -1 until any
     * field is touched.
     */
    int index = -1;
    /** Field code (0/1/2) of the last touched text field within the row at index. */
    private int indexFlg = -1;

    /**
     * Rows added to the list after construction have no entry here; getView then leaves the
     * spinner's selection untouched.
     */
    private Map<Integer, Integer> mapSupport = new HashMap<>();//保存当前list中不同的support的选中位置，初始值都为0
    /**
     * Overwritten on each selection and passed straight to getSupportPair.
     */
    private Pair pairSpChecked = new Pair();//spinner选中的pari

    /**
     * Replaced by each row's getSomeAble value during binding, so the constructor argument only
     * stands until the first row is bound.
     */
    private String flg = "0";

    public PatrolNewAda(List<PatrolBean> msgList, Context mContext) {
        this.msgList = msgList;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);

        // The Context must implement EditCheckbox, or this cast throws a ClassCastException.
        editCheckbox = (EditCheckbox) this.mContext;

        // msgList is dereferenced here, so a null list throws. Every existing position starts with
        // spinner index 0.
        for (int i = 0; i < msgList.size(); i++) {
            mapSupport.put(i, 0);
        }
    }

    public PatrolNewAda(List<PatrolBean> msgList, Context mContext,String flg) {
        this.msgList = msgList;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);

        editCheckbox = (EditCheckbox) this.mContext;
        this.flg = flg;

        for (int i = 0; i < msgList.size(); i++) {
            mapSupport.put(i, 0);
        }
    }

    @Override
    public int getCount() {
        return msgList == null ? 0 : msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList == null ? null : msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View converView, ViewGroup parent) {
        PatrolHolder holder = null;
        if (converView == null) {
            holder = new PatrolHolder();
            converView = mInflater.inflate(R.layout.la_patrol_add, null);
            holder.patrol_item = (PatrolAddItemView) converView.findViewById(R.id.patrol_item);

            converView.setTag(holder);
        } else {
            holder = (PatrolHolder) converView.getTag();
        }

        final PatrolBean patrolBean = msgList.get(i);
        if (StringUtil.notNull(patrolBean)) {
            holder.patrol_item.setPatrolName(patrolBean.getName());

            // Copies the bean's check list, which must not be null. The copy is later stored back
            // into the bean, so the bean and the item view share one list instance.
            List<CRModel> listGridCB = new ArrayList<>();
            listGridCB.addAll(patrolBean.getCheckList());

            holder.patrol_item.setList(listGridCB);//for gridview 的checkbox
            holder.patrol_item.initPatrolGridView(mContext);

            EditText editIssue = holder.patrol_item.getPatrolEditView_issue();
            // Codes 0, 1 and 2 tie each EditText to issue, solution and solve time respectively;
            // handleEditText uses the same code to pick which bean getter and setter to use.
            handleEditText(editIssue, i, 0, patrolBean);
            EditText editSolution = holder.patrol_item.getPatrolEditView_solution();
            handleEditText(editSolution, i, 1, patrolBean);
            EditText editSolveTime = holder.patrol_item.getPatrolEditView_solvetime();
            handleEditText(editSolveTime, i, 2, patrolBean);

            final List<Pair> listPair = new ArrayList<>();
            // Options come from base data under check_cooptype. The list is final so the selection
            // listener can map a spinner position back to its Pair.
            listPair.addAll(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.check_cooptype));

            final Spinner sp_Support = holder.patrol_item.getPatrolSpinner_support();//for spinner支持情况

            holder.patrol_item.initSpinner(listPair, mContext);
            sp_Support.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    mapSupport.put(i, position);//使用HashMap保存每个item选中的位置，避免复用view时错乱

                    // The Pair is reported with i, the row this spinner belongs to, not the
                    // spinner's own position.
                    pairSpChecked = listPair.get(position);
                    editCheckbox.getSupportPair(i, pairSpChecked);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Restores this row's saved choice so a recycled spinner does not keep another row's
            // selection; the null check covers rows added after construction.
            if (mapSupport.get(i) != null) {
                sp_Support.setSelection(mapSupport.get(i));
            }

            flg = patrolBean.getSomeAble();

            // The value "0" hides solution, solve time and support, and reports an empty Pair so
            // the host holds no support choice for this row. Any other value shows all three.
            if ("0".equals(flg)) {
                editSolution.setVisibility(View.GONE);
                editSolveTime.setVisibility(View.GONE);

                sp_Support.setVisibility(View.GONE);
                editCheckbox.getSupportPair(i, new Pair());
            } else {
                editSolution.setVisibility(View.VISIBLE);
                editSolveTime.setVisibility(View.VISIBLE);

                sp_Support.setVisibility(View.VISIBLE);
            }

            // Reads back what the fields now show, which handleEditText has just set from the
            // bean.
            String issue = holder.patrol_item.getPatrolEdit_issue();
            String solution = holder.patrol_item.getPatrolEdit_solution();
            String solvetime = holder.patrol_item.getPatrolEdit_solvetime();

            //将单个layout中的edit/checkbox值传至bean中
            patrolBean.setEditIssue(issue);
            patrolBean.setEditSolution(solution);
            patrolBean.setEditSolveTime(solvetime);

            patrolBean.setCheckList(listGridCB);

            //将bean回调出去
            editCheckbox.getHandleBean(i, patrolBean);
        }
        return converView;
    }

    /**
     * Rebinds one field of a recycled row. It drops the watcher left by the previous bind, fills
     * in the text, attaches a new watcher tied to this bean and field, then sets focus and the
     * cursor position.
     */
    private void handleEditText(EditText editText, final int i, final int fieldCode, final PatrolBean patrolBean) {
        // The old watcher must be removed before setText; otherwise setting this row's text would
        // fire it and write into the previous row's bean.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        switch (fieldCode) {
            case 0:
                editText.setText(patrolBean.getEditIssue());
                break;
            case 1:
                editText.setText(patrolBean.getEditSolution());
                break;
            case 2:
                editText.setText(patrolBean.getEditSolveTime());
                break;
            default:
                break;
        }

        // Disallowing interception lets the field scroll its own text inside the list. On
        // ACTION_UP the field is recorded as the one to refocus. Returning false leaves normal
        // touch handling to the EditText.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = i;
                    indexFlg = fieldCode;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                return false;
            }
        });

        // 给EditText设置TextChangedListener监听器，实时改变adapter对应position的Bean数据
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every change into the bean, so typed values survive the row scrolling out
                // of view.
                switch (fieldCode) {
                    case 0:
                        patrolBean.setEditIssue(s.toString());
                        break;
                    case 1:
                        patrolBean.setEditSolution(s.toString());
                        break;
                    case 2:
                        patrolBean.setEditSolveTime(s.toString());
                        break;
                    default:
                        break;
                }
            }
        };
        editText.addTextChangedListener(watcher);

        // 保存监听器，下次执行getView()时先移除旧的TextChangedListener
        editText.setTag(watcher);

        // Only the touched field of the touched row requests focus.
        editText.clearFocus();

        // 使用position记录最新更新的item
        if (index != -1 && index == i && indexFlg == fieldCode) {
            // Only the field whose row and code match index and indexFlg regains focus; every
            // other field was cleared of focus just before.
            editText.requestFocus();
        }

        //添加光标定位在EditText的文字后
        editText.setSelection(editText.getText().length());
    }

    private class PatrolHolder {
        private PatrolAddItemView patrol_item;
    }

    /**
     * Implemented by the host Context. getHandleBean receives the bean after each bind.
     * getSupportPair receives the chosen Pair, or an empty one when support is hidden.
     */
    public interface EditCheckbox {
        void getHandleBean(int poi, PatrolBean patrolBean);

        void getSupportPair(int poi, Pair pair);
    }
}
