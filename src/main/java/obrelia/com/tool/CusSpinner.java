/*
 * Shows the name of one Pair from an option list on a button and, on tap, opens a BottomPop
 * listing every option. refreshData and setSelected set the shown Pair. A pick in the popup
 * updates the button and goes to the caller's BottomPopSelect. A SPINN_SHOW message is posted on
 * the xEbs bus before each popup opens.
 */
package obrelia.com.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;

public class CusSpinner extends LinearLayout {

    // 底部弹框
    public static final String SPINN_SHOW = "SPINN_SHOW";
    // 绑定到控件
    @ViewInject(R.id.spinn_btn)
    private Button spinn_btn;

    // 底部弹出窗口
    private BottomPop bottomPop;
    private Context mContext;

    private BottomPopSelect mBottomPopSelect = null;

    // 主布局
    private View mMainView = null;

    // 选项数据
    private List<Pair> mPairs = new ArrayList<>();

    // 当前选中的
    private Pair currentPair = null;

    /*********************************   Construction    ******************************/
    public CusSpinner(Context context) {
        // Unlike the attribute constructor, this one neither inflates la_spinn nor injects
        // spinn_btn.
        super(context);
        mContext = context;
    }

    public CusSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.la_spinn, this,true);
        x.view().inject(view);
        // 默认样式
        spinn_btn.setText("请选择");
    }

    /*********************************   Getter and Setter    ******************************/

    public List<Pair> getPairs() {
        return mPairs;
    }

    /**
     * A null or empty list leaves mPairs empty but keeps the old button text and currentPair;
     * otherwise the first item becomes current. An open popup receives the new list.
     */
    public void refreshData(List<Pair> pairList){
        // 覆盖原有数据集合
        mPairs.clear();
        // 选出一个显示
        if(!xStr.isEmpty(pairList)){
            spinn_btn.setText(pairList.get(0).getName());
            currentPair = pairList.get(0);
            mPairs.addAll(pairList);
        }
        // 刷新
        if(null != bottomPop){ bottomPop.refreshData(mPairs); }
    }

    // 默认选中
    public void setSelected(int index){
        // 找到选中的
        if(!xStr.isEmpty(mPairs)){
            // With three pairs, index 5 falls back to item 0; a negative index reaches get and
            // throws.
            if(index < mPairs.size()){
                currentPair = mPairs.get(index);
            }else{
                currentPair = mPairs.get(0);
            }
        }
        if(null != currentPair){
            spinn_btn.setText(currentPair.getName());
            if(null != mBottomPopSelect){ mBottomPopSelect.itemSelect(currentPair); }
        }
    }

    public void setPairs(List<Pair> pairs) {
        // Keeps the caller's list rather than a copy, so a later refreshData clears and refills
        // that same list; neither the button nor an open popup is updated.
        this.mPairs = pairs;
    }

    public void setMainView(View mainView){
        this.mMainView = mainView;
    }

    public void setBottomPopSelect(BottomPopSelect bottomPopSelect){
        this.mBottomPopSelect = bottomPopSelect;
    }

    /*********************************   Single Event    ******************************/

    @Event(R.id.spinn_btn)
    private void selectBegin(View view){
        if(xStr.isEmpty(mPairs)){ return; }
        if(null != bottomPop) bottomPop = null;
        // 弹框
        xEbs.post(new xAppMsg(SPINN_SHOW));
        bottomPop = new BottomPop(mContext,mPairs,R.layout.tm_btmspinner);
        bottomPop.setMainView(mMainView);
        // On a pick the popup closes and a non-null pick is shown on the button. The pick, null
        // included, goes to the external listener, and the reference is cleared so the next tap
        // builds a new popup.
        bottomPop.setBottomPopSelect(pair -> {
            bottomPop.disMissPop();
            // 选中
            if(null != pair){
                spinn_btn.setText(pair.getName());
            }
            if(null != mBottomPopSelect){ mBottomPopSelect.itemSelect(pair); }
            bottomPop = null;
        });
        bottomPop.showPopupWindow();
    }
}
