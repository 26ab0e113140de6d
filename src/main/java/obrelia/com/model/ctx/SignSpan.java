/*
 * One sign-in page banner item: an image string and two content strings, each returned exactly as
 * set.
 */
package obrelia.com.model.ctx;

/**
 * 签到页轮播项
 */
public class SignSpan {
    /**
     * The image value is a string, so it can hold a path or an address; nothing here loads or
     * checks it.
     */
    private String bannerImg;
    private String bannerContent2;
    private String bannerContent3;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getBannerContent2() {
        return bannerContent2;
    }

    public void setBannerContent2(String bannerContent2) {
        this.bannerContent2 = bannerContent2;
    }

    public String getBannerContent3() {
        return bannerContent3;
    }

    public void setBannerContent3(String bannerContent3) {
        this.bannerContent3 = bannerContent3;
    }
}
