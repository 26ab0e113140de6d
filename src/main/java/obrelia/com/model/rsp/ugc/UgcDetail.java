package obrelia.com.model.rsp.ugc;

import java.util.List;

/**
 * 动态详情
 */
public class UgcDetail {
    private String ugcId;
    private String content;
    private String time;
    private String replyCount;
    private UserInfoFrom userInfoFrom;
    private List<ImgInfo> imgList;

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public UserInfoFrom getUserInfoFrom() {
        return userInfoFrom;
    }

    public void setUserInfoFrom(UserInfoFrom userInfoFrom) {
        this.userInfoFrom = userInfoFrom;
    }

    public List<ImgInfo> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgInfo> imgList) {
        this.imgList = imgList;
    }
}
