package obrelia.com.content;

import com.alibaba.fastjson.JSONObject;
import com.garsazo.lib.util.xSP;

import java.util.Map;

import obrelia.com.tool.util.SpStrings;
import stubs.backend.Backend;

/** Signs the seeded student in as the app does: sysLogin's token, then the profile HomePage keeps in xSP USERINFO. */
public final class SignedIn {
    public static JSONObject student(Backend b) {
        String tok = b.store.call("sysLogin", Map.of("registerNo", "13800000001", "password", "123456")).getString("result");
        JSONObject u = b.store.call("getUserInfo", Map.of("token", tok)).getJSONObject("result");
        xSP.put(SpStrings.USERINFO, u.toJSONString());
        return u;
    }
}
