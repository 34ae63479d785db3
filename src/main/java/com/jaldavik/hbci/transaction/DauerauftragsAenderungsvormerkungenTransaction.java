/*
 * Requests DAA data for one account and turns each returned segment into a Dauerauftrag. Before
 * the request is built, the caller sets the account through setKontoverbindungAuftraggeber, and
 * optionally the maximum entry count and aufsetzpunkt. createRequestSegment then picks an HKDAA
 * class from the BPD version and fills it from these fields. addResponseSegment collects matching
 * segments, and processResponse converts them into the list that getDauerauftraege returns.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Dauerauftrag;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.requestsegments.HKDAA;
import hbci.parser.requestsegments.HKDAA1;
import hbci.parser.requestsegments.HKDAA2;
import hbci.parser.requestsegments.HKDAA3;
import hbci.parser.requestsegments.HKDAA4;
import hbci.parser.segments.HIDAA;
import hbci.parser.segments.HIDAAS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Gesch√§ftsvorfall Dauerauftraege Vormerkung.
 * 
 */
public class DauerauftragsAenderungsvormerkungenTransaction extends TanBusinessTransaction {

	//request parameters
	private Kontoverbindung kontoverbindungAuftraggeber;
	/**
	 * -1 is the default, and it is sent unchanged when the setter is never called.
	 */
	private int maximaleAnzahlEintraege = -1;
	/**
	 * Copied into the request as is; this class has no setter for it.
	 */
	private String auftragsidentifikation;

	// response
	private Vector<Dauerauftrag> dauerauftraege;

	/**
	 * The result list is created once here; processResponse only appends to it.
	 */
	public DauerauftragsAenderungsvormerkungenTransaction(Benutzer benutzer, HbciAccount account) {
		super(benutzer, account, null);
		dauerauftraege = new Vector<Dauerauftrag>();
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		// The lookup key is "DAA"; without a BPD entry, null is returned.
		HIDAAS bpdSEPA = (HIDAAS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSEPA == null) {
			return null;
		}

		HKDAA hkdaa;
		// Versions 1, 2 and 3 map directly, and any other value becomes HKDAA4.
		switch (bpdSEPA.segmentVersion) {
		case 1:
			hkdaa = new HKDAA1();
			break;
		case 2:
			hkdaa = new HKDAA2();
			break;
		case 3:
			hkdaa = new HKDAA3();
			break;
		default:
			hkdaa = new HKDAA4();
			break;
		}

	    // Segmentversionen 1 und 2 erhalten die Kontoverbindung als Kontoverbindung1
	    if (((hkdaa instanceof HKDAA1) || (hkdaa instanceof HKDAA2))
	            && !(kontoverbindungAuftraggeber instanceof Kontoverbindung1)) {
                // A null account fails the instanceof test and lands in this branch, where reading
                // kontoNummer throws. So versions 1 and 2 need the account to be set first.
                // Versions 3 and later pass the reference through, null included.
                Kontoverbindung1 kl = new Kontoverbindung1();
                kl.kontoNummer = kontoverbindungAuftraggeber.kontoNummer;
                kl.kreditinstitutscode = kontoverbindungAuftraggeber.kreditinstitutscode;
                kl.laenderkennzeichen = kontoverbindungAuftraggeber.laenderkennzeichen;
                hkdaa.kontoverbindungAuftraggeber = kl;
		} else {
			hkdaa.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
		}
		hkdaa.segmentNummer = segmentNummer;

		hkdaa.auftragsidentifikation = auftragsidentifikation;
		hkdaa.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
		// aufsetzpunkt is not declared in this class. It is copied only when non-empty, so null
		// and "" both leave the segment's own value.
		if((aufsetzpunkt != null) && (aufsetzpunkt.length() > 0)) {
			hkdaa.aufsetzpunkt = aufsetzpunkt;
		}

		return hkdaa.toString();
	}

	@Override
	public void addResponseSegment(Segment segment) {
		if (segment != null) {
			// Only segments whose identifier matches the string-table entry are kept, which is
			// what makes the HIDAA cast in processResponse hold.
			if (segment.segmentKennung.equals(StringTable.getString(3051))) {
				responseSegments.addElement(segment);
			}
		}
	}

	@Override
	public void processResponse() {
		// Each collected segment becomes one Dauerauftrag. The list is not cleared here, so a
		// second call appends the same entries again.
		for (int i = 0; i < responseSegments.size(); ++i) {
			HIDAA segment = (HIDAA) responseSegments.elementAt(i);
			Dauerauftrag DA = new Dauerauftrag(segment);
			dauerauftraege.addElement(DA);
		}
	}

	@Override
	public void writeStatus() {
		// Unlike the other status methods, this one does not check executingConnector, so it must
		// be non-null here.
		if (executingConnector.getStatusListener() != null &&
		    executingConnector.getStringResourceProvider() != null) {
		    	executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider().getStringResource(
					"dauerauftrag.aenderungsvormerkung"), hbciAccount);
		}
	}

	@Override
	public String getGvKennung() {
		return "DAA";
	}

	@Override
	public String getKennung() {
		return "HKDAA";
	}

	/**
	 * @return the kontoverbindungAuftraggeber
	 */
	public Kontoverbindung getKontoverbindungAuftraggeber() {
		return kontoverbindungAuftraggeber;
	}

        /**
         * @param kontoverbindungAuftraggeber
         *            the kontoverbindungAuftraggeber to set
         */
        public void setKontoverbindungAuftraggeber(
		Kontoverbindung kontoverbindungAuftraggeber) {
        	this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
	}

	/**
	 * @return the maximaleAnzahlEintraege
	 */
	public int getMaximaleAnzahlEintraege() {
		return maximaleAnzahlEintraege;
	}

	public void setMaximaleAnzahlEintraege(int maximaleAnzahlEintraege) {
		this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
	}

	public String getAufsetzpunkt() {
		// Setting aufsetzpunkt before createRequestSegment places it in the request; an empty
		// value is ignored.
		return aufsetzpunkt;
	}

	public void setAufsetzpunkt(String aufsetzpunkt) {
		this.aufsetzpunkt = aufsetzpunkt;
	}

	public Vector<Dauerauftrag> getDauerauftraege() {
		// Returns the same Vector that processResponse fills, so changes to it affect this
		// transaction's results.
		return dauerauftraege;
	}
}
