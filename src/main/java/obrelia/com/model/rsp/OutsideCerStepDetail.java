/*
 * Models the detail of an external certificate application as a single result object. It splits
 * into applyInfo, which holds the certificate type and payment fields, and schedule, a list of
 * step entries that each carry status, info and date. Readers go through result and then applyInfo
 * or schedule. Any level may be null, because nothing is created by default.
 */
package obrelia.com.model.rsp;

import java.util.List;

/**
 * 外部证书申请步骤详情
 */
public class OutsideCerStepDetail {
    /**
     * Null until setResult runs; getResult().getApplyInfo() then throws NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private ApplyInfoBean applyInfo;
        /**
         * Null rather than empty when never set; the List keeps entries in the order they were
         * added.
         */
        private List<ScheduleBean> schedule;

        public ApplyInfoBean getApplyInfo() {
            return applyInfo;
        }

        public void setApplyInfo(ApplyInfoBean applyInfo) {
            this.applyInfo = applyInfo;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<ScheduleBean> schedule) {
            this.schedule = schedule;
        }

        public static class ApplyInfoBean {
            private String cerType;
            private String payType;
            /**
             * payCount is a string, so any numeric use needs parsing.
             */
            private String payCount;

            public String getCerType() {
                return cerType;
            }

            public void setCerType(String cerType) {
                this.cerType = cerType;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getPayCount() {
                return payCount;
            }

            public void setPayCount(String payCount) {
                this.payCount = payCount;
            }
        }

        public static class ScheduleBean {
            private String status;
            private String info;
            /**
             * Date held as text in whatever format it arrived in; no parsing happens here.
             */
            private String p_date;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getP_date() {
                return p_date;
            }

            public void setP_date(String p_date) {
                this.p_date = p_date;
            }
        }
    }
}
