/*
 * Resume entry of three strings, tween, space and ret, each with a plain getter and setter.
 */
package obrelia.com.model.ctx;

/**
 * 履历项
 */
public class Rsm {
    /**
     * All three stay null until set.
     */
    private String tween;
    private String space;
    private String ret;

    public String getTween() {
        return tween;
    }

    public void setTween(String tween) {
        this.tween = tween;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
