/*
 * Holds a survey's content, teacher name and class name plus its ordered list of SurveyItem
 * questions. The accessors store and return references unchanged, so a caller who edits the list
 * returned by getSurveyItems edits this object's list.
 */
package obrelia.com.model.test.model;

import java.util.List;

/**
 * 问卷
 */
public class SurveyAb {
    private String content;
    private String teacherName;
    private String className;
    /**
     * Stays null until setSurveyItems is called, so callers that iterate it should check for null
     * first.
     */
    private List<SurveyItem> surveyItems;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<SurveyItem> getSurveyItems() {
        return surveyItems;
    }

    public void setSurveyItems(List<SurveyItem> surveyItems) {
        this.surveyItems = surveyItems;
    }
}
