/*
 * One carousel page: an int image id and a url string, each with a getter and setter.
 */
package obrelia.com.model;

/**
 * 轮播页
 */
public class Model_ViewPager {
    private int imgId;
    private String url;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
