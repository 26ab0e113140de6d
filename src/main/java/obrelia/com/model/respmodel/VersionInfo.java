/*
 * Holds version_code, version_name and version_describe as strings with plain accessors.
 */
package obrelia.com.model.respmodel;

/**
 * 版本信息
 */
public class VersionInfo {
    /**
     * version_code is text, so as strings "9" ranks above "10"; parse it to a number before
     * comparing two codes.
     */
    private String version_code;
    private String version_name;
    private String version_describe;

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getVersion_describe() {
        return version_describe;
    }

    public void setVersion_describe(String version_describe) {
        this.version_describe = version_describe;
    }
}
