/*
 * Plain holder for the five option values A to E. Exam.shuffleOption parses both the text and the
 * image option JSON into this type and reads each letter by its getter.
 */
package obrelia.com.model.test.model;

public class Option {
    private String A;
    private String B;
    private String C;
    private String D;
    private String E;

    public String getA() {
        return A;
    }

    public void setA(String a) {
        A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getD() {
        return D;
    }

    public void setD(String d) {
        D = d;
    }

    public String getE() {
        return E;
    }

    public void setE(String e) {
        E = e;
    }
}
