/*
 * Serializable carrier for three link strings, hrefaboutSp, hrefintroTeacher and hrefintroCourse.
 * Each is read and written through an unchecked getter and setter, so any of them may be null.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;

public class AboutSp implements Serializable {

    private String hrefaboutSp;
    private String hrefintroTeacher;
    private String hrefintroCourse;

    public String getHrefaboutSp() {
        return hrefaboutSp;
    }

    public void setHrefaboutSp(String hrefaboutSp) {
        this.hrefaboutSp = hrefaboutSp;
    }

    public String getHrefintroTeacher() {
        return hrefintroTeacher;
    }

    public void setHrefintroTeacher(String hrefintroTeacher) {
        this.hrefintroTeacher = hrefintroTeacher;
    }

    public String getHrefintroCourse() {
        return hrefintroCourse;
    }

    public void setHrefintroCourse(String hrefintroCourse) {
        this.hrefintroCourse = hrefintroCourse;
    }
}
