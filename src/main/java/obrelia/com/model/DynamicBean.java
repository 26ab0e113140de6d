/*
 * Mutable holder for one update item with id, title, content, release time, view count, a single
 * image path, a link and a list of image paths.
 */
package obrelia.com.model;

import java.util.List;

/**
 * 动态
 */
public class DynamicBean {
    private String id;
    private String title;
    private String content;
    private String releaseTime;
    private String scanCount;
    /**
     * Single image path, held apart from imglist; setting one does not change the other.
     */
    private String imglpath;
    private String url;
    /**
     * The list reference is stored and returned as is, so changes the caller makes through it show
     * up here; null until set.
     */
    private List<String> imglist;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getScanCount() {
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public String getImglpath() {
        return imglpath;
    }

    public void setImglpath(String imglpath) {
        this.imglpath = imglpath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }
}
