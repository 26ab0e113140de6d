/*
 * Serializable record for one course section: its name, description, learning code and state,
 * owning course id, and three LessonChild lists. The video and test lists hold items as received,
 * while the third is a separate slot for a merged sequence that other code builds and sets; this
 * class never fills it or keeps it in step. All accessors simply store or return fields.
 */
package obrelia.com.views.onlineeducation.bean;

import java.io.Serializable;
import java.util.List;

public class LessonParent implements Serializable{
    private String contentName;
    private String des;
    private List<LessonChild> onlineVideoInfoList;
    private List<LessonChild> onlineTestInfoList;
    /**
     * Starts null and stays independent of the two source lists above; editing either source list
     * does not change it.
     */
    private List<LessonChild> list;//重组数据
    private String learningCode;
    private String learningState;
    /**
     * Id of the course this section belongs to; 0 when unset.
     */
    private int onlineCourseId;

    public String getLearningCode() {
        return learningCode;
    }

    public void setLearningCode(String learningCode) {
        this.learningCode = learningCode;
    }

    public List<LessonChild> getList() {
        return list;
    }

    public void setList(List<LessonChild> list) {
        this.list = list;
    }

    public List<LessonChild> getOnlineTestInfoList() {
        return onlineTestInfoList;
    }

    public void setOnlineTestInfoList(List<LessonChild> onlineTestInfoList) {
        this.onlineTestInfoList = onlineTestInfoList;
    }

    public List<LessonChild> getOnlineVideoInfoList() {
        return onlineVideoInfoList;
    }

    public void setOnlineVideoInfoList(List<LessonChild> onlineVideoInfoList) {
        this.onlineVideoInfoList = onlineVideoInfoList;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getLearningState() {
        return learningState;
    }

    public void setLearningState(String learningState) {
        this.learningState = learningState;
    }

    public int getOnlineCourseId() {
        return onlineCourseId;
    }

    public void setOnlineCourseId(int onlineCourseId) {
        this.onlineCourseId = onlineCourseId;
    }
}
