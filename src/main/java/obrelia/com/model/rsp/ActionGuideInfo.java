/*
 * Serializable holder for one info entry: a numeric id and sort number plus four text fields. The
 * text setters trim surrounding whitespace and pass null through, so stored text is never padded.
 */
package obrelia.com.model.rsp;

import java.io.Serializable;

/**
 * 活动信息
 */ 
public class ActionGuideInfo implements Serializable
{
    private Integer infoNo;

    private String infoTitle;

    private String infoContent;

    /**
     * Integer rather than int, so sortNo stays null until setSortNo runs instead of reading 0.
     */
    private Integer sortNo;

    private String infoKbn;

    private String imagePath;

    public Integer getInfoNo()
    {
        return infoNo;
    }

    public void setInfoNo(Integer infoNo)
    {
        this.infoNo = infoNo;
    }

    public String getInfoTitle()
    {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle)
    {
        // Trimming happens on write: "  Title " is stored as "Title", and null is stored as null
        // rather than throwing.
        this.infoTitle = infoTitle == null ? null : infoTitle.trim();
    }

    public String getInfoContent()
    {
        return infoContent;
    }

    public void setInfoContent(String infoContent)
    {
        this.infoContent = infoContent == null ? null : infoContent.trim();
    }

    public Integer getSortNo()
    {
        return sortNo;
    }

    public void setSortNo(Integer sortNo)
    {
        this.sortNo = sortNo;
    }

    public String getInfoKbn()
    {
        return infoKbn;
    }

    public void setInfoKbn(String infoKbn)
    {
        // Same trim-on-write rule as the other text setters, so an infoKbn of " 1 " compares equal
        // to "1" after it is set.
        this.infoKbn = infoKbn == null ? null : infoKbn.trim();
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath == null ? null : imagePath.trim();
    }
}
