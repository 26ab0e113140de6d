/*
 * Pairs a type string with the list of ConBillA contracts filed under it.
 */
package obrelia.com.model.rsp;

import java.util.List;

/**
 * 合同分组
 */
public class ConBillB {
    private String type;
    /**
     * Starts null, not empty, until setContractList is called.
     */
    private List<ConBillA> contractList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ConBillA> getContractList() {
        return contractList;
    }

    public void setContractList(List<ConBillA> contractList) {
        this.contractList = contractList;
    }
}
