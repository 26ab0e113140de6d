/*
 * Models one reply. It holds text, time, ugcId and replyId strings, the replying user, and a list
 * of UgcChildEva children, which forms a two-level reply tree. The children carry the same ugcId
 * and replyId fields, but nothing here links or checks them against the parent.
 */
package obrelia.com.model.rsp.ugc;

import java.util.List;

/**
 * 回复
 */

public class UgcReplyInfo {

    // 回复的内容
    private String content;
    private String time;
    private String ugcId;
    private String replyId;
    // 回复人
    private UserInfoFrom userInfoFrom;
    /**
     * Null until setChildEvas is called. A reply with no children may hold either null or an empty
     * list, so readers must handle both.
     */
    private List<UgcChildEva> childEvas;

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

    public List<UgcChildEva> getChildEvas() {
        return childEvas;
    }

    public void setChildEvas(List<UgcChildEva> childEvas) {
        this.childEvas = childEvas;
    }
}
