/*
 * Shows or hides this layout depending on whether a given tag appears in the un-visible list. It
 * also enables or disables the first view inside its second child depending on whether the tag
 * appears in the un-edit list. refreshTag applies both checks. A disabled view's original
 * background is parked in the second child's tag until it is re-enabled.
 */
package obrelia.com.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SwitchTagLinearView extends LinearLayout {
    // 控制不需要显示此控件的tag
    private List<String> unVisibleTag = new ArrayList<String>();
    // 控制不需要编辑此组中控件的tag
    private List<String> unEditTag = new ArrayList<String>();

    public SwitchTagLinearView(Context context) {
        super(context);
    }

    public SwitchTagLinearView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }

    public SwitchTagLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null or empty list means no tag hides this view.
     */
    public void setUnVisibleTag(List<String> unVisibleTag) {
        this.unVisibleTag = unVisibleTag;
    }

    public void setUnEditTag(List<String> unEditTag) {
        this.unEditTag = unEditTag;
    }

    public void refreshTag(String tag) {
        refreshEdit(tag);
        refreshVisible(tag);
    }

    // 根据tag设置第二个子布局中的控件是否可编辑
    private void refreshEdit(String tag) {
        boolean isOk = true;
        // With no tags listed, isOk stays true and the view is enabled.
        if (unEditTag  != null && unEditTag .size() != 0){
            for (String str  : unEditTag ){
                // Null and empty entries are skipped, so a null or empty tag never matches.
                if (str == null || "".equals(str))continue;
                if (str.equals(tag)){
                    isOk = false;
                    break;
                }
            }
        }
        if (this.getChildCount()>1) {
            // The second child is cast to LinearLayout, so any other type there throws
            // ClassCastException.
            LinearLayout edit = (LinearLayout) this.getChildAt(1);
            if (edit.getChildCount() > 0) {
                View view = edit.getChildAt(0);
                if (!isOk) {
                    // Caches only when nothing is cached yet, so disabling twice keeps the
                    // original background rather than the transparent one.
                    if (edit.getTag() == null) {
                        edit.setTag(view.getBackground());
                    }
                    view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                } else {
                    //在设置的时候有缓存信息，判断是否为空
                    if (edit.getTag() != null) {
                        view.setBackgroundDrawable((Drawable) edit.getTag());
                        edit.setTag(null);
                    }
                }
                view.setEnabled(isOk);
            }
        }
    }
    //判断整个组件是否可见
    private void refreshVisible(String tag) {
        boolean isOk = true;
        if (unVisibleTag  != null && unVisibleTag .size() != 0){
            for (String str  : unVisibleTag ){
                if (str == null || "".equals(str))continue;
                if (str.equals(tag)){
                    isOk = false;
                    break;
                }
            }
        }
        // GONE also frees the layout space, unlike INVISIBLE.
        int vis = isOk ? View.VISIBLE : View.GONE;
        this.setVisibility(vis);
    }
}
