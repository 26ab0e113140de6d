/*
 * Callback that hands one item position to an action on it.
 */
package obrelia.com.views.list.clickinter;

/**
 * 用户操作的带位置的动作处理
 */

public interface Op {

    void option(int pos);

}
