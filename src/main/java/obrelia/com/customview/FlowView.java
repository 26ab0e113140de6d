/*
 * Wraps a tool.FlowView and feeds it labels built from Pair objects. setFlowList only stores the
 * list; refreshLabel turns each Pair into a Flow from its code, name and reserve, then hands the
 * whole list to the inner view in one call.
 */
package obrelia.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.model.ctx.Flow;
import obrelia.com.model.respmodel.Pair;

/** Wrapping labels of Pair names, drawn by tool.FlowView. */
public class FlowView extends FrameLayout {
    private obrelia.com.tool.FlowView mFlow;
    private List<Pair> mList = new ArrayList<>();

    public FlowView(Context context) {
        this(context, null);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner view is created in code and added as the only child, so the layout file needs
        // no children for it.
        mFlow = new obrelia.com.tool.FlowView(context);
        addView(mFlow);
    }

    /** Stores the list; call refreshLabel to redraw. */
    public void setFlowList(List<Pair> list) {
        // Keeps the caller's list itself, so later changes to it show up on the next refreshLabel.
        mList = list;
    }

    public void refreshLabel() {
        List<Flow> flows = new ArrayList<>();
        // A null list still refreshes, passing an empty list to the inner view.
        if (mList != null) {
            for (Pair p : mList) {
                flows.add(new Flow(p.getCode(), p.getName(), p.getReserve()));
            }
        }
        mFlow.refreshList(flows);
    }
}
