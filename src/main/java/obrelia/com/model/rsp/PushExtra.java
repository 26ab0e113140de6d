package obrelia.com.model.rsp;

/**
 * 推送时附带的扩展
 */

public class PushExtra {

    /**
     * 推送的标识
     */
    public String code;
    /**
     * 附加信息
     */
    public String info;
}
