/*
 * Holds two path strings for one image, a small one and a big one, through plain accessors with no
 * checks; either stays null until its setter is called.
 */
package obrelia.com.model.rsp.ugc;

/**
 * 图片: 缩略图/大图
 */
public class ImgInfo {
    private String smalImgPath;
    private String bigImgPath;

    public String getSmalImgPath() {
        return smalImgPath;
    }

    public void setSmalImgPath(String smalImgPath) {
        this.smalImgPath = smalImgPath;
    }

    public String getBigImgPath() {
        return bigImgPath;
    }

    public void setBigImgPath(String bigImgPath) {
        this.bigImgPath = bigImgPath;
    }
}
