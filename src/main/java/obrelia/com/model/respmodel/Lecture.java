/*
 * Holds one lecture entry's id, name, type, href, public_date, scan_count and thumbnail as strings
 * with plain accessors, and none of them is parsed.
 */
package obrelia.com.model.respmodel;

/**
 * 讲堂
 */
public class Lecture {
    private String id;
    private String name;
    private String type;
    /**
     * href and thumbnail are stored exactly as given, and nothing checks that either is
     * well-formed.
     */
    private String href;
    private String public_date;
    /**
     * scan_count is text, so as strings "100" sorts before "99"; parse it before ordering or
     * summing.
     */
    private String scan_count;
    private String thumbnail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getPublic_date() {
        return public_date;
    }

    public void setPublic_date(String public_date) {
        this.public_date = public_date;
    }

    public String getScan_count() {
        return scan_count;
    }

    public void setScan_count(String scan_count) {
        this.scan_count = scan_count;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
