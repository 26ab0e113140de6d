// Stand-in for blankj utilcode 1.x StringUtils (not served): string checks.
package com.blankj.utilcode.util;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
