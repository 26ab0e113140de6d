/*
 * Holds one image download path string with its getter and setter.
 */
package obrelia.com.model;

/**
 * 图片下载地址
 */
public class ShowImgHTbean {
    private String downld_path;

    public String getDownld_path() {
        return downld_path;
    }

    public void setDownld_path(String downld_path) {
        this.downld_path = downld_path;
    }
}
