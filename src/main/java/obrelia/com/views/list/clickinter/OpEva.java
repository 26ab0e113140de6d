/*
 * Callback passing an item position together with a type string and a value string.
 */
package obrelia.com.views.list.clickinter;

/**
 * 用户操作的带位置的动作处理
 */

public interface OpEva {

    void option(int pos, String type, String val);

}
