/*
 * Serializable record for one item inside a course section, able to describe either a video (name,
 * id, time, play and watch figures) or a test (name, state, stage), with shared description, lock
 * and completion fields. A String type field sits alongside them, though this class attaches no
 * meaning to its values. LessonParent keeps items of this class in separate video and test lists
 * and in a combined list.
 */
package obrelia.com.views.onlineeducation.bean;

import java.io.Serializable;

public class LessonChild implements Serializable {
    private String type;
    private String outId;
    private String videoName;
    private String testName;
    private String des;
    private String testState;
    private String testStage;
    /**
     * Play count exists both as this display String and as the Integer below; the two are set
     * independently and this class never keeps them in step.
     */
    private String playCountStr;
    private String watchTimeStr;
    private String isDone;
    /**
     * Lock flag held as an int rather than a boolean; what each value means is left to callers.
     */
    private int isLock;
    private int time;
    private int videoId;
    private int onlineCourseContentId;
    private int onlineCourseId;
    private String thumbnaile;
    /**
     * Boxed Integer, unlike the other numeric fields, so it holds null until set.
     */
    private Integer playCount;

    public int getOnlineCourseId() {
        return onlineCourseId;
    }

    public void setOnlineCourseId(int onlineCourseId) {
        this.onlineCourseId = onlineCourseId;
    }

    public String getWatchTimeStr() {
        return watchTimeStr;
    }

    public void setWatchTimeStr(String watchTimeStr) {
        this.watchTimeStr = watchTimeStr;
    }

    public String getIsDone() {
        return isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestState() {
        return testState;
    }

    public void setTestState(String testState) {
        this.testState = testState;
    }

    public String getTestStage() {
        return testStage;
    }

    public void setTestStage(String testStage) {
        this.testStage = testStage;
    }

    public String getPlayCountStr() {
        return playCountStr;
    }

    public void setPlayCountStr(String playCountStr) {
        this.playCountStr = playCountStr;
    }

    public int getOnlineCourseContentId() {
        return onlineCourseContentId;
    }

    public void setOnlineCourseContentId(int onlineCourseContentId) {
        this.onlineCourseContentId = onlineCourseContentId;
    }

    public String getThumbnaile() {
        return thumbnaile;
    }

    public void setThumbnaile(String thumbnaile) {
        this.thumbnaile = thumbnaile;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public int getTime() {
        return time;
    }

    /**
     * Takes an Integer but stores into an int field, so the value is unboxed on assignment.
     */
    public void setTime(Integer time) {
        this.time = time;
    }

    /**
     * Returns the stored Integer unboxed to an int.
     */
    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }
}
