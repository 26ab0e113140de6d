/*
 * Describes one certificate the user holds: its name, number, date text, two ability flags and two
 * image paths, all stored as strings with plain accessors.
 */
package obrelia.com.model.rsp;

/**
 * 我的证书
 */
public class MyCerInfo {
    private String name;
    private String num;
    private String dateStr;
    /**
     * scanAble and downAble are strings rather than booleans, so whatever value means yes must be
     * compared as text.
     */
    private String scanAble;
    private String downAble;
    /**
     * thumbPath and bigPath are two independent paths; neither falls back to the other when null.
     */
    private String thumbPath;
    private String bigPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getScanAble() {
        return scanAble;
    }

    public void setScanAble(String scanAble) {
        this.scanAble = scanAble;
    }

    public String getDownAble() {
        return downAble;
    }

    public void setDownAble(String downAble) {
        this.downAble = downAble;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getBigPath() {
        return bigPath;
    }

    public void setBigPath(String bigPath) {
        this.bigPath = bigPath;
    }
}
