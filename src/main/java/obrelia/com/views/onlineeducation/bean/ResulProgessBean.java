/*
 * Records one learning-progress entry: isDone, type and testStage are kept as strings, while
 * videoId and onlineCourseContentId are ints.
 */
package obrelia.com.views.onlineeducation.bean;

/**
 * 学习进度
 */
public class ResulProgessBean {
    /**
     * Kept as text rather than a boolean, so readers compare string values instead of testing a
     * flag.
     */
    private String isDone;
    private String type;
    /**
     * Both int ids are 0 until set, so a 0 read back cannot be told apart from an id that was
     * never filled.
     */
    private int videoId;
    private int onlineCourseContentId;
    private String testStage;

    public String getIsDone() {
        return isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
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

    public int getOnlineCourseContentId() {
        return onlineCourseContentId;
    }

    public void setOnlineCourseContentId(int onlineCourseContentId) {
        this.onlineCourseContentId = onlineCourseContentId;
    }

    public String getTestStage() {
        return testStage;
    }

    public void setTestStage(String testStage) {
        this.testStage = testStage;
    }
}
