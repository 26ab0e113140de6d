/*
 * Serializable record for one whole course: identifying codes, description and image URLs, count
 * and state strings, total time, and the list of LessonParent sections that make up its content.
 * Each getter returns the stored field and each setter overwrites it with no validation, so unset
 * String and list fields stay null and unset int fields stay 0. The section list links this class
 * to LessonParent, which in turn holds LessonChild items, giving a course, section and item tree.
 */
package obrelia.com.views.onlineeducation.bean;

import java.io.Serializable;
import java.util.List;

public class LessonBean implements Serializable {
    /**
     * Numeric course id; 0 both when unset and when the source sends 0, so 0 cannot tell those
     * cases apart.
     */
    private int id;
    private String certCode;
    private String learningCode;
    private String testCode;
    private String des; //描述
    private String detailPic; //图片url
    /**
     * Counts such as this one and chapterCount are held as Strings, so any arithmetic on them
     * needs parsing first.
     */
    private String videoCount;
    private List<LessonParent> onlineZhangList;
    private String names;
    /**
     * The state fields here are free-form Strings; this class neither checks nor limits their
     * values.
     */
    private String certState;
    private String chapterCount;
    private String learningState;
    private String testState;
    /**
     * Total time as an int; this class fixes no unit for it.
     */
    private int totalTime;
    private String thumbnaile;
    private String notShowState;

    public String getNotShowState() {
        return notShowState;
    }

    public void setNotShowState(String notShowState) {
        this.notShowState = notShowState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public String getLearningCode() {
        return learningCode;
    }

    public void setLearningCode(String learningCode) {
        this.learningCode = learningCode;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDetailPic() {
        return detailPic;
    }

    public void setDetailPic(String detailPic) {
        this.detailPic = detailPic;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public List<LessonParent> getOnlineZhangList() {
        return onlineZhangList;
    }

    /**
     * Stores the given list reference directly, so a caller who later edits that list also changes
     * this course's sections.
     */
    public void setOnlineZhangList(List<LessonParent> onlineZhangList) {
        this.onlineZhangList = onlineZhangList;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getCertState() {
        return certState;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }

    public String getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(String chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getLearningState() {
        return learningState;
    }

    public void setLearningState(String learningState) {
        this.learningState = learningState;
    }

    public String getTestState() {
        return testState;
    }

    public void setTestState(String testState) {
        this.testState = testState;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getThumbnaile() {
        return thumbnaile;
    }

    public void setThumbnaile(String thumbnaile) {
        this.thumbnaile = thumbnaile;
    }
}
