/*
 * Carries one posted item: id, name, content, view count, date, a single image path, a list of
 * image paths and a url. All of these are set by callers and returned without processing. Every
 * field is optional and starts as null.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable
{

    private String id,  content;//内容
    /**
     * The view count is kept as text, so callers must parse it before doing arithmetic.
     */
    private String scan_count;//浏览
    private String public_date;//日期
    private String name;
    private String imglpath;
    /**
     * imgset and imglpath are independent, and nothing here keeps the single path in step with the
     * list.
     */
    private List<String> imgset;
    private String url;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScan_count() {
        return scan_count;
    }

    public void setScan_count(String scan_count) {
        this.scan_count = scan_count;
    }

    public String getPublic_date() {
        return public_date;
    }

    public void setPublic_date(String public_date) {
        this.public_date = public_date;
    }

    public String getImglpath()
    {
        return imglpath;
    }

    public void setImglpath(String imglpath)
    {
        this.imglpath = imglpath;
    }

    public List<String> getImgset() {
        return imgset;
    }

    public void setImgset(List<String> imgset) {
        this.imgset = imgset;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
