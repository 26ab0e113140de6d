/*
 * Minimal MultiItemEntity for the BaseRecyclerViewAdapterHelper multi-type adapter: the view type
 * is fixed at construction and getItemType returns it unchanged.
 */
package obrelia.com.views.onlineeducation.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MulityItem implements MultiItemEntity {
    public final static int TEXT = 1;
    public final static int IMG = 2;

    private int itemType;

    public MulityItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
