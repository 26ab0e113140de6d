/*
 * Pairs a section title with its rows of ChildGel. The list given to the constructor or setter is
 * kept as is, so row edits made through it are seen by every holder.
 */
package obrelia.com.views.examGeneral;

import java.io.Serializable;
import java.util.List;

public class GelViewBean implements Serializable {

    private String titlename;

    private List<ChildGel> list;

    public GelViewBean(String titlename, List<ChildGel> list) {
        this.titlename = titlename;
        this.list = list;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public List<ChildGel> getList() {
        return list;
    }

    public void setList(List<ChildGel> list) {
        this.list = list;
    }
}
