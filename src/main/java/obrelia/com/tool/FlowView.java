/*
 * Shows a list of Flow items as clickable text labels that wrap left to right into rows, like a
 * tag cloud. Label style (colour, size, padding, background) and the gaps between labels and rows
 * come from the labels_view XML attributes or from the setters. A caller stores a list with
 * setFlowList and then calls refreshLabel, or does both at once with refreshList or
 * refreshListWgRight. Each rebuild discards all child views and adds one TextView per non-null
 * item. onMeasure sizes the view from the resulting rows, onLayout places the children, and a tap
 * reports the item's list index to the registered listener.
 */
package obrelia.com.tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.donkingliang.labels.R;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.model.ctx.Flow;

public class FlowView extends ViewGroup {


    /**
     * 默认文字颜色
     */
    private int mTextColor = COLOR_DEFAULT_TEXT;

    /**
     * Used both as the field default and as the fallback when the XML attribute is absent.
     */
    private static final int COLOR_DEFAULT_TEXT = Color.BLACK;


    /**
     * 默认文字大小
     */
    private float mTextSize = DEFAULT_TEXT_SIZE;
    /**
     * Interpreted as pixels, since labels set their size with COMPLEX_UNIT_PX.
     */
    private static final float DEFAULT_TEXT_SIZE = 42;
    /**
     * 标签文字左内边距
     */
    private int mTextPaddingLeft;
    /**
     * 标签文字上内边距
     */
    private int mTextPaddingTop;
    /**
     * 标签文字右内边距
     */
    private int mTextPaddingRight;
    /**
     * 标签文字下内边距
     */
    private int mTextPaddingBottom;
    /**
     * Vertical gap in px between rows of labels, used in both measuring and layout.
     */
    private int mLineMargin;
    /**
     * Horizontal gap in px placed between neighbouring labels on the same row.
     */
    private int mWordMargin;
    /**
     * 标签背景
     */
    private int mLabelBgRes;

    /**
     * Kept so that addFlow can create the label TextViews.
     */
    private Context mContext;

    /**
     * Skips getAttrs, so every style field keeps its default: black text, 42px, zero padding and
     * margins, and no background.
     */
    public FlowView(Context context) {
        super(context);
        this.mContext = context;
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        getAttrs(context, attrs);

    }

