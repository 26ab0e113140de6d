package obrelia.com.views;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.util.xSP;

import java.util.Map;

import obrelia.com.model.rsp.UserInfo;
import obrelia.com.tool.util.SpStrings;
import stubs.backend.Backend;
import stubs.host.Host;

/** After the app's start-up requests, signs the seeded student in as ActLogin does (sysLogin, token stored as USERINFO). */
public final class Student {
    public static String signIn(Backend b) throws InterruptedException {
        Host.idle(1500);
        String token = b.store.call("sysLogin", Map.of("registerNo", "13800000001", "password", "123456")).getString("result");
        UserInfo u = new UserInfo();
        u.setToken(token);
        xSP.put(SpStrings.USERINFO, JSON.toJSONString(u));
        return token;
    }
}
