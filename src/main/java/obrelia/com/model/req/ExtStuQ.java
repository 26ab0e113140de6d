/*
 * External student request; unlike most requests here it has no token field, only a course code, a
 * sex code and a page.
 */
package obrelia.com.model.req;

/**
 * 外部学员请求
 */
public class ExtStuQ extends AbReq {
    private String cou_code;
    private String sex_code;
    /**
     * The page number is a String, as in the other paged requests.
     */
    private String page;

    public String getCou_code() {
        return cou_code;
    }

    public void setCou_code(String cou_code) {
        this.cou_code = cou_code;
    }

    public String getSex_code() {
        return sex_code;
    }

    public void setSex_code(String sex_code) {
        this.sex_code = sex_code;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
