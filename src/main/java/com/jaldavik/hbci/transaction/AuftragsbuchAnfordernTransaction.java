/*
 * Requests an order book by sending a DKDFA segment built from the model and the inherited
 * aufsetzpunkt, and wraps each DIDFA answer segment in an AuftragsbuchRueckmeldenModel. The
 * connector calls createRequestSegment, then addResponseSegment for each answer segment, then
 * processResponse; the getters read what that last step produced. Nothing is sent when the bank's
 * parameter data has no matching segment. That segment is also handed to the model to get the
 * entry limit.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.AuftragsbuchAnfordernModel;
import com.jaldavik.hbci.model.AuftragsbuchRueckmeldenModel;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDFA;
import hbci.parser.requestsegments.DKDFA1;
import hbci.parser.segments.DIDFA;
import hbci.parser.segments.DIDFAS;

import java.util.Vector;

import app.strings.O;

/**
 * Auftragsbuch anfordern
 *
 */
public class AuftragsbuchAnfordernTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "DFA";
	private Vector<AuftragsbuchRueckmeldenModel> results;
	private final AuftragsbuchAnfordernModel model;

	public AuftragsbuchAnfordernTransaction(Benutzer benutzer,
			HbciAccount hbciAccount, AuftragsbuchAnfordernModel model) {
		super(benutzer, hbciAccount, null);
		this.model = model;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		/*
		 * falls der Geschäftstyp von der Bank nicht unterstützt wird,
		 * darf er auch nicht aufgerufen werden.
		 */
		DIDFAS bpdSegment = (DIDFAS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		// The parameter segment is needed further down for the entry limit, so no request can be
		// built without it.
		if (bpdSegment == null)
			return null;
		
		DKDFA dkdfa = new DKDFA1();
		
		// Benutzerdaten:
		dkdfa.kontoverbindungAuftraggeber = model.getKontoverbindungAuftraggeber();
		dkdfa.ordernummer = model.getOrdernummer();
		// Order number and ISIN are alternatives. The ISIN is sent only when no order number is
		// set; when an order number is present, any ISIN in the model is ignored.
		if (dkdfa.ordernummer == null)
			dkdfa.isin = model.getIsin();
		// The entry limit comes from the model, which is given the bank's parameter segment to
		// work from.
		dkdfa.maxAnzahlEintraege = model.getMaxAnzahlEintraege(bpdSegment);
		// The inherited aufsetzpunkt is passed as it is, null included, with no check for
		// emptiness here.
		dkdfa.aufsetzpunkt = aufsetzpunkt;
		
		dkdfa.segmentNummer = segmentNummer;
		
		return dkdfa.toString();
	}

	@Override
	public void addResponseSegment(Segment segment) {
		if (segment == null)
			return;
		if (segment instanceof DIDFA) {
			responseSegments.addElement(segment);
		}
	}

	@Override
	public void processResponse() {
		// An existing list is kept, so repeated calls append one model per DIDFA segment to the
		// earlier results.
		if (results == null) {
			results = new Vector<AuftragsbuchRueckmeldenModel>();
		}
		if (responseSegments != null) {
			for (int i = 0; i < responseSegments.size(); i++) {
				Segment response = responseSegments.elementAt(i);
				if (response instanceof DIDFA) {
					AuftragsbuchRueckmeldenModel res = new AuftragsbuchRueckmeldenModel((DIDFA)response);
					results.addElement(res);
				}
			}
		}
	}

	public Vector<AuftragsbuchRueckmeldenModel> getResults() {
		return results;
	}

	public AuftragsbuchRueckmeldenModel getResult() {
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
					executingConnector.getStringResourceProvider().getStringResource("status_auftragsbuch_anfordern_transaction"),
					hbciAccount);
		}
	}

	@Override
	public String getGvKennung() {
		return O.a(3190);
	}

	@Override
	public String getKennung() {
		return "DKDFA";
	}
}
