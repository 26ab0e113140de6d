/*
 * Holds a left and a right string with an int colour resource, set at construction or later
 * through setters.
 */
package obrelia.com.model.rsp;

import obrelia.com.R;

public class XLR {
    private String left;
    private String right;
    /**
     * Every constructor leaves this at R.color.colorPrimary except the three-argument one, which
     * stores the given int unchecked.
     */
    private int colres = R.color.colorPrimary;

    /**
     * left and right stay null here until their setters are called.
     */
    public XLR() {
        colres = R.color.colorPrimary;
    }

    public XLR(String left, String right) {
        this.left   = left;
        this.right  = right;
        colres = R.color.colorPrimary;
    }

    public XLR(String left, String right, int colres) {
        this.left   = left;
        this.right  = right;
        this.colres = colres;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public int getColres() {
        return colres;
    }

    public void setColres(int colres) {
        this.colres = colres;
    }
}
