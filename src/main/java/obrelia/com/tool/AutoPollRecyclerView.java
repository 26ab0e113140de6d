/*
 * Extends RecyclerView with only the two constructors, one taking just a context and one for
 * inflation with XML attributes. Both pass straight to the superclass, so the view behaves as a
 * plain RecyclerView.
 */
package obrelia.com.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView used by RecyclerUtil.filLinRec.
 */
public class AutoPollRecyclerView extends RecyclerView {

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
