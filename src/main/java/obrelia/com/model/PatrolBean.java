/*
 * Bundles an id and name with a list of CRModel check items, issue, solution and solve-time text,
 * a supporting Pair and a someAble string. Only plain accessors exist, so every field starts null
 * and no checks or defaults are applied.
 */
package obrelia.com.model;

import java.util.List;

import obrelia.com.model.respmodel.Pair;

public class PatrolBean {
    private String id;
    private String name;
    /**
     * The list is stored and returned by reference without copying. Adding or toggling CRModel
     * items through getCheckList therefore changes this bean's contents directly.
     */
    private List<CRModel> checkList;
    private String editIssue;
    private String editSolution;
    /**
     * The solve time is plain text; no date format is parsed or checked here.
     */
    private String editSolveTime;
    private Pair supportPair;
    private String someAble;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CRModel> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<CRModel> checkList) {
        this.checkList = checkList;
    }

    public String getEditIssue() {
        return editIssue;
    }

    public void setEditIssue(String editIssue) {
        this.editIssue = editIssue;
    }

    public String getEditSolution() {
        return editSolution;
    }

    public void setEditSolution(String editSolution) {
        this.editSolution = editSolution;
    }

    public String getEditSolveTime() {
        return editSolveTime;
    }

    public void setEditSolveTime(String editSolveTime) {
        this.editSolveTime = editSolveTime;
    }

    public Pair getSupportPair() {
        return supportPair;
    }

    public void setSupportPair(Pair supportPair) {
        this.supportPair = supportPair;
    }

    public String getSomeAble() {
        return someAble;
    }

    public void setSomeAble(String someAble) {
        this.someAble = someAble;
    }
}
