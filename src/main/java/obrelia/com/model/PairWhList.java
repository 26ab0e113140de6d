/*
 * Extends Pair with a list of child PairWhList nodes, so entries can nest to any depth. nextList
 * is null until set.
 */
package obrelia.com.model;

import java.util.List;

import obrelia.com.model.respmodel.Pair;

public class PairWhList extends Pair{
    private List<PairWhList> nextList;
    public  List<PairWhList> getNextList(){
        return nextList;
    }

    public void setNextList(List<PairWhList> nextList){
        this.nextList=nextList;
    }
}
