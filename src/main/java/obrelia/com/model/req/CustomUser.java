/*
 * Third-party login user: the AbReq fields plus openId, nickname, avatar image, sex and uType,
 * each as a String.
 */
package obrelia.com.model.req;

/**
 * 第三方登录用户
 */
public class CustomUser extends AbReq {
    private String openId;
    private String nickName;
    private String headImg;
    private String sex;
    private String uType;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The accessors are named getuType and setuType, keeping the lower-case u of the field name
     * uType.
     */
    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }
}
