/*
 * Builds a shared action bar for activities from a ModActBar description and adds helpers that
 * subclasses call during their own lifecycle. The custom onCreate registers the activity with
 * IdcsUtil's activity stack, calls setContentView, and then calls IdcsUtil.inject, so the
 * annotated view fields can be resolved against the inflated layout. Every later helper that
 * touches those fields assumes this onCreate has already run. The class also sends two phone
 * lookups through NetStrs, shows or hides an optional teacher row based on an intent extra,
 * toggles full screen, and pins resources to a default configuration.
 */
package obrelia.com.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.IdcsUtil;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.model.ModActBar;
import obrelia.com.util.NetStrs;

/**
 * Activity基类
 */

public class BaseActWithActionbar extends Activity {
    @ViewInject(R.id.actionbar_mid)
    private TextView actionbar_mid;

    @ViewInject(R.id.actionbar_righttext)
    private TextView actionbar_right_text;
    @ViewInject(R.id.actionbar_right)
    private LinearLayout actionbar_right;
    @ViewInject(R.id.actionbar_left)
    private LinearLayout actionbar_left;
    @ViewInject(R.id.layout_title_base)
    private LinearLayout actoinBarLayout;

    @ViewInject(R.id.teacher_la)
    @Nullable
    private LinearLayout teacher_la;


    @ViewInject(R.id.teacher_name)
    @Nullable
    protected TextView teacher_name;


