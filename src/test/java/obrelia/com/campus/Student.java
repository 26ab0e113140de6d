package obrelia.com.campus;

import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garsazo.lib.util.xSP;


import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import obrelia.com.R;
import obrelia.com.model.rsp.UserInfo;
import obrelia.com.tool.util.SpStrings;
import stubs.backend.Backend;

/** The seeded student signed in as the app does it, and the text of the app's last toast. */
public final class Student {
    private Student() {
    }

    /** sysLogin's token, then the user HomePage stores from getUserInfo. */
    public static void signIn(Backend b) {
        String token = b.store.call("sysLogin", Map.of("registerNo", "13800000001", "password", "123456")).getString("result");
        JSONObject u = b.store.call("getUserInfo", Map.of("token", token)).getJSONObject("result");
        UserInfo user = JSON.parseObject(u.toJSONString(), UserInfo.class);
        user.setToken(token);
        xSP.put(SpStrings.USERINFO, JSON.toJSONString(user));
    }

    /** xToa shows its text in its own view; plain toasts carry it directly. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView v = t.getView() == null ? null : t.getView().findViewById(R.id.toasr_textview);
        return v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