    public FlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        getAttrs(context, attrs);
    }

    //监听事件
    private onFlowItemClickListener flowItemClickListener;


    /**
     * The listener is read only when a label is tapped, so it can be set before or after the
     * labels are built.
     */
    public void setFlowItemClickListener(onFlowItemClickListener flowItemClickListener) {
        this.flowItemClickListener = flowItemClickListener;
    }

    /**
     * Stored by reference; setFlowList alone does not rebuild the labels, so changes show only
     * after a refresh call.
     */
    private List<Flow> flowList = new ArrayList<>();
    public List<Flow> getFlowList() {
        return flowList;
    }

    public void setFlowList(List<Flow> flowList) {
        this.flowList = flowList;
    }

    public void refreshList(List<Flow> flowList){
        setFlowList(flowList);
        refreshLabel();
    }

    /**
     * Same as refreshList, but each label also gets a trailing icon on its right side.
     */
    public void refreshListWgRight(List<Flow> flowList){
        setFlowList(flowList);
        refreshLabelWhRight(true);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Runs only when the view is inflated with attributes; each value falls back to the
            // field default when its attribute is missing.
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.labels_view);

            // Sizes are read in px, matching the COMPLEX_UNIT_PX used for labels.
            mTextColor = t.getColor(R.styleable.labels_view_labelTextColor, COLOR_DEFAULT_TEXT);
            mTextSize = t.getDimension(R.styleable.labels_view_labelTextSize, DEFAULT_TEXT_SIZE);
            mTextPaddingLeft = t.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingLeft, 0);
            mTextPaddingTop = t.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingTop, 0);
            mTextPaddingRight = t.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingRight, 0);
            mTextPaddingBottom = t.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingBottom, 0);
            mLineMargin = t.getDimensionPixelOffset(R.styleable.labels_view_lineMargin, 0);
            mWordMargin = t.getDimensionPixelOffset(R.styleable.labels_view_wordMargin, 0);
            mLabelBgRes = t.getResourceId(R.styleable.labels_view_labelBackground, 0);

            // Returns the TypedArray to the system; it must not be used after this call.
            t.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量所有的子view
        int mChildWidth = 0;
        int mChildHeight = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        int height = 0;
        int pLeft = getPaddingLeft();
        int pRight = getPaddingRight();
        // Rows may use only the inner width. A label moves to a new row when the row's running
        // width, plus the word gap, plus the label's width would exceed it.
        widthSize = widthSize - pLeft - pRight;
        boolean isNewLine = true;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //判断是否换行
            int childWidth = child.getMeasuredWidth();
            // Example: with inner width 300, word margin 10 and labels 120, 120, 100, the row
            // grows to 120, then to 250. For the third label, 250+10+100=360 exceeds 300, so it
            // starts a new row, and the finished row adds its tallest height plus the line margin
            // to height.
            if (widthSize < mChildWidth + (isNewLine ? 0 : mWordMargin) + childWidth) {
                //换行
                width = Math.max(width, mChildWidth);
                height += mLineMargin + mChildHeight;
                mChildWidth = 0;
                mChildHeight = 0;
                isNewLine = true;
            }
            //在当前行
            mChildHeight = Math.max(mChildHeight, child.getMeasuredHeight());
            if (isNewLine) {
                isNewLine = false;
            } else {
                mChildWidth += mWordMargin;
            }
            mChildWidth += child.getMeasuredWidth();

        }

        //最终的宽度。排除模式为AT_MOST所有适配宽度width=wrap_content
        width = Math.max(width, mChildWidth);
        height += mChildHeight;


        // Row sizes exclude padding; measureWidth and measureHeight add it back.
        setMeasuredDimension(measureWidth(widthMeasureSpec, width), measureHeight(heightMeasureSpec, height));

    }

    /**
     * 计算宽度
     *
     * @param widthMeasureSpec
     * @param measureWidth
     * @return
     */
    private int measureWidth(int widthMeasureSpec, int measureWidth) {
        // EXACTLY keeps the given size. AT_MOST uses content plus padding, capped at the given
        // size. UNSPECIFIED uses content plus padding. In every case the result is at least the
        // suggested minimum width.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int valWidth = MeasureSpec.getSize(widthMeasureSpec);
        int val = valWidth;
        if (mode != MeasureSpec.EXACTLY) {
            val = measureWidth + getPaddingLeft() + getPaddingRight();
            //如果为AT_MOST，取子view布局宽度和父view宽度最小值作为最终宽度
            if (mode == MeasureSpec.AT_MOST) {
                val = Math.min(val, valWidth);
            }
        }

        return Math.max(val, getSuggestedMinimumWidth());
    }

    /**
     * 计算高度
     *
     * @param measureHeightSpec
     * @param measureHeight
     * @return
     */
    private int measureHeight(int measureHeightSpec, int measureHeight) {
        // Applies the same rules as measureWidth, using height and vertical padding.
        int mode = MeasureSpec.getMode(measureHeightSpec);
        int valHeight = MeasureSpec.getSize(measureHeightSpec);
        int val = valHeight;
        if (mode != MeasureSpec.EXACTLY) {
            val = measureHeight + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                val = Math.min(val, valHeight);
            }
        }
        return Math.max(val, getSuggestedMinimumHeight());
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //实际上子view的单位是px
        int childLeft = 0;
        int childTop = 0;
        int mChildHeight = 0;
        int pLeft = getPaddingLeft();
        int pTop = getPaddingTop();
        childLeft = pLeft;
        childTop = pTop;
        // The right edge usable by labels, measured from this view's own left edge.
        int widthSize = right - left - getPaddingRight();
        int childLayoutWidth = 0;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // childLeft already includes the word gap after the previous label, so a label wraps
            // when its right edge would pass the usable edge.
            childLayoutWidth = childLeft + childView.getMeasuredWidth();

            if (widthSize < childLayoutWidth) {
                //换行
                childLeft = pLeft;
                // The new row starts below the tallest label of the previous row plus the line
                // margin.
                childTop += mLineMargin + mChildHeight;
                mChildHeight = 0;
            }

            childView.layout(childLeft, childTop, childLeft + childView.getMeasuredWidth(), childTop + childView.getMeasuredHeight());
            childLeft += childView.getMeasuredWidth() + mWordMargin;
            mChildHeight = Math.max(mChildHeight, childView.getMeasuredHeight());
        }


    }


    /**
     * 初始化刷新标签列表
     *
     *
     */
    public void refreshLabel() {
        // Builds the labels without the right-hand icon.
        removeAllViews();
        refreshLabelWhRight(false);
    }

    public void refreshLabelWhRight(boolean isright){
        removeAllViews();
        int count = flowList.size();
        // An empty list leaves the view with no labels.
        if (count == 0)
            return;
        for (int i = 0; i < count; i++) {
            addFlow(i,isright);
        }
    }

    private void addFlow(int i, boolean isright) {
        int pos = i;
        // Null entries are skipped, so child indexes can differ from list indexes; the click
        // callback reports pos, which is the list index.
        Flow text = flowList.get(pos);
        if (text == null){
            return;
        }

            TextView textView = new TextView(mContext);
            if (isright){
                Drawable drawable= getResources().getDrawable(obrelia.com.R.mipmap.ic_st_min);
                // setCompoundDrawables draws using the drawable's current bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                textView.setCompoundDrawables(null,null,drawable,null);
            }
            textView.setPadding(mTextPaddingLeft, mTextPaddingTop, mTextPaddingRight,
                    mTextPaddingBottom);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            textView.setTextColor(mTextColor);
            textView.setText(text.getName());
            // The selected background is applied only when a default label background is
            // configured; otherwise labels get no background at all.
            if (mLabelBgRes != 0) {
                if (text.isSelect()){
                    textView.setBackgroundResource(obrelia.com.R.drawable.flowbak_sel);
                }else {
                    textView.setBackgroundResource(mLabelBgRes);
                }

            }
        // Overrides the colour set above: selected items use the accent colour, and others use the
        // label text colour.
        textView.setTextColor(text.isSelect()?getResources().getColor(obrelia.com.R.color.colorAccent):mTextColor);
            textView.setOnClickListener(view -> {
                flowItemClickListener.onFlowItemClick(pos);
            });
            addView(textView);
    }

    /**
     * 设置标签背景
     *
     * @param resid
     */
    public void setLabelBackgroundResource(int resid) {
        // Applies resid to every existing label, including selected ones that had the selected
        // background.
        if (mLabelBgRes != resid) {
            mLabelBgRes = resid;
            for (int i = 0, size = getChildCount(); i < size; i++) {
                TextView tv = (TextView) getChildAt(i);
                tv.setBackgroundResource(resid);
            }
        }
    }

    /**
     * 设置标签内边距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setLabelTextPadding(int left, int top, int right, int bottom) {
        if ((mTextPaddingLeft != left) ||
                (mTextPaddingTop != top) ||
                (mTextPaddingRight != right) ||
                (mTextPaddingBottom != bottom)) {
            mTextPaddingLeft = left;
            mTextPaddingTop = top;
            mTextPaddingRight = right;
            mTextPaddingBottom = bottom;

            // Existing labels are updated in place; labels created later take the stored values.
            for (int i = 0, size = getChildCount(); i < size; i++) {
                TextView tv = (TextView) getChildAt(i);
                tv.setPadding(left, top, right, bottom);
            }
        }
    }

    /**
     * 设置标签文字大小
     *
     * @param size
     */
    public void setLabelTextSize(int size) {
        // The size is in pixels, matching the COMPLEX_UNIT_PX used when labels are built.
        if (mTextSize != size) {
            mTextSize = size;

            for (int i = 0, len = getChildCount(); i < len; i++) {
                TextView tv = (TextView) getChildAt(i);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    /**
     * 设置标签文字颜色
     *
     * @param color
     */
    public void setLabelTextColor(int color) {
        // Later rebuilds use the stored colour only for unselected items, but here every existing
        // label, selected or not, gets this colour.
        if (mTextColor != color) {
            mTextColor = color;

            for (int i = 0, len = getChildCount(); i < len; i++) {
                TextView tv = (TextView) getChildAt(i);
                tv.setTextColor(color);
            }
        }
    }


    /**
     * 设置行间距
     *
     * @param padding
     */
    public void setLineMargin(int padding) {
        if (mLineMargin != padding) {
            mLineMargin = padding;
            // Margins affect only this view's measuring and placing, so a new layout pass is
            // requested.
            requestLayout();
        }
    }

    /**
     * 设置单词间距
     *
     * @param padding
     */
    public void setWordMargin(int padding) {
        if (mWordMargin != padding) {
            mWordMargin = padding;
            requestLayout();
        }
    }


    /**
     * position is the index of the tapped item in the flow list.
     */
    public interface onFlowItemClickListener {
        void onFlowItemClick(int position);
    }


}
