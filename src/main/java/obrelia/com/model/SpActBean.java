/*
 * Mutable holder for one activity entry: title, initiator, cooperator, lecturer mission, time and
 * place, cost, registration way, deadline and status, comment status, organisation size,
 * introduction, view count, release time, a single image path and a list of image paths. Every
 * value except the list is a string returned exactly as set, so dates, costs and counts need
 * parsing before use.
 */
package obrelia.com.model;

import java.util.List;

/**
 * 活动
 */
public class SpActBean {
    /**
     * Identifier of the activity; no field here is validated or defaulted, so each stays null
     * until its setter runs.
     */
    private String id;
    private String title;
    private String initiator;
    private String cooperator;
    private String lecturerMission;
    private String activityTime;
    /**
     * Cost is text, so it can hold a currency sign or a phrase; callers needing a number must
     * parse it.
     */
    private String hostPlace;
    private String joinCost;
    private String registWay;
    /**
     * Deadline kept as text independent of activityTime; nothing here checks that it falls before
     * the activity.
     */
    private String registEndTime;
    private String sizeOfOrg;
    /**
     * Registration and comment status are both opaque strings; their allowed values are not
     * defined in this class.
     */
    private String registStatus;
    private String commentStatus;
    private String introduction;
    private String scanCount;
    private String releaseTime;
    private String imglpath;
    /**
     * Stored reference, not a copy, so a caller mutating its list after setImgList changes this
     * bean too; it is separate from imglpath.
     */
    private List<String> imgList;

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

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public String getCooperator() {
        return cooperator;
    }

    public void setCooperator(String cooperator) {
        this.cooperator = cooperator;
    }

    public String getLecturerMission() {
        return lecturerMission;
    }

    public void setLecturerMission(String lecturerMission) {
        this.lecturerMission = lecturerMission;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getHostPlace() {
        return hostPlace;
    }

    public void setHostPlace(String hostPlace) {
        this.hostPlace = hostPlace;
    }

    public String getJoinCost() {
        return joinCost;
    }

    public void setJoinCost(String joinCost) {
        this.joinCost = joinCost;
    }

    public String getRegistWay() {
        return registWay;
    }

    public void setRegistWay(String registWay) {
        this.registWay = registWay;
    }

    public String getRegistEndTime() {
        return registEndTime;
    }

    public void setRegistEndTime(String registEndTime) {
        this.registEndTime = registEndTime;
    }

    public String getSizeOfOrg() {
        return sizeOfOrg;
    }

    public void setSizeOfOrg(String sizeOfOrg) {
        this.sizeOfOrg = sizeOfOrg;
    }

    public String getRegistStatus() {
        return registStatus;
    }

    public void setRegistStatus(String registStatus) {
        this.registStatus = registStatus;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public String getImglpath() {
        return imglpath;
    }

    public void setImglpath(String imglpath) {
        this.imglpath = imglpath;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
