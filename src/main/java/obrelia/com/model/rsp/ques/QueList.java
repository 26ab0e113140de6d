/*
 * Binds Result to ListBean, a question row with id, title, text and three string fields isL, ct_l
 * and ct_a, all with plain accessors.
 */
package obrelia.com.model.rsp.ques;

import java.io.Serializable;
import obrelia.com.model.rsp.Result;

/**
 * 问题列表
 */
public class QueList extends Result<QueList.ListBean> implements Serializable {

    /**
     * Unlike AnsList.ListBean, it does not extend AnsDetail.ResultBean; it has ct_a where the
     * answer has ct_e, and it has no time or user fields.
     */
    public static class ListBean implements Serializable {
        private String iid;
        private String ititle;
        private String iinfo;
        /**
         * These three are strings, so any boolean or count use needs parsing.
         */
        private String isL;
        private String ct_l;
        private String ct_a;

        public String getIid() {
            return iid;
        }

        public void setIid(String iid) {
            this.iid = iid;
        }

        public String getItitle() {
            return ititle;
        }

        public void setItitle(String ititle) {
            this.ititle = ititle;
        }

        public String getIinfo() {
            return iinfo;
        }

        public void setIinfo(String iinfo) {
            this.iinfo = iinfo;
        }

        public String getIsL() {
            return isL;
        }

        public void setIsL(String isL) {
            this.isL = isL;
        }

        public String getCt_l() {
            return ct_l;
        }

        public void setCt_l(String ct_l) {
            this.ct_l = ct_l;
        }

        public String getCt_a() {
            return ct_a;
        }

        public void setCt_a(String ct_a) {
            this.ct_a = ct_a;
        }
    }
}
