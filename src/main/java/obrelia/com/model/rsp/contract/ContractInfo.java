/*
 * Declares no members of its own and serves only as the container of the nested ListBean, which
 * describes one contract row.
 */
package obrelia.com.model.rsp.contract;

import obrelia.com.model.rsp.Pair;

/**
 * 合同
 */
public class ContractInfo {

    /**
     * Static, so rows are created and used without any ContractInfo instance.
     */
    public static class ListBean {
        private String name;
        private String downld_path;
        private String payNo;
        private String time_stamp;
        /**
         * The signing flag is held as a Pair, so a code and a name travel together; it is null
         * until set.
         */
        private Pair signFlg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDownld_path() {
            return downld_path;
        }

        public void setDownld_path(String downld_path) {
            this.downld_path = downld_path;
        }

        public String getPayNo() {
            return payNo;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }

        public Pair getSignFlg() {
            return signFlg;
        }

        public void setSignFlg(Pair signFlg) {
            this.signFlg = signFlg;
        }
    }
}
