/*
 * Full-width popup that slides up from the bottom and lists Pair items in a RecyclerView, with a
 * cancel button. Tapping a row passes its Pair to the registered BottomPopSelect and then
 * dismisses the popup. The anchor view must be set with setMainView before showPopupWindow is
 * called, and each call to that method toggles the popup between shown and hidden.
 */
package obrelia.com.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garsazo.lib.util.xScrn;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.views.list.adapter.PopSpinnAda;
import obrelia.com.xset.LineaItemDect;

/**
 *
 * 文件描述：底部弹出窗的美化
 */
public class BottomPop extends PopupWindow{

    private View mMainView = null;
    private Activity mContext = null;
    private View mPopView = null;
    private RecyclerView mPop_recy = null;
    private Button mPop_clBtn = null;
    private PopSpinnAda spinnerAda = null;
    private BottomPopSelect mBottomPopSelect = null;

    public BottomPop(Context context,List<Pair> list,int flagType){
        super();
        if(list==null){
            list = new ArrayList<>();
        }
        // The context must be an Activity, or this cast throws.
        mContext = (Activity) context;
        mPopView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_bottom, null);
        mPop_recy = (RecyclerView)mPopView.findViewById(R.id.pop_recy);

        mPop_clBtn = (Button) mPopView.findViewById(R.id.pop_cancel);
        mPop_clBtn.setOnClickListener(view -> disMissPop());
        // Created empty and filled only after the layout manager and divider are attached.
        spinnerAda = new PopSpinnAda(new ArrayList(), flagType);
        // A null listener is allowed: the tap then only closes the popup.
        spinnerAda.setRcyItemClick(position -> {
            Pair obj = spinnerAda.getItem(position);
            if(mBottomPopSelect!=null){
                mBottomPopSelect.itemSelect(obj);
            }
            disMissPop();
        });
        mPop_recy.setLayoutManager(RecyclerUtil.getLinVerMana());
        mPop_recy.addItemDecoration(new LineaItemDect(1));
        mPop_recy.setAdapter(spinnerAda);
        spinnerAda.setNewData(list);

        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is fixed from the first list's size; refreshData swaps rows without resizing.
        this.setHeight(getPopHeight(list.size()));
        this.setFocusable(true);
        this.setOutsideTouchable(true);//点击外部关闭
        this.update();//刷新尺寸
        // A background drawable, here fully transparent, is what lets outside touches dismiss the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));//设置透明
        this.setAnimationStyle(R.style.btm_pop);

    }

    public void setMainView(View mMainView) {
        this.mMainView = mMainView;
    }

    public void setBottomPopSelect(BottomPopSelect mBottomPopSelect) {
        this.mBottomPopSelect = mBottomPopSelect;
    }

    /**
     * Replaces the rows in place and keeps the popup's height and any open state unchanged.
     */
    public void refreshData(List<Pair> list){
        spinnerAda.setNewData(list);
    }

    /**
     * Scales the screen width, not its height: with 3 items on a 1080-pixel-wide screen the result
     * is 1080 × 0.6 = 648 pixels, and 5 or more items give 0.8.
     */
    public int getPopHeight(int size){
        float scale = 0;
        switch (size){
            case 0:
            case 1:
            case 2:
                scale = (float) 0.4;
                break;
            case 3:
            case 4:
                scale = (float) 0.6;
                break;
            default:
                scale = (float) 0.8;
                break;
        }
        return (int)(xScrn.getScreenWidth() * scale);
    }

    public void showPopupWindow(){
        if(!isShowing()){
            // Uses mMainView only as the window token; the gravity pins the popup to the bottom of
            // the screen.
            this.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        }else{
            disMissPop();
        }
    }

    public void disMissPop(){
        dismiss();
    }





}
