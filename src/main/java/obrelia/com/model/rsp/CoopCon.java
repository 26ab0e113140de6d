package obrelia.com.model.rsp;

/**
 * 合作单位联系人 (同 requmodel.CoopCon)
 */
public class CoopCon extends obrelia.com.model.requmodel.CoopCon {
}
