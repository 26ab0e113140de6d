/*
 * Two string fields with plain accessors; nothing here loads the image or runs the action.
 */
package obrelia.com.model.rsp;

/**
 * 启动广告: 图片与点击动作 (PageAction JSON)
 */
public class LaunchAdInfo {
    private String infoImage;
    /**
     * Kept raw; this class never parses it, so malformed text passes through unchanged.
     */
    private String infoAction;

    public String getInfoImage() {
        return infoImage;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public String getInfoAction() {
        return infoAction;
    }

    public void setInfoAction(String infoAction) {
        this.infoAction = infoAction;
    }
}
