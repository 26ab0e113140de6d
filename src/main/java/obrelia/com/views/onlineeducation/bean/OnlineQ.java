/*
 * Serializable request body extending AbReq that carries one study or test submission: content and
 * video ids, a completion flag, token, free-text info, test number and stage, and study time.
 * Values are set through the setters before the object is passed on, and nothing here validates or
 * converts them.
 */
package obrelia.com.views.onlineeducation.bean;

import java.io.Serializable;

import obrelia.com.model.req.AbReq;

public class OnlineQ extends AbReq implements Serializable{
    /**
     * The content id is a String here while LessonChild holds it as an int, so it has to be
     * converted when copied across.
     */
    private String onlineCourseContentId;
    private String isOver;
    private String token;

    private int  videoId;
    private String infos;
    private String testNo;
    private String studyTime;
    private String testStage;

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getIsOver() {
        return isOver;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public String getTestNo() {
        return testNo;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOnlineCourseContentId() {
        return onlineCourseContentId;
    }

    public void setOnlineCourseContentId(String onlineCourseContentId) {
        this.onlineCourseContentId = onlineCourseContentId;
    }

    public String getTestStage() {
        return testStage;
    }

    public void setTestStage(String testStage) {
        this.testStage = testStage;
    }
}
