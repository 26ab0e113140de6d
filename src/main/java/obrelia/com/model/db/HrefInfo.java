/*
 * Maps one row of the href_info table through xUtils annotations; AbDaoUtil.saveAllHref deletes
 * every row before saving a new list, and getHrefInfos selects rows by in_kbn.
 */
package obrelia.com.model.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One link of getHrefData, kept locally: in_kbn is its kind (e.g. "13"), in_content the link.
 */
@Table(name = "href_info")
public class HrefInfo {

    /**
     * Primary key generated by the database on insert (autoGen), so callers do not set it before
     * saving.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    /**
     * Kind of link; getHrefInfos matches it with an exact "=" comparison.
     */
    @Column(name = "in_kbn")
    private String in_kbn;

    @Column(name = "in_content")
    private String in_content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIn_kbn() {
        return in_kbn;
    }

    public void setIn_kbn(String in_kbn) {
        this.in_kbn = in_kbn;
    }

    public String getIn_content() {
        return in_content;
    }

    public void setIn_content(String in_content) {
        this.in_content = in_content;
    }
}
