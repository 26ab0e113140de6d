/*
 * Wraps a list of external certificate application rows. Each ListBean row holds id, pay number,
 * name, state, amount and time as strings, plus one Btn.
 */
package obrelia.com.model.rsp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 外部证书申请列表
 */
public class OtherCerInfo {
    /**
     * Starts as an empty ArrayList, so getList returns a non-null list unless setList(null)
     * replaced it.
     */
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference itself; the given list is stored, not copied.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so rows are created without an outer OtherCerInfo instance.
     */
    public static class ListBean implements Serializable {
        private String c_id;
        private String c_payNo;
        private String c_name;
        private String c_state;
        private String c_money;
        private String c_time;
        /**
         * Marked transient, so Java serialization of a ListBean skips c_btn and a deserialized row
         * has c_btn null.
         */
        private transient Btn c_btn;

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public String getC_payNo() {
            return c_payNo;
        }

        public void setC_payNo(String c_payNo) {
            this.c_payNo = c_payNo;
        }

        public String getC_name() {
            return c_name;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

        public String getC_state() {
            return c_state;
        }

        public void setC_state(String c_state) {
            this.c_state = c_state;
        }

        public String getC_money() {
            return c_money;
        }

        public void setC_money(String c_money) {
            this.c_money = c_money;
        }

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public Btn getC_btn() {
            return c_btn;
        }

        public void setC_btn(Btn c_btn) {
            this.c_btn = c_btn;
        }
    }
}
