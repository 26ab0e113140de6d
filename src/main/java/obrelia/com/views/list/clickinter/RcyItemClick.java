/*
 * Callback for a click on a whole adapter item, by position.
 */
package obrelia.com.views.list.clickinter;

/**
 * adapter的点击事件
 */
public interface RcyItemClick {

    void onItemClick(int position);
}
