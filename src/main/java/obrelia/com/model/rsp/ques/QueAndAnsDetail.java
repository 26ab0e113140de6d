package obrelia.com.model.rsp.ques;

import java.io.Serializable;

/**
 * 问题与首条回答详情
 */
public class QueAndAnsDetail implements Serializable {
    private String rspCode;
    private String rspMsg;
    private ResultBean result;

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String iid;
        private String ititle;
        private String iinfo;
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
