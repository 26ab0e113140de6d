/*
 * Code-name pair with an optional addition and a single-selection flag, built through one of three
 * constructors and then adjusted with setters.
 */
package obrelia.com.model.rsp;

import java.io.Serializable;

/**
 * 代码-名称对, addition 为附加内容
 */
public class Pair implements Serializable {
    private String code;
    private String name;
    private String addition;
    /**
     * A primitive, so it is false after every constructor until setSingleElection(true) is called.
     */
    private boolean singleElection;

    /**
     * Leaves all three strings null.
     */
    public Pair() {
    }

    /**
     * addition stays null here; use the three-argument form to set it.
     */
    public Pair(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * The only constructor that sets addition.
     */
    public Pair(String code, String name, String addition) {
        this.code = code;
        this.name = name;
        this.addition = addition;
    }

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

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public boolean isSingleElection() {
        return singleElection;
    }

    public void setSingleElection(boolean singleElection) {
        this.singleElection = singleElection;
    }
}
