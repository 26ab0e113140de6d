/*
 * Sets up the same ModActBar-driven action bar for FragmentActivity subclasses. The custom
 * onCreate adds the activity to IdcsUtil's stack, sets the layout, and injects the annotated
 * fields. It then configures the left, title and right areas, and the other helpers depend on
 * those injected fields. A subclass calls this onCreate and the onDestroy overload itself, since
 * neither one overrides the lifecycle method.
 */
package obrelia.com.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.util.IdcsUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.model.ModActBar;

/**
 * Activity基类
 */

public class BaseFragmengActWithActionbar extends FragmentActivity {
    @ViewInject(R.id.actionbar_mid)
    private TextView actionbar_mid;

    @ViewInject(R.id.actionbar_righttext)
    private TextView actionbar_right_text;
    @ViewInject(R.id.actionbar_right)
    private LinearLayout actionbar_right;
    @ViewInject(R.id.actionbar_left)
    private LinearLayout actionbar_left;

    /**
     * Takes no Bundle. context must be this activity, because it is cast to Activity.
     */
    protected void onCreate(final Context context, int contentViewId, ModActBar modActBar) {
        Activity thisAc = (Activity) context;
        IdcsUtil.addAcStack(thisAc);
        setContentView(contentViewId);
        // Injection runs after setContentView so that the fields resolve against the inflated
        // layout.
        IdcsUtil.inject(thisAc);
        if (modActBar != null) {

            if (modActBar.isShowLeft()) {//左侧显示
                actionbar_left.setVisibility(View.VISIBLE);
                if(modActBar.getLeftListener()!=null){
                    actionbar_left.setOnClickListener(modActBar.getLeftListener());
                }else{
                    // Default back action only finishes the activity.
                    actionbar_left.setOnClickListener(new OnMultClickListener() {
                        @Override
                        public void onMultClick(View v) {
                            super.onMultClick(v);
                            ((Activity)context).finish();
                        }
                    });
                }

            } else {
                // INVISIBLE keeps the left slot's space in the layout.
                actionbar_left.setVisibility(View.INVISIBLE);
            }
            //title
            if (modActBar.isShowTitle()) {
                actionbar_mid.setVisibility(View.VISIBLE);
                actionbar_mid.setText(modActBar.getTitleStr());

            } else {
                actionbar_mid.setVisibility(View.INVISIBLE);
            }
            //右侧
            if (modActBar.isShowRight()) {
                actionbar_right.setVisibility(View.VISIBLE);
                actionbar_right_text.setText(modActBar.getRightStr());
                // Without a right listener, no listener is attached here.
                if(modActBar.getRightListener()!=null){
                    actionbar_right.setOnClickListener(modActBar.getRightListener());
                }
            } else {
                actionbar_right.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置标题
     */
    protected void setTitle(String titleStr) {
        actionbar_mid.setText(titleStr);
    }
    /**
     * 设置右侧文字
     */
    protected void setRightStr(String RightStr) {
        actionbar_right_text.setText(RightStr);
    }

    protected void setRightClk(OnMultClickListener aMultClickListener) {
        actionbar_right.setOnClickListener(aMultClickListener);
    }
    /**
     * Toggles only the right text view; its container's visibility and click listener stay
     * unchanged. GONE collapses the text's space.
     */
    protected void switchRight(boolean isShow) {
        if(isShow){
            actionbar_right_text.setVisibility(View.VISIBLE);
        }else{
            actionbar_right_text.setVisibility(View.GONE);
        }
    }

    /**
     * 为多个控件设置点击监听
     */
    protected void setClk(View.OnClickListener listener, View... view) {
        for (View item : view) {
            item.setOnClickListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Removes pending messages for each given what. It does not call super.onDestroy.
     */
    protected void onDestroy(IdcsHandler idcsHandler, int... msgWhat) {
        for (int what : msgWhat) {
            idcsHandler.removeMessages(what);
        }
    }


}
