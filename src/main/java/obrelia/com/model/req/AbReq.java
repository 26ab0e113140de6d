/*
 * Base of most request bodies in this package: it holds the app id and the version fields, and
 * comBuild fills them from the running app.
 */
package obrelia.com.model.req;

import com.garsazo.lib.util.xVersion;

import org.xutils.x;

/**
 * 请求基类: comBuild() 填入应用标识和版本
 */
public class AbReq {
    private String appid;
    private String v_code;
    private String v_name;
    private String vcode;

    /**
     * Until this runs, all four fields stay null; the version code comes from xVersion and the
     * version name from the application context given by x.app().
     */
    public void comBuild() {
        appid = "saipu";
        v_code = "" + xVersion.getAppVersionCode();
        v_name = xVersion.getAppVersionName(x.app());
        // vcode repeats v_code, so both field names carry the same value.
        vcode = v_code;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getV_code() {
        return v_code;
    }

    public void setV_code(String v_code) {
        this.v_code = v_code;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
