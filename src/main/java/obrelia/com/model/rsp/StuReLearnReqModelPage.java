/*
 * Extends StuReLearnReqModel with a page value, canEdit and canDele strings, and three more
 * strings La, Lb and Lc, all with plain accessors.
 */
package obrelia.com.model.rsp;

/**
 * 复学申请
 */
public class StuReLearnReqModelPage extends StuReLearnReqModel {

    private String page;

    /**
     * canEdit and canDele are Strings, so callers compare their text and must handle null
     * themselves, which is the value until set.
     */
    private String canEdit;

    private String canDele;

    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getCanDele() {
        return canDele;
    }

    public void setCanDele(String canDele) {
        this.canDele = canDele;
    }

    //附加字段
    private String La;
    private String Lb;
    private String Lc;

    public String getLa() {
        return La;
    }

    /**
     * The La, Lb and Lc setters each take a parameter named value.
     */
    public void setLa(String value) {
        this.La = value;
    }

    public String getLb() {
        return Lb;
    }

    public void setLb(String value) {
        this.Lb = value;
    }

    public String getLc() {
        return Lc;
    }

    public void setLc(String value) {
        this.Lc = value;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
