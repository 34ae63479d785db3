/*
 * Requests the holdings of a fund savings plan. The DKDFB segment carries the account, ISIN,
 * running number and the flag for showing ended contracts, all taken from the Fondssparplan passed
 * in. Each DIDFB answer segment becomes a FondssparplanBestaetigung. Calls go
 * createRequestSegment, then addResponseSegment for each answer segment, then processResponse,
 * after which getResults and getResult hold the outcome. Nothing is sent if the bank's parameter
 * data has no segment for this business case.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Fondssparplan;
import com.jaldavik.hbci.model.FondssparplanBestaetigung;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDFB;
import hbci.parser.requestsegments.DKDFB1;
import hbci.parser.segments.DIDFB;
import hbci.parser.segments.DIDFBS;

import java.util.Vector;

import app.strings.O;

/**
 *
 * Bestand Fondssparplan abrufen
 */
public class BestandFondssparplanAbrufenTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "DFB";
	private Vector<FondssparplanBestaetigung> results;
	/**
	 * Read only when the request is built. None of its values are checked here, so null fields go
	 * straight into the segment.
	 */
	private final Fondssparplan model;

	public BestandFondssparplanAbrufenTransaction(Benutzer benutzer,
			HbciAccount hbciAccount, Fondssparplan fondssparplan) {
		super(benutzer, hbciAccount, null);
		this.model = fondssparplan;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		/*
		 * falls der Geschäftstyp von der Bank nicht unterstützt wird,
		 * darf er auch nicht aufgerufen werden.
		 */
		DIDFBS bpdSegment = (DIDFBS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		// The parameter segment is only checked for presence; none of its values are used in the
		// request.
		if (bpdSegment == null)
			return null;
		
		DKDFB dkdfb = new DKDFB1();
		
		// Benutzerdaten:
		dkdfb.kontoverbindungAuftraggeber = model.getKontoverbindungAuftraggeber();
		dkdfb.isin = model.getIsin();
		dkdfb.laufendeNummer = model.getLaufendeNummer();
		dkdfb.beendeteVertraegeAnzeigen = model.getBeendeteVertraegeAnzeigen();
		
		dkdfb.segmentNummer = segmentNummer;
		
		return dkdfb.toString();
	}

	@Override
	public void addResponseSegment(Segment segment) {
		if (segment == null)
			return;
		if (segment instanceof DIDFB) {
			responseSegments.addElement(segment);
		}
	}

	@Override
	public void processResponse() {
		// Earlier results are kept, so each call adds one confirmation per DIDFB segment on top of
		// them.
		if (results == null) {
			results = new Vector<FondssparplanBestaetigung>();
		}
		if (responseSegments != null) {
			for (int i = 0; i < responseSegments.size(); i++) {
				Segment response = responseSegments.elementAt(i);
				if (response instanceof DIDFB) {
					FondssparplanBestaetigung res = new FondssparplanBestaetigung((DIDFB)response);
					results.addElement(res);
				}
			}
		}
	}

	public Vector<FondssparplanBestaetigung> getResults() {
		return results;
	}

	public FondssparplanBestaetigung getResult() {
		// Returns null both when processResponse has not run yet and when the answer had no DIDFB
		// segments.
		if (results == null || results.isEmpty())
			return null;
		return results.firstElement();
	}

	@Override
	public void writeStatus() {
		if (executingConnector != null
				&& executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider().getStringResource("key_status_bestand_fondssparplan_abrufen_transaction"),
					hbciAccount);
		}
	}

	@Override
	public String getGvKennung() {
		return O.a(13679);
	}

	@Override
	public String getKennung() {
		return "DKDFB";
	}
}
