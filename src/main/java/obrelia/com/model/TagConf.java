/*
 * Pairs a tag string with its configuration string, each with a getter and setter.
 */
package obrelia.com.model;

/**
 * 标签配置
 */
public class TagConf {
    private String tag;
    private String conf;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getConf() {
        return conf;
    }

    public void setConf(String conf) {
        this.conf = conf;
    }
}
