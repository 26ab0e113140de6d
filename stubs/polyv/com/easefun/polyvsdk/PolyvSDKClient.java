// Stand-in for the Polyv player SDK PolyvSDKClient (vendor SDK, not served): keeps the account config; there is no vendor service.
package com.easefun.polyvsdk;

import android.content.Context;

public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();
    private String[] config = new String[0];
    private Context context;

    public static PolyvSDKClient getInstance() {
        return instance;
    }

    public void setConfig(String config, String aeskey, String iv, String appId) {
        this.config = new String[]{config, aeskey, iv, appId};
    }

    public void initSetting(Context context) {
        this.context = context.getApplicationContext();
    }
}
