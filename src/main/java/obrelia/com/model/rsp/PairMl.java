/*
 * Builds a tree in which each node holds one Pair in f_pair and its child nodes in n_pairs.
 */
package obrelia.com.model.rsp;

import java.util.List;

public class PairMl {


    private List<PairMl> n_pairs;
    private Pair f_pair;


    public List<PairMl> getN_pairs() {
        return n_pairs;
    }

    public void setN_pairs(List<PairMl> n_pairs) {
        this.n_pairs = n_pairs;
    }

    public Pair getF_pair() {
        return f_pair;
    }

    public void setF_pair(Pair f_pair) {
        this.f_pair = f_pair;
    }


    /**
     * Sets only f_pair and leaves n_pairs null, so a leaf node needs no list.
     */
    public PairMl(Pair f_pair) {
        this.f_pair = f_pair;
    }

    public PairMl(){
    }
}
