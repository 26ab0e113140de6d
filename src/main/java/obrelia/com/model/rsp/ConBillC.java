package obrelia.com.model.rsp;

import java.io.Serializable;

/**
 * Serializable variant of the ConBillA contract bill fields, adding a type string and viewFlg.
 * billKbn defaults to "0" and billContent to "", while every other field starts null.
 */
public class ConBillC implements Serializable{
	private String con_no;
	/**合同名*/
	private String name;
	/**合同时间*/
	private String date;
	/**合同显示*/
	private String downld_path;
	/**请求签名*/
	private Pair signFlg;
	/**再次创建payNo*/
	private String payNo;
	/**待缴费用【N】*/
	private String pay_money;
	/**时间*/
	private String time_stamp;
	/**类型*/
	private String type;
	
	/**
	* 帐单种别 0:通常
	*        1:一般
	*/
	private String billKbn = "0";
	private String billContent = "";
	/**
	 * viewFlg has no default, so it is null, neither "0" nor "1", until set; a check for "1" fails
	 * on an unset bill.
	 */
	private String viewFlg;	//计费在线查看标记 0：不允许在线查看 1：允许在线查看
	
	
	public String getViewFlg() {
		return viewFlg;
	}
	public void setViewFlg(String viewFlg) {
		this.viewFlg = viewFlg;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		// type is stored as given; nothing here limits it to particular values.
		this.type = type;
	}
	public String getCon_no() {
		return con_no;
	}
	public void setCon_no(String con_no) {
		this.con_no = con_no;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDownld_path() {
		return downld_path;
	}
	public void setDownld_path(String downld_path) {
		this.downld_path = downld_path;
	}
	public Pair getSignFlg() {
		return signFlg;
	}
	public void setSignFlg(Pair signFlg) {
		this.signFlg = signFlg;
	}
	public String getPayNo() {
		return payNo;
	}
	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}
	public String getPay_money() {
		return pay_money;
	}
	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}
	public String getTime_stamp() {
		return time_stamp;
	}
	public void setTime_stamp(String time_stamp) {
		this.time_stamp = time_stamp;
	}
	public String getBillKbn() {
		return billKbn;
	}
	public void setBillKbn(String billKbn) {
		this.billKbn = billKbn;
	}
	public String getBillContent() {
		return billContent;
	}
	/**
	 * setBillContent can store null, so the "" default does not survive every call.
	 */
	public void setBillContent(String billContent) {
		this.billContent = billContent;
	}
}
