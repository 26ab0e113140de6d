package obrelia.com.model.rsp;

import java.util.List;

/**
 * Extends StuBackModel with two lists, infos of XLR and prgs of StuBackPrgs. Each is null until
 * set and shared by reference.
 */
public class StuBackModelX extends StuBackModel {

    private List<XLR> infos;
    private List<StuBackPrgs> prgs;

    public List<XLR> getInfos() {
        return infos;
    }

    public void setInfos(List<XLR> infos) {
        this.infos = infos;
    }

    public List<StuBackPrgs> getPrgs() {
        return prgs;
    }

    public void setPrgs(List<StuBackPrgs> prgs) {
        this.prgs = prgs;
    }
}
