/*
 * Callback for clicks on views inside an item, carrying its position.
 */
package obrelia.com.views.list.clickinter;

/**
 * Item里面的所有点击事件
 *
 */

public interface RcyChildClick {
    void onClick(int pos);
}
