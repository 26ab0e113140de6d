/*
 * Carries a group number with its QQ group number and key and a WeChat group QR code as a plain
 * bean; every setter stores its value unchecked.
 */
package obrelia.com.model.rsp;

public class TestGroupInfo {

    /**
     * Boxed, so null until set; unboxing it unset throws NullPointerException.
     */
    private Integer groupNo;  //	组NO
    private String qqGroupNo;  //	QQ群号
    private String wechatGroupQrcode;  //	微信群二维码

    public Integer getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(Integer groupNo) {
        this.groupNo = groupNo;
    }

    public String getQqGroupNo() {
        return qqGroupNo;
    }

    public void setQqGroupNo(String qqGroupNo) {
        this.qqGroupNo = qqGroupNo;
    }

    public String getWechatGroupQrcode() {
        return wechatGroupQrcode;
    }

    public void setWechatGroupQrcode(String wechatGroupQrcode) {
        this.wechatGroupQrcode = wechatGroupQrcode;
    }

    private String qqGroupKey;

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }
}
