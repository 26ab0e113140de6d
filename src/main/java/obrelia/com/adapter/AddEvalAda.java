/*
 * Binds a list of AddEvalBean rows to a list view, each row showing a title, six score radio
 * buttons and four comment checkboxes. The score labels and codes come from the pairs BaseDateUtil
 * returns for the evadiv key, loaded once in the constructor. The comment texts and ticks come
 * from the first four entries of each bean's evaTeaList. User changes go out through the
 * Check2Change callbacks of the hosting context: a tick is also written back into the bean, while
 * a score choice is only reported. Listeners are detached before each rebinding, so state set in
 * code fires no callbacks.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.model.AddEvalBean;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.util.BaseDateUtil;

public class AddEvalAda extends BaseAdapter {
    private Context mContext = null;
    /**
     * Holds the caller's list by reference; checkbox changes are written straight into its beans.
     */
    private ArrayList<AddEvalBean> mList = null;

    /**
     * Score options in display order; index i labels radio button i, a through f.
     */
    private List<Pair> mDivis = new ArrayList<>();

    /**
     * Taken from the context, so the context passed in must implement Check2Change or the
     * constructor throws ClassCastException.
     */
    private Check2Change check2Change=null;

    public AddEvalAda(Context pContext, ArrayList<AddEvalBean> pList) {
        mContext = pContext;
        mList = pList;
        check2Change= (Check2Change) mContext;
        mDivis.clear();
        mDivis.addAll(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.evadiv));
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            // Views are looked up once per inflated row and kept in the tag holder, so recycled
            // rows skip findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addeval, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.radiogroup = (RadioGroup) convertView.findViewById(R.id.radiogroup);
            holder.radiobtn_a = (RadioButton) convertView.findViewById(R.id.radiobtn_a);
            holder.radiobtn_b = (RadioButton) convertView.findViewById(R.id.radiobtn_b);
            holder.radiobtn_c = (RadioButton) convertView.findViewById(R.id.radiobtn_c);
            holder.radiobtn_d = (RadioButton) convertView.findViewById(R.id.radiobtn_d);
            holder.radiobtn_e = (RadioButton) convertView.findViewById(R.id.radiobtn_e);
            holder.radiobtn_f = (RadioButton) convertView.findViewById(R.id.radiobtn_f);

            holder.check_comm_a = (CheckBox) convertView.findViewById(R.id.check_comm_a);
            holder.check_comm_b = (CheckBox) convertView.findViewById(R.id.check_comm_b);
            holder.check_comm_c = (CheckBox) convertView.findViewById(R.id.check_comm_c);
            holder.check_comm_d = (CheckBox) convertView.findViewById(R.id.check_comm_d);

            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        AddEvalBean bean = mList.get(position);
        if (StringUtil.notNull(bean)) {
            holder.tv_content.setText(bean.getEvaTitle());

            //评分找到后台对应的字段
            if (mDivis.size() >= 6) {
                // An empty stored score falls back to "10". The score then checks the button whose
                // option code equals it. For example, if mDivis.get(2).getCode() is "10",
                // radiobtn_c is checked. If no code matches, every button stays cleared.
                String score = mList.get(position).getEvaScoCode();
                if (StringUtil.isEmpty(score)) {
                    score = "10";
                }

                // The listener is removed first so that clearCheck and the setChecked calls below
                // report no score change for this position or for the one this view showed before.
                holder.radiogroup.setOnCheckedChangeListener(null);
                // Clearing drops the check left over from the row this view showed before.
                holder.radiogroup.clearCheck();
                holder.radiobtn_a.setText(mDivis.get(0).getName());
                if (score.equals(mDivis.get(0).getCode())) {
                    holder.radiobtn_a.setChecked(true);
                }
                holder.radiobtn_b.setText(mDivis.get(1).getName());
                if (score.equals(mDivis.get(1).getCode())) {
                    holder.radiobtn_b.setChecked(true);
                }
                holder.radiobtn_c.setText(mDivis.get(2).getName());
                if (score.equals(mDivis.get(2).getCode())) {
                    holder.radiobtn_c.setChecked(true);
                }
                holder.radiobtn_d.setText(mDivis.get(3).getName());
                if (score.equals(mDivis.get(3).getCode())) {
                    holder.radiobtn_d.setChecked(true);
                }
                holder.radiobtn_e.setText(mDivis.get(4).getName());
                if (score.equals(mDivis.get(4).getCode())) {
                    holder.radiobtn_e.setChecked(true);
                }
                holder.radiobtn_f.setText(mDivis.get(5).getName());
                if (score.equals(mDivis.get(5).getCode())) {
                    holder.radiobtn_f.setChecked(true);
                }

                // A new listener on each bind captures the current position and replaces the one
                // installed for the row this view showed last.
                holder.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the checked button id to its option index, 0 to 5. Any other id,
                        // such as the -1 a cleared group reports, is ignored.
                        switch (checkedId) {
                            case R.id.radiobtn_a:
                                setRadioStatus(position, 0);
                                break;
                            case R.id.radiobtn_b:
                                setRadioStatus(position, 1);
                                break;
                            case R.id.radiobtn_c:
                                setRadioStatus(position, 2);
                                break;
                            case R.id.radiobtn_d:
                                setRadioStatus(position, 3);
                                break;
                            case R.id.radiobtn_e:
                                setRadioStatus(position, 4);
                                break;
                            case R.id.radiobtn_f:
                                setRadioStatus(position, 5);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            //评价列表
            // A reused row keeps the ticks and listeners of the row it showed before, so the
            // listeners are dropped before the ticks are set from this bean.
            holder.check_comm_a.setOnCheckedChangeListener(null);
            holder.check_comm_b.setOnCheckedChangeListener(null);
            holder.check_comm_c.setOnCheckedChangeListener(null);
            holder.check_comm_d.setOnCheckedChangeListener(null);
            // Each bean must carry at least four evaTeaList entries; indexes 0 to 3 feed
            // checkboxes a to d.
            holder.check_comm_a.setChecked(bean.getEvaTeaList().get(0).isChecked());
            holder.check_comm_b.setChecked(bean.getEvaTeaList().get(1).isChecked());
            holder.check_comm_c.setChecked(bean.getEvaTeaList().get(2).isChecked());
            holder.check_comm_d.setChecked(bean.getEvaTeaList().get(3).isChecked());
            holder.check_comm_a.setText(bean.getEvaTeaList().get(0).getEvaCont());
            holder.check_comm_b.setText(bean.getEvaTeaList().get(1).getEvaCont());
            holder.check_comm_c.setText(bean.getEvaTeaList().get(2).getEvaCont());
            holder.check_comm_d.setText(bean.getEvaTeaList().get(3).getEvaCont());

            //选中评价
            holder.check_comm_a.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Fires only for changes made after binding, since this listener is attached
                    // after the tick was set from the bean.
                    setStatus(position, 0, isChecked);
                }
            });
            holder.check_comm_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setStatus(position, 1, isChecked);
                }
            });
            holder.check_comm_c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setStatus(position, 2, isChecked);
                }
            });
            holder.check_comm_d.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setStatus(position, 3, isChecked);
                }
            });
        }
        return convertView;
    }

    /**
     * Reports the chosen option's reserve value, not its name or code. For example, clicking
     * radiobtn_e sends mDivis.get(4).getReserve(). The bean's stored score is not changed here.
     */
    private void setRadioStatus(int pPosition, int pCheckbox) {//回调至主页面改变评分
        String code=mDivis.get(pCheckbox).getReserve();
        check2Change.scoChanged(pPosition,code);
    }

    /**
     * Writes the tick into the bean first, so a later rebind of this row shows it, then notifies
     * the host with the row and the checkbox index.
     */
    private void setStatus(int pPosition, int pCheckbox, boolean b) {//回调设置评价状态
        mList.get(pPosition).getEvaTeaList().get(pCheckbox).setChecked(b);
        check2Change.evaChanged(pPosition,pCheckbox,b);
    }

    /**
     * Implemented by the context given to the constructor. pPosition is the list row, pCheckbox
     * the comment index 0 to 3, and pCode the chosen option's reserve value.
     */
    public interface Check2Change{
        void evaChanged(int pPosition, int pCheckbox, boolean b);
        void scoChanged(int pPosition, String pCode);
    }

    /**
     * Caches one row's views in the convertView tag.
     */
    static class MyHolder {
        private TextView tv_content;
        private RadioGroup radiogroup;
        private RadioButton radiobtn_a;
        private RadioButton radiobtn_b;
        private RadioButton radiobtn_c;
        private RadioButton radiobtn_d;
        private RadioButton radiobtn_e;
        private RadioButton radiobtn_f;
        private CheckBox check_comm_a;
        private CheckBox check_comm_b;
        private CheckBox check_comm_c;
        private CheckBox check_comm_d;
    }
}
