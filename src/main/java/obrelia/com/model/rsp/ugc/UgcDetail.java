package obrelia.com.model.rsp.ugc;

/**
 * 动态详情: the same fields as a post in the list.
 */
public class UgcDetail extends UgcInfo {
}
