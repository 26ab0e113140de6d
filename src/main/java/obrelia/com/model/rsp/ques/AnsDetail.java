/*
 * Binds Result's type parameter to ResultBean: one answer with iid, iinfo, itime, three further
 * string fields and an IuserBean holding uname, utitle and uheadImg. The same ResultBean is reused
 * as the parent of AnsList.ListBean and as QueAndAnsDetail's empA, so changing its fields changes
 * all three.
 */
package obrelia.com.model.rsp.ques;

import java.io.Serializable;
import obrelia.com.model.rsp.Result;

/**
 * 回答详情
 */
public class AnsDetail extends Result<AnsDetail.ResultBean> implements Serializable {

    /**
     * Public, static and non-final, which lets AnsList.ListBean extend it.
     */
    public static class ResultBean implements Serializable {
        private String iid;
        private String iinfo;
        private String itime;
        /**
         * isL, ct_l and ct_e are strings, not booleans or numbers, so any flag test or count must
         * parse them and handle null.
         */
        private String isL;
        private String ct_l;
        private String ct_e;
        /**
         * Null until setIuser runs, so reading its fields without a check can throw
         * NullPointerException.
         */
        private IuserBean iuser;

        public String getIid() {
            return iid;
        }

        public void setIid(String iid) {
            this.iid = iid;
        }

        public String getIinfo() {
            return iinfo;
        }

        public void setIinfo(String iinfo) {
            this.iinfo = iinfo;
        }

        public String getItime() {
            return itime;
        }

        public void setItime(String itime) {
            this.itime = itime;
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

        public String getCt_e() {
            return ct_e;
        }

        public void setCt_e(String ct_e) {
            this.ct_e = ct_e;
        }

        public IuserBean getIuser() {
            return iuser;
        }

        public void setIuser(IuserBean iuser) {
            this.iuser = iuser;
        }

        /**
         * Static, so it can be built on its own and assigned through setIuser.
         */
        public static class IuserBean implements Serializable {
            private String uname;
            private String utitle;
            private String uheadImg;

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getUtitle() {
                return utitle;
            }

            public void setUtitle(String utitle) {
                this.utitle = utitle;
            }

            public String getUheadImg() {
                return uheadImg;
            }

            public void setUheadImg(String uheadImg) {
                this.uheadImg = uheadImg;
            }
        }
    }
}