    /**
     * This overloads the lifecycle method rather than overriding it, so a subclass must call it
     * itself. context must be this activity, since it is cast to Activity. savedInstanceState is
     * not used here.
     */
    protected void onCreate(Bundle savedInstanceState, final Context context, int contentViewId, ModActBar modActBar) {
        Activity thisAc = (Activity) context;
        IdcsUtil.addAcStack(thisAc);
        // The layout is set before injection so that the annotated fields can be found in it.
        setContentView(contentViewId);
        IdcsUtil.inject(thisAc);
        // With a null modActBar, the bar keeps whatever the layout defines and no listeners are
        // attached.
        if (modActBar != null) {

            if (modActBar.isShowLeft()) {//左侧显示
                actionbar_left.setVisibility(View.VISIBLE);
                if(modActBar.getLeftListener()!=null){
                    actionbar_left.setOnClickListener(modActBar.getLeftListener());
                }else{
                    // Default back action: it finishes the activity and removes it from the stack
                    // that addAcStack added it to.
                    actionbar_left.setOnClickListener(new OnMultClickListener() {
                        @Override
                        public void onMultClick(View v) {
                            super.onMultClick(v);
                            ((Activity)context).finish();
                            IdcsUtil.popAcStack((Activity)context);
                        }
                    });
                }

            } else {
                // INVISIBLE rather than GONE keeps the slot's space in the layout.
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
                // Without a right listener, nothing is attached here, so the right area only
                // responds if a listener is set later.
                if(modActBar.getRightListener()!=null){
                    actionbar_right.setOnClickListener(modActBar.getRightListener());
                }
            } else {
                actionbar_right.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The request result goes to idcsHandler under msgWhat, with the dialog flag off. The number
     * is posted as the phoneNumber parameter, and a fixed JSON string is set as the debug
     * response.
     */
    protected void checkPhone(int msgWhat, IdcsHandler idcsHandler,String phoneNumber){
        NetSetting bean = new NetSetting().initParams();
        bean.setUrl("http://api.example:9050/mobileApp/checkPhone");
        bean.setMsgWhat(msgWhat);
        bean.setHandler(idcsHandler);
        bean.setIsContext(this);
        bean.setIsShowDialog(false);

        bean.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\",\"result\":\"北京校区 招生部一组 张三\"}");
        bean.addParam(new PostParam("phoneNumber", phoneNumber));

        NetStrs.doRequest(bean);
    }
    /**
     * Same flow as checkPhone but against a different endpoint, and the input is sent as
     * mobileStr.
     */
    protected void fuzzyPhone(int msgWhat, IdcsHandler idcsHandler,String phoneNumber){
        NetSetting bean = new NetSetting().initParams();
        bean.setUrl("http://api.example:9050/mobileApp/getFuzzyMobiles");
        bean.setMsgWhat(msgWhat);
        bean.setHandler(idcsHandler);
        bean.setIsContext(this);
        bean.setIsShowDialog(false);

        bean.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\",\"result\":\"北京校区 招生部一组 张三\"}");
        bean.addParam(new PostParam("mobileStr", phoneNumber));

        NetStrs.doRequest(bean);
    }

    //根据传参确定是否显示老师一栏
    protected void ifShowTeacher(Intent aIntent){
        boolean isDo=ifdoRequest(aIntent);
        // If the layout lacks either teacher view, the method returns without changing anything.
        if(!(StringUtil.notNull(teacher_la) && StringUtil.notNull(teacher_name))){
            return;
        }
        if(isDo){
            teacher_la.setVisibility(View.VISIBLE);
            teacher_name.setVisibility(View.VISIBLE);
        }else{
            teacher_la.setVisibility(View.GONE);
            teacher_name.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the intent and its extras are both non-null and the boolean extra
     * isQU is true. A missing key reads as false, so an intent with no isQU extra hides the
     * teacher row.
     */
    protected boolean ifdoRequest(Intent aIntent){
        boolean isDo=false;
        if(!StringUtil.isNul(aIntent)) {
            Bundle bundle = aIntent.getExtras();
            if(!StringUtil.isNul(bundle)){
                if(bundle.getBoolean("isQU")){
                    isDo=true;
                }
            }
        }
        return isDo;
    }
    //设置老师名称
    protected void setTeacher(String teaName){
        if(StringUtil.notNull(teacher_name)){
            teacher_name.setText(teaName);
        }
    }


    /**
     * 设置windows全屏，即设置全屏标志状态或者取消全屏标志状态
     *
     * @param fullscreen true全屏，false取消全屏
     */
    protected void setFullScreen(boolean fullscreen) {
        // Full screen also hides the custom action bar, and leaving full screen shows it again.
        actoinBarLayout.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        if (fullscreen) {
            WindowManager.LayoutParams attrParams = getWindow().getAttributes();
            // OR sets only the fullscreen bit, and the AND with its complement below clears only
            // that bit, so all other window flags are preserved.
            attrParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrParams);
            // FLAG_LAYOUT_NO_LIMITS is added and cleared together with the fullscreen bit, so both
            // flags always switch as a pair.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrParams = getWindow().getAttributes();
            attrParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 设置标题
     */
    protected void setTitle(String titleStr) {
        // Takes a String, so this overloads rather than replaces Activity.setTitle(CharSequence).
        // It changes only the custom bar's text.
        actionbar_mid.setText(titleStr);
    }
    /**
     * 设置右侧文字
     */
    protected void setRightStr(String RightStr) {
        actionbar_right_text.setText(RightStr);
    }
    /**
     * Replaces the right-area listener without changing its visibility or text.
     */
    protected void setRightClk(OnMultClickListener aMultClickListener) {
         actionbar_right.setOnClickListener(aMultClickListener);
    }

    protected void setRightVisible(int aVisible,String RightStr,OnMultClickListener aMultClickListener) {
        // Unlike the other right-side setters, this one returns quietly when the view is absent.
        // aVisible is expected to be a View visibility constant such as View.GONE.
        if(actionbar_right == null) return;
        actionbar_right.setVisibility(aVisible);
        actionbar_right_text.setText(RightStr);
        actionbar_right.setOnClickListener(aMultClickListener);

    }

    /**
     * 为多个控件设置点击监听
     */
    protected void setClk(View.OnClickListener listener, View... view) {
        // An empty argument list does nothing.
        for (View item : view) {
            item.setOnClickListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * This overloads the lifecycle method and does not call super.onDestroy. It removes pending
     * messages for each given what from idcsHandler so that they are not handled after the screen
     * closes.
     */
    protected void onDestroy(IdcsHandler idcsHandler, int... msgWhat) {
        for (int what : msgWhat) {
            idcsHandler.removeMessages(what);
        }
    }

    /**
     * Each call builds a default Configuration and applies it to the resources. This keeps
     * fontScale at 1 whatever the system font size is, and the other configuration fields are
     * reset along with it.
     */
    @Override
    public Resources getResources() {//设置字体不随系统字体大小而变化
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

}
