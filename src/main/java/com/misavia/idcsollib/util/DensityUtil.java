package com.misavia.idcsollib.util;

/**
 * dip2px(Context, dp) of com.garsazo.lib.util.xDnsty.
 */
public class DensityUtil extends com.garsazo.lib.util.xDnsty {
}
