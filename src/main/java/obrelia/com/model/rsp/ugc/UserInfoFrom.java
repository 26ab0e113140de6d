/*
 * Holds seven string fields about the author of a post: uid, nickName, headImg, post, campus and
 * two counts. Every accessor only stores or returns its field, with no parsing or validation.
 */
package obrelia.com.model.rsp.ugc;

/**
 * 发布人信息
 */
public class UserInfoFrom {
    private String uid;
    private String nickName;
    private String headImg;
    private String post;
    private String campus;
    /**
     * Both counts are strings, so a null or non-numeric value passes through unchanged; any
     * arithmetic on them must parse and guard first.
     */
    private String ugcContentNumber;
    private String authorLikeNumber;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public String getUgcContentNumber() {
        return ugcContentNumber;
    }

    public void setUgcContentNumber(String ugcContentNumber) {
        this.ugcContentNumber = ugcContentNumber;
    }

    public String getAuthorLikeNumber() {
        return authorLikeNumber;
    }

    public void setAuthorLikeNumber(String authorLikeNumber) {
        this.authorLikeNumber = authorLikeNumber;
    }
}
