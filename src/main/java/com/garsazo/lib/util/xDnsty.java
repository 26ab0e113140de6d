/*
 * Converts dp to px, rounding to nearest: 10 dp at density 1.5 gives 15.
 */
package com.garsazo.lib.util;

import android.content.Context;

public class xDnsty {

    public static int dip2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
