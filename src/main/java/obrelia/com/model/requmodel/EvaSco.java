/*
 * Holds a score, a total and a remark, all as plain strings with no parsing.
 */
package obrelia.com.model.requmodel;

/**
 * 评价项: 得分/总分/评语
 */
public class EvaSco {
    private String sco;
    private String total;
    private String eva;

    public EvaSco() {
    }

    /**
     * Sets score and total only; eva stays null until setEva is called. Nothing ties sco to total,
     * so a score of "7" over a total of "5" is accepted.
     */
    public EvaSco(String sco, String total) {
        this.sco = sco;
        this.total = total;
    }

    public String getSco() {
        return sco;
    }

    public void setSco(String sco) {
        this.sco = sco;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getEva() {
        return eva;
    }

    public void setEva(String eva) {
        this.eva = eva;
    }
}
