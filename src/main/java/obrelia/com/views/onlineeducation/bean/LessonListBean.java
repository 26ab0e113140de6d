/*
 * Groups lessons under one course-set name: list holds the LessonBean entries and onlineCourseInfo
 * a single LessonBean kept beside them.
 */
package obrelia.com.views.onlineeducation.bean;

import java.util.List;

/**
 * 课程列表
 */
public class LessonListBean {
    private String courseSetName;
    /**
     * Not initialised here, so getList returns null until setList fills it.
     */
    private List<LessonBean> list;
    private LessonBean onlineCourseInfo;

    public String getCourseSetName() {
        return courseSetName;
    }

    public void setCourseSetName(String courseSetName) {
        this.courseSetName = courseSetName;
    }

    public List<LessonBean> getList() {
        return list;
    }

    public void setList(List<LessonBean> list) {
        this.list = list;
    }

    public LessonBean getOnlineCourseInfo() {
        return onlineCourseInfo;
    }

    public void setOnlineCourseInfo(LessonBean onlineCourseInfo) {
        this.onlineCourseInfo = onlineCourseInfo;
    }
}
