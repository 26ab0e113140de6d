package com.misavia.idcsollib.util;

/**
 * getAppVersionName(Context) and getAppVersionCode() of com.garsazo.lib.util.xVersion.
 */
public class VersionUtil extends com.garsazo.lib.util.xVersion {
}
