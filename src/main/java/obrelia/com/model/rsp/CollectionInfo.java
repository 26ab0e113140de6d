/*
 * Describes one collected content item by id, name, summary and thumbnail, all plain strings that
 * start null and change only through their setters.
 */
package obrelia.com.model.rsp;

/**
 * 收藏内容
 */
public class CollectionInfo {
    private String contentId;
    private String contentName;
    private String contentSummary;
    /**
     * Stored exactly as set; nothing here checks that it is a usable image reference or fills a
     * default when it is missing.
     */
    private String contentThumb;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentSummary() {
        return contentSummary;
    }

    public void setContentSummary(String contentSummary) {
        this.contentSummary = contentSummary;
    }

    public String getContentThumb() {
        return contentThumb;
    }

    public void setContentThumb(String contentThumb) {
        this.contentThumb = contentThumb;
    }
}
