/*
 * Binds editable profile rows: a label, a unit, a head image chosen by row position, and an
 * EditText whose typed value is written back into the row's BaseInfoBean. Recycled rows drop their
 * previous TextWatcher before a new one is attached, so edits go only to the item now shown.
 */
package obrelia.com.views.bodyinfo.adpter;

import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.bodyinfo.bean.BaseInfoBean;

public class BaseInfoAda extends BaseQuickAdapter<BaseInfoBean, BaseViewHolder> {

    /**
     * Drawables indexed by adapter position; the array must have at least as many entries as there
     * are rows.
     */
    private TypedArray images;
    public BaseInfoAda(@Nullable List<BaseInfoBean> data, TypedArray images) {
        super(R.layout.item_baseinfo, data);
       this.images=images;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaseInfoBean item) {
          if(item==null) {
              return;
          }
        final int index=helper.getAdapterPosition();
        helper.setText(R.id.tv_left, item.getLeft())
                .setText(R.id.tv_unit, item.getUnit());
         EditText editText= (EditText) helper.getView(R.id.ed_right);
        // The view tag keyed by R.id.ed_right holds the watcher from this view's last binding.
        // Without removing it, typing into a recycled row would also change the item bound
        // earlier.
        Object oldWatcher = editText.getTag(R.id.ed_right);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setHint(item.getHinit());
        // The text is set while no watcher is attached, so filling in the field does not write
        // back into the item.
        if(item.getRight()!=null)
        helper.setText(R.id.ed_right, item.getRight());
        else
        helper.setText(R.id.ed_right, "");
        editText.setFocusableInTouchMode(true);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or whitespace-only text is ignored, so clearing the field leaves the
                // item's earlier value unchanged.
                if(editable.toString().trim().length()>0){
                    // Row 0 stores a code, not text: exactly "男" gives "01" and any other
                    // non-blank text gives "02". Every other row stores the raw text as its right
                    // value.
                    if(index==0){
                        if("男".equals(editable.toString())){
                            item.setCode("01");
                        }else{
                            item.setCode("02");
                        }

                    }else {
                        item.setRight(editable.toString());
                    }
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The watcher is stored so the next binding of this view can remove it.
        editText.setTag(R.id.ed_right, watcher);

        setBackgroud((ImageView)helper.getView(R.id.img_head),index);
    }
    private void setBackgroud(ImageView imageView,int i){
        imageView.setBackground(images.getDrawable(i));

    }
}
