/*
 * Spinner that also reports reselecting the position already selected, which a stock Spinner does
 * not report. Both setSelection overloads note whether the position is unchanged before calling
 * super and, if so, call the registered OnItemSelectedListener themselves. It also keeps a
 * dropdown flag that performClick sets true; nothing in this class sets it back to false, so
 * callers reset it through setDropDownMenuShown.
 */
package obrelia.com.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner注册选择两次才能触发事件
 * 重新设置Spinner的选择监听
 *
 */
public class ReSpinner extends Spinner {
    /**
     * 记录弹出层是否显示
     */
    public boolean isDropDownMenuShown = false;

    public ReSpinner(Context context) {
        super(context);
    }

    public ReSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    /**
     * 设置的位置等于当前选项时强制触发选择事件
     */
    public void setSelection(int position, boolean animate) {
        // Compared before super, since afterwards the positions always match; for example, with 2
        // selected, setSelection(2, true) fires the listener here, while setSelection(3, true) is
        // left to Spinner's own change notice.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this,
                    getSelectedView(), position, getSelectedItemId());
        }
    }

    /**
     * 点击时记录下拉菜单已显示
     */
    @Override
    public boolean performClick() {
        isDropDownMenuShown = true;
        return super.performClick();
    }


    /**
     * 返回下拉菜单是否显示
     *
     * @return
     */
    public boolean isDropDownMenuShown() {
        return this.isDropDownMenuShown;
    }

    /**
     * 设置下拉菜单的显示状态
     *
     * @param isDropDownMenuShown 设置下拉菜单的显示状态
     */
    public void setDropDownMenuShown(boolean isDropDownMenuShown) {
        this.isDropDownMenuShown = isDropDownMenuShown;
    }

    /**
     * 设置的位置等于当前选项时强制触发选择事件
     */
    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this,
                    getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
