/*
 * Binds Result to ResultBean, which holds a question's id, title and text plus one answer in empA
 * of type AnsDetail.ResultBean.
 */
package obrelia.com.model.rsp.ques;

import java.io.Serializable;
import obrelia.com.model.rsp.Result;

/**
 * 问题与首条回答详情
 */
public class QueAndAnsDetail extends Result<QueAndAnsDetail.ResultBean> implements Serializable {

    public static class ResultBean implements Serializable {
        private String iid;
        private String ititle;
        private String iinfo;
        /**
         * Reuses AnsDetail.ResultBean, so the embedded answer has the same fields as a standalone
         * answer detail; it is null until setEmpA runs.
         */
        private AnsDetail.ResultBean empA;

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

        public AnsDetail.ResultBean getEmpA() {
            return empA;
        }

        public void setEmpA(AnsDetail.ResultBean empA) {
            this.empA = empA;
        }
    }
}
