/*
 * Holds six follow-up values, two as Pair and four as String, each behind a plain getter and
 * setter; all start null and no setter touches any other field.
 */
package obrelia.com.model.respmodel.train;

import obrelia.com.model.respmodel.Pair;

public class Train_Flow {

	private Pair flow_last_method;
	private Pair flow_last_status; //（无预约、有预约、成交）
	/**
	 * The time and date fields below are plain Strings; nothing here parses them, so comparing or
	 * sorting them needs the caller to convert first.
	 */
	private String flow_last_time;
	private String flow_last_content;
	private String flow_next_time;
	/**
	 * Set independently of the flow_ fields; updating flow_next_time leaves this value as it was.
	 */
	private String plan_reserve_date;
	
	public Pair getFlow_last_status() {
		return flow_last_status;
	}
	public void setFlow_last_status(Pair flow_last_status) {
		this.flow_last_status = flow_last_status;
	}
	public Pair getFlow_last_method() {
		return flow_last_method;
	}
	public void setFlow_last_method(Pair flow_last_method) {
		this.flow_last_method = flow_last_method;
	}
	public String getFlow_last_time() {
		return flow_last_time;
	}
	public void setFlow_last_time(String flow_last_time) {
		this.flow_last_time = flow_last_time;
	}
	public String getFlow_last_content() {
		return flow_last_content;
	}
	public void setFlow_last_content(String flow_last_content) {
		this.flow_last_content = flow_last_content;
	}
	public String getFlow_next_time() {
		return flow_next_time;
	}
	public void setFlow_next_time(String flow_next_time) {
		this.flow_next_time = flow_next_time;
	}
	public String getPlan_reserve_date() {
		return plan_reserve_date;
	}
	public void setPlan_reserve_date(String plan_reserve_date) {
		this.plan_reserve_date = plan_reserve_date;
	}
}
