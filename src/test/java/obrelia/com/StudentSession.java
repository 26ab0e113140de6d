package obrelia.com;

import com.alibaba.fastjson.JSONObject;
import com.garsazo.lib.util.xSP;

import java.util.Map;

import obrelia.com.tool.util.SpStrings;
import stubs.backend.Backend;

/** Signs the seeded student in: sysLogin's token stored as ActLogin does, then the profile as HomePage's getUserInfo stores it. */
public final class StudentSession {
    public static final String PHONE = "13800000001", PSW = "123456";

    private StudentSession() {
    }

    public static String signIn(Backend b) {
        return signIn(b, PHONE);
    }

    public static String signIn(Backend b, String phone) {
        String tok = b.store.call("sysLogin", Map.of("registerNo", phone, "password", PSW)).getString("result");
        JSONObject me = b.store.call("getUserInfo", Map.of("token", tok)).getJSONObject("result");
        xSP.put(SpStrings.USERINFO, me.toJSONString());
        return tok;
    }
}
