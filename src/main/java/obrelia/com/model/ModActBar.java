/*
 * Settings for a title bar: whether the left, title and right parts show, the title and right
 * texts, and click listeners. defaultValue sets the usual visibility and returns the same
 * instance, so it can be chained right after construction.
 */
package obrelia.com.model;

import android.view.View;

/**
 * 标题栏设置
 */
public class ModActBar {
    /**
     * All three flags are false on a fresh instance until defaultValue or the setters run.
     */
    private boolean showLeft;
    private boolean showTitle;
    private boolean showRight;
    private String titleStr;
    private String rightStr;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    /**
     * Shows left and title and hides right without touching texts or listeners; returning this
     * lets a caller write new ModActBar().defaultValue() and keep the result.
     */
    public ModActBar defaultValue() {
        showLeft = true;
        showTitle = true;
        showRight = false;
        return this;
    }

    public boolean isShowLeft() {
        return showLeft;
    }

    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowRight() {
        return showRight;
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getRightStr() {
        return rightStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public View.OnClickListener getLeftListener() {
        return leftListener;
    }

    public View.OnClickListener getRightListener() {
        return rightListener;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }
}
