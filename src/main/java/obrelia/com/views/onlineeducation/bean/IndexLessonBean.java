/*
 * Serializable holder for one top-level navigation entry: its background image, id, name, a
 * home-page display flag and its second-level tags as IndexLessonSecondBean objects. Fields are
 * filled and read only through plain getters and setters, which store and return values without
 * any checks.
 */
package obrelia.com.views.onlineeducation.bean;

import java.io.Serializable;
import java.util.List;

public class IndexLessonBean implements Serializable {
    private String bg; //背景图
    private int kindId; //导航id
    private String name; //名字
    /**
     * The home-page flag is kept as a String, not a boolean, so callers compare its text; it is
     * null until set.
     */
    private String pageKindShow;//是否展示到首页
    /**
     * The setter stores the caller's list reference itself, so later edits to that list show up
     * here; null until set.
     */
    private List<IndexLessonSecondBean> courseKindInfoList; //二级标签

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<IndexLessonSecondBean> getCourseKindInfoList() {
        return courseKindInfoList;
    }

    public void setCourseKindInfoList(List<IndexLessonSecondBean> courseKindInfoList) {
        this.courseKindInfoList = courseKindInfoList;
    }

    public String getPageKindShow() {
        return pageKindShow;
    }

    public void setPageKindShow(String pageKindShow) {
        this.pageKindShow = pageKindShow;
    }
}
