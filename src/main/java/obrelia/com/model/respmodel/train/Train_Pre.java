/*
 * Holds four values, three Strings and one Pair, behind plain getters and setters; all start null.
 */
package obrelia.com.model.respmodel.train;

import obrelia.com.model.respmodel.Pair;

public class Train_Pre {

	private String payNo;
	private String pre_time;
	private Pair sf_mate;
	/**
	 * The amount is kept as text, so any sum or comparison needs the caller to parse it first.
	 */
	private String sf_prefee;
	
	public String getPayNo() {
		return payNo;
	}
	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}
	public String getPre_time() {
		return pre_time;
	}
	public void setPre_time(String pre_time) {
		this.pre_time = pre_time;
	}
	public String getSf_prefee() {
		return sf_prefee;
	}
	public void setSf_prefee(String sf_prefee) {
		this.sf_prefee = sf_prefee;
	}
	public Pair getSf_mate() {
		return sf_mate;
	}
	public void setSf_mate(Pair sf_mate) {
		this.sf_mate = sf_mate;
	}
	
}
