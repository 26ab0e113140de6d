/*
 * Models one child entry under a reply, with content, time, ugcId and replyId strings and two user
 * records. It does not implement Serializable, unlike the beans in the rsp.bodyinfo package.
 */
package obrelia.com.model.rsp.ugc;

/**
 * 回复的 孩子评价
 */

public class UgcChildEva {

    private String content;
    private String time;

    private String ugcId;
    private String replyId;
    private UserInfoFrom userInfoFrom;

    /**
     * Typed as UserInfoFrom like the sender, so the sender and recipient use the same class. Both
     * are null until their setters run.
     */
    private UserInfoFrom userInfoTo;

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public UserInfoFrom getUserInfoFrom() {
        return userInfoFrom;
    }

    public void setUserInfoFrom(UserInfoFrom userInfoFrom) {
        this.userInfoFrom = userInfoFrom;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserInfoFrom getUserInfoTo() {
        return userInfoTo;
    }

    public void setUserInfoTo(UserInfoFrom userInfoTo) {
        this.userInfoTo = userInfoTo;
    }
}
