/*
 * Two-line display item with xTop shown above xBottom; accessor names keep the lowercase x, as in
 * getxTop.
 */
package obrelia.com.model;

/**
 * 上下两行显示项: xTop 代码, xBottom 名称
 */
public class XTB {
    private String xTop;
    private String xBottom;

    public String getxTop() {
        return xTop;
    }

    public void setxTop(String xTop) {
        this.xTop = xTop;
    }

    public String getxBottom() {
        return xBottom;
    }

    public void setxBottom(String xBottom) {
        this.xBottom = xBottom;
    }
}
