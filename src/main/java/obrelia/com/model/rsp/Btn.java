/*
 * Button bean with a display text, a target parameter and an able field; the constructors fill Tx
 * alone or Tx and To.
 */
package obrelia.com.model.rsp;

/**
 * 按钮按实体类
 * 
 */
public class Btn {

	/*
	 * 显示内容
	 */
	private String Tx;

	/*
	 * 链接到的参数
	 */
	private String To;

	public Btn() {
		super();
	}

	public Btn(String tx, String to) {
		super();
		Tx = tx;
		To = to;
	}

	/**
	 * To stays null here, so a button built this way has text but no target.
	 */
	public Btn(String tx) {
		super();
		Tx = tx;
	}

	/**
	 * 显示内容
	 */
	public String getTx() {
		return Tx;
	}

	/**
	 * 显示内容
	 */
	public void setTx(String tx) {
		Tx = tx;
	}

	/**
	 * 链接到的参数
	 */
	public String getTo() {
		return To;
	}

	/**
	 * 链接到的参数
	 */
	public void setTo(String to) {
		To = to;
	}

	/**
	 * No constructor sets able; only setAble does.
	 */
	private String able;

	public String getAble() {
		return able;
	}

	public void setAble(String able) {
		this.able = able;
	}

}
