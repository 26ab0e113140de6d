package obrelia.com.model.respmodel;

/**
 * 预提醒 (同 rsp.NewAlert)
 */
public class NewAlert extends obrelia.com.model.rsp.NewAlert {
}
