/*
 * Serializable holder of one second-level lesson category: its kind id, display name, pageKindShow
 * value and a check flag for selection state.
 */
package obrelia.com.views.onlineeducation.bean;

import java.io.Serializable;

/**
 * 课程二级标签, check 为选中状态
 */
public class IndexLessonSecondBean implements Serializable {
    private int kindId;
    private String name;
    private String pageKindShow;
    /**
     * A plain field, so it is false until setCheck is called, and it is carried along when the
     * object is serialized.
     */
    private boolean check;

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

    public String getPageKindShow() {
        return pageKindShow;
    }

    public void setPageKindShow(String pageKindShow) {
        this.pageKindShow = pageKindShow;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
