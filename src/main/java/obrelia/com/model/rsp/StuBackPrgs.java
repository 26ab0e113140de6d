/*
 * Holds one progress entry as status, info and date strings. It has the same three fields as
 * OutsideCerStepDetail.ResultBean.ScheduleBean but is a separate type, so values must be copied
 * field by field between them.
 */
package obrelia.com.model.rsp;

/**
 * 复学进度
 */
public class StuBackPrgs {
    private String status;
    private String info;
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
