/*
 * Callback that receives the position of a clicked list item.
 */
package obrelia.com.views.list.clickinter;

public interface ItemDateClick {

    void onItemClick(int position);
}
