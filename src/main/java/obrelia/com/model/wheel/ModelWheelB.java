/*
 * Middle node of the tree under ModelWheelA: one Pair plus a list of leaf Pair objects, with plain
 * accessors that store references unchanged.
 */
package obrelia.com.model.wheel;

import java.util.List;

import obrelia.com.model.respmodel.Pair;

public class ModelWheelB {
    private Pair pairB;
    private List<Pair> listC;

    public Pair getPairB() {
        return pairB;
    }

    public void setPairB(Pair pairB) {
        this.pairB = pairB;
    }

    public List<Pair> getListC() {
        return listC;
    }

    public void setListC(List<Pair> listC) {
        this.listC = listC;
    }
}
