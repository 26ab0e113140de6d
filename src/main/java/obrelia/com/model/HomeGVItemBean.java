/*
 * One home menu item: an int code, an int image value and a display name.
 */
package obrelia.com.model;

/**
 * 首页菜单项
 */
public class HomeGVItemBean {
    /**
     * Both code and img default to 0 when never set.
     */
    private int code;
    private int img;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
