/*
 * Bill entry for a contract: contract number, name, date, download path, a Pair sign flag, payNo,
 * amount and timestamp. All of these are strings except the flag. billKbn and billContent start as
 * "0" and "" rather than null, so a bill read before its setters run reports billKbn "0" with
 * empty content.
 */
package obrelia.com.model.rsp;

public class ConBillA {
	/**
	 * con_no has no default and stays null until setCon_no; unlike ConBillC, this class is not
	 * Serializable.
	 */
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
	
	/**
	* 帐单种别 0:通常
	*        1:一般
	*/
	private String billKbn = "0";
	private String billContent = "";
	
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
	/**
	 * Any string is accepted, including null, which replaces the "0" default.
	 */
	public void setBillKbn(String billKbn) {
		this.billKbn = billKbn;
	}
	public String getBillContent() {
		return billContent;
	}
	/**
	 * A null argument overwrites the "" default, so getBillContent can return null after this
	 * call.
	 */
	public void setBillContent(String billContent) {
		this.billContent = billContent;
	}

}
