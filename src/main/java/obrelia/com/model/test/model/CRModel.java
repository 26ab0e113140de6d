/*
 * One answer choice for a question: a letter code, display text (name), a mode string (modl), an
 * extra value (addt) that Exam.genCrModel fills with an image, and a selected flag (retd). The
 * constructors differ only in which fields they fill. Any field not given keeps its Java default,
 * so retd is false unless it is passed in.
 */
package obrelia.com.model.test.model;

import obrelia.com.model.rsp.Pair;

public class CRModel {
    private String code;
    private String name;
    private String modl;
    private String addt;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddt() {
        return addt;
    }

    public void setAddt(String addt) {
        this.addt = addt;
    }

    public boolean isRetd() {
        return retd;
    }

    public void setRetd(boolean retd) {
        this.retd = retd;
    }

    /**
     * TestUtil.genRAns and genCAns read this flag to pick out the chosen codes.
     */
    private boolean retd;

    public String getModl() {
        return modl;
    }

    public void setModl(String modl) {
        this.modl = modl;
    }

    public CRModel(String code, String name, boolean retd, String modl) {
        this.code = code;
        this.name = name;
        this.retd = retd;
        this.modl = modl;
    }

    public CRModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public CRModel(String code, String name, String modl) {
        this.code = code;
        this.name = name;
        this.modl = modl;
    }

    public CRModel(String code, String name, String modl, String addt) {
        this.code = code;
        this.name = name;
        this.modl = modl;
        this.addt = addt;
    }

    public CRModel(String code, String name, String addt,boolean retd, String modl) {
        this.code = code;
        this.name = name;
        this.addt = addt;
        this.retd = retd;
        this.modl = modl;
    }

    /**
     * A null pair leaves every field at its default (null strings, retd false) instead of failing.
     * Otherwise the pair's code, name and addition are copied and retd is forced to false.
     */
    public CRModel(Pair pair, String modl) {
        if(pair!=null){
            this.code = pair.getCode();
            this.name = pair.getName();
            this.addt = pair.getAddition();
            this.retd = false;
            this.modl = modl;
        }
    }

    public CRModel() {
    }
}
