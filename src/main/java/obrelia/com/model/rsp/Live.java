package obrelia.com.model.rsp;

/**
 * 直播项
 */
public class Live {
}
