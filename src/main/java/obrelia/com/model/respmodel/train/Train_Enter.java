/*
 * Holds two Pair fields behind plain getters and setters; both start null and each setter keeps
 * the Pair reference it receives.
 */
package obrelia.com.model.respmodel.train;

import obrelia.com.model.respmodel.Pair;

public class Train_Enter {

	private Pair te_entertype;
	private Pair te_stutype;
	
	public Pair getTe_stutype() {
		return te_stutype;
	}

	public void setTe_stutype(Pair te_stutype) {
		this.te_stutype = te_stutype;
	}

	public Pair getTe_entertype() {
		return te_entertype;
	}

	public void setTe_entertype(Pair te_entertype) {
		this.te_entertype = te_entertype;
	}
	
}
