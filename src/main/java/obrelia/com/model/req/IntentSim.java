/*
 * Intention item pairing the selected codes (codeMul) with their description; a plain holder
 * outside the AbReq hierarchy.
 */
package obrelia.com.model.req;

/**
 * 意向项: 选中代码与说明
 */
public class IntentSim {
    private String codeMul;
    private String simInfo;

    public String getCodeMul() {
        return codeMul;
    }

    public void setCodeMul(String codeMul) {
        this.codeMul = codeMul;
    }

    public String getSimInfo() {
        return simInfo;
    }

    public void setSimInfo(String simInfo) {
        this.simInfo = simInfo;
    }
}
