/*
 * Holds four student values as private fields behind plain getters and setters; none is
 * initialised, so each getter returns null until its setter runs.
 */
package obrelia.com.model.respmodel.train;

import obrelia.com.model.respmodel.Pair;

public class StuInfo {

	private String si_no;
	private String si_className;
	private String si_roomName;
	/**
	 * Typed as Pair, not String; the setter keeps the given reference itself.
	 */
	private Pair si_stuStatus;
	
	public String getSi_no() {
		return si_no;
	}
	public void setSi_no(String si_no) {
		this.si_no = si_no;
	}
	public String getSi_className() {
		return si_className;
	}
	public void setSi_className(String si_className) {
		this.si_className = si_className;
	}
	public String getSi_roomName() {
		return si_roomName;
	}
	public void setSi_roomName(String si_roomName) {
		this.si_roomName = si_roomName;
	}
	public Pair getSi_stuStatus() {
		return si_stuStatus;
	}
	public void setSi_stuStatus(Pair si_stuStatus) {
		this.si_stuStatus = si_stuStatus;
	}
	
}
