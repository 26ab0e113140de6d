/*
 * Mutable response bean for one article's detail view. It groups the article id, a top image
 * reference, the app bar name, body text, a content type, the author, share data and a list of
 * extra cards. Unlike ActionGuideInfo, every setter here stores its argument exactly as given,
 * with no trimming.
 */
package obrelia.com.model.rsp;

import java.util.List;

import obrelia.com.model.compont.card.AbCard;
import obrelia.com.model.compont.video.AuthorInfo;
import obrelia.com.model.compont.video.ContentType;
import obrelia.com.model.ctx.ShareInfo;

public class ArticleDetailInfo
{
    private String articleId;      //"文章ID及图片路径ID"
    private String topImagePath;   //"一般文章视频Or音频的顶部图片(这里是对应顶部图片的Id)和音频简介的（或视频简介的一个图片）封面图的Id"
    private String appBarName;    //"顶部TopBar的文件名字"
    private String content;
    private ContentType contentType;
    /**
     * The list is kept by reference, so changes a caller makes to it after setPushCards show
     * through getPushCards.
     */
    private List<AbCard> pushCards;    //底部的附加信息
    private AuthorInfo authorInfo;

    /**
     * shareInfo has no default and is null until setShareInfo is called; the same holds for every
     * other field here.
     */
    private ShareInfo shareInfo;

    public String getAppBarName() {
        return appBarName;
    }

    public void setAppBarName(String appBarName) {
        this.appBarName = appBarName;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Content is stored untouched, so leading or trailing whitespace survives, unlike the
        // trimmed fields of ActionGuideInfo.
        this.content = content;
    }

    public List<AbCard> getPushCards() {
        return pushCards;
    }

    public void setPushCards(List<AbCard> pushCards) {
        this.pushCards = pushCards;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

}
