/*
 * Builds a DKDFD request for the ordering account taken from the model, keeps only DIDFD answer
 * segments and turns each one into a result model. The connector calls createRequestSegment, then
 * passes each answer segment to addResponseSegment, which stores it in the inherited
 * responseSegments list, and then calls processResponse. getResults and getResult read what that
 * last step built. No request is produced when the bank's parameter data has no segment for this
 * business case.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.AllgemeineDepotdatenAbfragenModel;
import com.jaldavik.hbci.model.AllgemeineDepotdatenRueckmeldenModel;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDFD;
import hbci.parser.requestsegments.DKDFD1;
import hbci.parser.segments.DIDFD;
import hbci.parser.segments.DIDFDS;

import java.util.Vector;

import app.strings.O;

/**
 * Abfragen Allgemeine Depotdaten
 *
 */
public class AllgemeineDepotdatenAbfragenTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "DFD";
	/**
	 * Stays null until processResponse runs, so getResults returns null before then.
	 */
	private Vector<AllgemeineDepotdatenRueckmeldenModel> results;
	private final AllgemeineDepotdatenAbfragenModel model;

	public AllgemeineDepotdatenAbfragenTransaction(Benutzer benutzer,
			HbciAccount hbciAccount, AllgemeineDepotdatenAbfragenModel model) {
		super(benutzer, hbciAccount, null);
		this.model = model;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		/*
		 * falls der Geschäftstyp von der Bank nicht unterstützt wird,
		 * darf er auch nicht aufgerufen werden.
		 */
		DIDFDS bpdSegment = (DIDFDS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		// Returning null means no request segment is sent for this business case. The cast above
		// assumes that whatever the handler returns for this key is a DIDFDS.
		if (bpdSegment == null)
			return null;
		
		DKDFD dkdfd = new DKDFD1();
		
		// Benutzerdaten:
		dkdfd.kontoverbindungAuftraggeber = model.getKontoverbindungAuftraggeber();
		
		dkdfd.segmentNummer = segmentNummer;
		
		return dkdfd.toString();
	}

	@Override
	public void addResponseSegment(Segment segment) {
		if (segment == null)
			return;
		// Other segment types in the answer are dropped, so processResponse only ever sees DIDFD
		// entries.
		if (segment instanceof DIDFD) {
			responseSegments.addElement(segment);
		}
	}

	@Override
	public void processResponse() {
		// An existing list is kept, so each call appends one model per DIDFD segment to what is
		// already there.
		if (results == null) {
			results = new Vector<AllgemeineDepotdatenRueckmeldenModel>();
		}
		if (responseSegments != null) {
			for (int i = 0; i < responseSegments.size(); i++) {
				Segment response = responseSegments.elementAt(i);
				if (response instanceof DIDFD) {
					AllgemeineDepotdatenRueckmeldenModel res = new AllgemeineDepotdatenRueckmeldenModel();
					res.initWithSegment((DIDFD) response);
					results.addElement(res);
				}
			}
		}
	}

	public Vector<AllgemeineDepotdatenRueckmeldenModel> getResults() {
		return results;
	}

	public AllgemeineDepotdatenRueckmeldenModel getResult() {
		// Only the first answer is returned; with two DIDFD segments, the second can be reached
		// only through getResults.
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
					executingConnector.getStringResourceProvider().getStringResource("key_status_allgemeine_depotdaten_abfragen_transaction"),
					hbciAccount);
		}
	}

	@Override
	public String getGvKennung() {
		return O.a(4938);
	}

	@Override
	public String getKennung() {
		return "DKDFD";
	}
}
