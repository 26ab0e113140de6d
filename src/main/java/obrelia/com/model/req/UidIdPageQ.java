/*
 * General request whose fields cover several different calls: the session token, an id and a page,
 * plus infos, rsmType, checkCode, payNo and three device fields, all Strings that stay null until
 * set, on top of the AbReq fields.
 */
package obrelia.com.model.req;

/**
 * 通用请求: token, id, 页码
 */
public class UidIdPageQ extends AbReq {
    private String token;
    private String id;
    /**
     * The page number as a String, as in the other paged requests.
     */
    private String page;
    private String infos;
    /**
     * The same field name as in RsmReq, so resume calls can use this class as well.
     */
    private String rsmType;
    /**
     * A check code String, sent as entered.
     */
    private String checkCode;
    /**
     * A String here, while CAReqInfo holds its payNo as an int, so a number such as 12 has to be
     * converted to "12" when moving between them.
     */
    private String payNo;
    /**
     * The three phone_ fields match LrReq by name and type.
     */
    private String phone_os;
    private String phone_model;
    private String phone_serial_no;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public String getRsmType() {
        return rsmType;
    }

    public void setRsmType(String rsmType) {
        this.rsmType = rsmType;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPhone_os() {
        return phone_os;
    }

    public void setPhone_os(String phone_os) {
        this.phone_os = phone_os;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getPhone_serial_no() {
        return phone_serial_no;
    }

    public void setPhone_serial_no(String phone_serial_no) {
        this.phone_serial_no = phone_serial_no;
    }
}
