/*
 * Recycler view holder that runs xUtils annotation injection against its item view when it is
 * constructed.
 */
package obrelia.com.views.list.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import org.xutils.x;

/**
 * 课程练习
 */
public class ExtTrainHolder extends BaseViewHolder {
    
    public ExtTrainHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }
    
}
