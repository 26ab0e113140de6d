/*
 * Plain holder for one lecture entry: id, title, category, view count, release time, link and
 * thumbnail, each a string returned exactly as set.
 */
package obrelia.com.model;

/**
 * 讲堂
 */
public class ClassroomBean {
    private String id;
    private String title;
    private String classify;
    /**
     * Count kept as a string, so callers must parse it before doing arithmetic; a null or
     * non-numeric value can reach them.
     */
    private String scanCount;
    private String releaseTime;
    /**
     * Link and thumbnail are plain strings; nothing here checks that they form valid addresses.
     */
    private String url;
    private String thumbnail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getScanCount() {
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
