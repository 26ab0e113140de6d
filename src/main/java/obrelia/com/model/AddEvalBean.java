/*
 * Collects an evaluation title, a score code and a list of EvaTea entries. The constructor
 * prepares an empty list and sets evaScoCode to "10", and addEva appends entries, rebuilding the
 * list first when needed.
 */
package obrelia.com.model;

import com.misavia.idcsollib.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddEvalBean implements Serializable {
    private String evaTitle;
    private String evaScoCode;
    private List<EvaTea> evaTeaList;

    public String getEvaTitle() {
        return evaTitle;
    }

    public void setEvaTitle(String evaTitle) {
        this.evaTitle = evaTitle;
    }

    public String getEvaScoCode() {
        return evaScoCode;
    }

    public void setEvaScoCode(String evaScoCode) {
        this.evaScoCode = evaScoCode;
    }

    public List<EvaTea> getEvaTeaList() {
        return evaTeaList;
    }

    public void setEvaTeaList(List<EvaTea> evaTeaList) {
        this.evaTeaList = evaTeaList;
    }

    /**
     * Replaces evaTeaList with a new empty ArrayList, which discards any entries held before.
     */
    public void init() {
        evaTeaList = new ArrayList<>();
    }

    public AddEvalBean() {
        init();
        evaScoCode = "10";
    }

    public void addEva(EvaTea evaTea) {
        // When StringUtil.isNul flags the list, init() rebuilds it so the add below has a list to
        // write into.
        if (StringUtil.isNul(evaTeaList)) {
            init();
        }

        evaTeaList.add(evaTea);
    }
}
