/*
 * Top node of a three-level tree: one Pair plus a list of ModelWheelB children, whose own Pair
 * lists form the leaves; setters keep the passed references.
 */
package obrelia.com.model.wheel;

import java.util.List;

import obrelia.com.model.respmodel.Pair;

public class ModelWheelA {
    private Pair pairA;
    private List<ModelWheelB> listB;

    public Pair getPairA() {
        return pairA;
    }

    public void setPairA(Pair pairA) {
        this.pairA = pairA;
    }

    public List<ModelWheelB> getListB() {
        return listB;
    }

    public void setListB(List<ModelWheelB> listB) {
        this.listB = listB;
    }
}
