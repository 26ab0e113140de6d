/*
 * Holds one body photo record as two strings, an image id and the photo value, each read and
 * written through a plain getter and setter.
 */
package obrelia.com.views.bodyinfo.bean;

/**
 * 身体照片
 */
public class BodyPicBean {
    private String imgId;
    private String bodyPic;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getBodyPic() {
        return bodyPic;
    }

    public void setBodyPic(String bodyPic) {
        this.bodyPic = bodyPic;
    }
}
