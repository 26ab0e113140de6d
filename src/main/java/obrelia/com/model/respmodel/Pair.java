/*
 * Holds a code, a name and a reserve value, all strings. It is Serializable with only String
 * fields, and Stu uses it for its coded fields.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;

/**
 * 代码-名称对, reserve 为附加值
 */
public class Pair implements Serializable {
    private String code;
    private String name;
    private String reserve;

    /**
     * The no-argument constructor leaves all three fields null and lets the bean be built field by
     * field through the setters.
     */
    public Pair() {
    }

    /**
     * Sets all three fields at once; with no two-argument form, pass null for reserve when there
     * is none.
     */
    public Pair(String code, String name, String reserve) {
        this.code = code;
        this.name = name;
        this.reserve = reserve;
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

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }
}
