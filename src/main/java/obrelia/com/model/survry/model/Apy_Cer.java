/*
 * Extends ApyAb and adds one list of Pair values, cers, with a plain getter and setter.
 */
package obrelia.com.model.survry.model;

import java.util.List;

import obrelia.com.model.rsp.Pair;

public class Apy_Cer extends ApyAb {

    /**
     * Null until setCers runs. The getter returns the stored list itself.
     */
    private List<Pair> cers;

    public List<Pair> getCers() {
        return cers;
    }

    public void setCers(List<Pair> cers) {
        this.cers = cers;
    }

}
