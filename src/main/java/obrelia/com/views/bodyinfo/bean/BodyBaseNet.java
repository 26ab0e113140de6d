/*
 * Extends AbReq with twelve fields of base body details: ten strings, the int courseNo and a list
 * of BodyPicBean. Every field except courseNo is a reference that starts null, while courseNo
 * starts at 0.
 */
package obrelia.com.views.bodyinfo.bean;

import java.util.List;
import obrelia.com.model.req.AbReq;

/**
 * 身体基本信息 (请求与应答)
 */
public class BodyBaseNet extends AbReq {
    private String token;
    private String sex;
    /**
     * age and height stay text, so a blank or non-numeric value passes through unchecked.
     */
    private String age;
    private String height;
    private String sportsYears;
    /**
     * hasSportsInjuries and hasPain are strings, not booleans. Nothing here ties sportsInjurySite
     * or painSite to them, so a site may be set while its flag says no.
     */
    private String hasSportsInjuries;
    private String sportsInjurySite;
    private String hasPain;
    private String painSite;
    private String imgId;
    /**
     * courseNo starts at 0, so a value of 0 cannot be told apart from one that was never set.
     */
    private int courseNo;
    /**
     * setPicList keeps the caller's list reference, so later changes to that list show through
     * getPicList.
     */
    private List<BodyPicBean> picList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getSportsYears() {
        return sportsYears;
    }

    public void setSportsYears(String sportsYears) {
        this.sportsYears = sportsYears;
    }

    public String getHasSportsInjuries() {
        return hasSportsInjuries;
    }

    public void setHasSportsInjuries(String hasSportsInjuries) {
        this.hasSportsInjuries = hasSportsInjuries;
    }

    public String getSportsInjurySite() {
        return sportsInjurySite;
    }

    public void setSportsInjurySite(String sportsInjurySite) {
        this.sportsInjurySite = sportsInjurySite;
    }

    public String getHasPain() {
        return hasPain;
    }

    public void setHasPain(String hasPain) {
        this.hasPain = hasPain;
    }

    public String getPainSite() {
        return painSite;
    }

    public void setPainSite(String painSite) {
        this.painSite = painSite;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public int getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(int courseNo) {
        this.courseNo = courseNo;
    }

    public List<BodyPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<BodyPicBean> picList) {
        this.picList = picList;
    }
}
