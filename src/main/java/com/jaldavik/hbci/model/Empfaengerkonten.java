/*
 * Collects the recipient accounts of one ordering account from either of two parsed segment types,
 * DIKSB or HICUB, which share the same shape: one ordering account plus a vector of recipient
 * entries. Each constructor wraps every entry in an Empfaengerkonto. Callers then read the entries
 * by index or take the whole vector.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.AngabenZuEmpfaengerkonto1;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.segments.DIKSB;
import hbci.parser.segments.HICUB;

import java.util.Vector;

public class Empfaengerkonten {

	/**
	 * Stays null when the segment or its entry list is null, whereas an empty entry list gives an
	 * empty vector, so null and empty mean different things here.
	 */
	private Vector empfaengerkonten = null;

	private KontoverbindungInternational1 auftraggeberKonto = null;

	public Empfaengerkonten(DIKSB diksb) {
		if (diksb != null) {
			this.auftraggeberKonto = diksb.kontoverbindung;
			if (diksb.angabenZumEmpfaengerkonto != null) {
				this.empfaengerkonten = new Vector();
				// The parsed order is kept, so index i here matches index i in the segment.
				for (int i = 0; i < diksb.angabenZumEmpfaengerkonto.size(); i++) {
					AngabenZuEmpfaengerkonto1 angabenZuEmpfaengerkonto1 = (AngabenZuEmpfaengerkonto1) diksb.angabenZumEmpfaengerkonto
							.elementAt(i);
					this.empfaengerkonten.addElement(new Empfaengerkonto(
							angabenZuEmpfaengerkonto1));
				}
			}
		}
	}

	public Empfaengerkonten(hbci.parser.segments.HICUB hicub) {
		if (hicub != null) {
			this.auftraggeberKonto = hicub.kontoverbindungInternational1;
			if (hicub.angabenZuEmpfaengerkonten1 != null) {
				this.empfaengerkonten = new Vector();
				for (int i = 0; i < hicub.angabenZuEmpfaengerkonten1.size(); i++) {
					AngabenZuEmpfaengerkonto1 angabenZuEmpfaengerkonten1 = (AngabenZuEmpfaengerkonto1) hicub.angabenZuEmpfaengerkonten1
							.elementAt(i);
					this.empfaengerkonten.addElement(new Empfaengerkonto(
							angabenZuEmpfaengerkonten1));
				}
			}
		}
	}

	public KontoverbindungInternational1 getAuftraggeberKonto() {
		return auftraggeberKonto;
	}

	public void setAuftraggeberKonto(
			KontoverbindungInternational1 auftraggeberKonto) {
		this.auftraggeberKonto = auftraggeberKonto;
	}

	public Vector getEmpfaengerkonten() {
		return empfaengerkonten;
	}

	/**
	 * Returns null instead of throwing when the list is null or the index is at or past its end,
	 * for example index 2 on a two-element list.
	 */
	public Empfaengerkonto getEmpfaengerkonto(int index) {
		if (this.empfaengerkonten != null
				&& this.empfaengerkonten.size() > index) {
			return (Empfaengerkonto) this.empfaengerkonten.elementAt(index);
		}
		return null;
	}

	public void setEmpfaengerkonten(Vector empfaengerkonten) {
		this.empfaengerkonten = empfaengerkonten;
	}
}
