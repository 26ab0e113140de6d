/*
 * Shows a message as a short toast through ToastUtils.
 */
package obrelia.com.tool;

import com.blankj.utilcode.util.ToastUtils;

public class ToaTool {
    public ToaTool() {

    }
    public static void show(String msg) {
        ToastUtils.showShort(msg);
    }
}
