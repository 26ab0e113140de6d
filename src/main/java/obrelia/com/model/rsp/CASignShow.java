/*
 * Display record for one signature image: an int index, an Android Bitmap, a status string and a
 * childConName string.
 */
package obrelia.com.model.rsp;

import android.graphics.Bitmap;

/**
 * 签章图片的具体信息
 *
 */
public class CASignShow {

    /**
     * 该签章图片对应编号(中移CA签章规则使用)
     */
    private int signIndex;

    /**
     * The Bitmap is held by reference; this class never recycles or copies it.
     */
    private Bitmap signImg;

    /**
     * 签章状态（指果用户是否已签章）
     */
    private String signStatus;

    private String childConName;

    /**
     * signIndex is a primitive int, so it reads 0 until set rather than null.
     */
    public int getSignIndex() {
        return signIndex;
    }

    public void setSignIndex(int signIndex) {
        this.signIndex = signIndex;
    }

    public Bitmap getSignImg() {
        return signImg;
    }

    public void setSignImg(Bitmap signImg) {
        this.signImg = signImg;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getChildConName() {
        return childConName;
    }

    public void setChildConName(String childConName) {
        this.childConName = childConName;
    }

}
