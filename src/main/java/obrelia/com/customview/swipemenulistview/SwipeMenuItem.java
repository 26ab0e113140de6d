/*
 * Holds the look of one swipe-menu button. MenuRow copies these values into a TextView when it
 * builds the row, so later setter calls do not change buttons already built.
 */
package obrelia.com.customview.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One menu button: background, width in px, title, title colour and size (sp). */
public class SwipeMenuItem {
    private Context mContext;
    private Drawable background;
    /**
     * Width in px, used directly as the button's LinearLayout width; the default 0 gives a
     * zero-width button.
     */
    private int width;
    private String title;
    /**
     * A colour int passed to setTextColor; the default 0 is fully transparent.
     */
    private int titleColor;
    /**
     * Text size in sp, applied with COMPLEX_UNIT_SP; defaults to 0.
     */
    private int titleSize;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
