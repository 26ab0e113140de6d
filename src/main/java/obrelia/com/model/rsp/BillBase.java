/*
 * Pairs two ElcInfo records, one under bill_info and one under contact_info, each null until its
 * setter runs.
 */
package obrelia.com.model.rsp;

import obrelia.com.model.db.ElcInfo;

public class BillBase {
	private ElcInfo bill_info;
	private ElcInfo contact_info;
	public ElcInfo getBill_info() {
		return bill_info;
	}
	public void setBill_info(ElcInfo bill_info) {
		this.bill_info = bill_info;
	}
	public ElcInfo getContact_info() {
		return contact_info;
	}
	public void setContact_info(ElcInfo contact_info) {
		this.contact_info = contact_info;
	}
}
