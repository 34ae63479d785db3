/*
 * Requests the transaction data of a depot as a DKDFU segment and collects each DIDFU reply
 * segment into an UmsatzdatenRueckmeldenModel. createRequestSegment copies the filter values from
 * the UmsatzdatenAbfragenModel and the inherited aufsetzpunkt into the request. addResponseSegment
 * keeps only DIDFU segments, and processResponse turns them into the list that getUmsaetzdaten
 * returns.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.UmsatzdatenAbfragenModel;
import com.jaldavik.hbci.model.UmsatzdatenRueckmeldenModel;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDFU;
import hbci.parser.requestsegments.DKDFU1;
import hbci.parser.segments.DIDFU;
import hbci.parser.segments.DIDFUS;

import java.util.Vector;

import app.strings.StringTable;

public class DekaUmsatzdatenAbfragenTransaction extends TanBusinessTransaction {

	public final static String GV_KENNUNG = "DFU";

	/**
	 * Query filters supplied by the caller; they are read on each createRequestSegment call.
	 */
	private final UmsatzdatenAbfragenModel model;

	/**
	 * Collected results; null until processResponse runs for the first time.
	 */
	private Vector<UmsatzdatenRueckmeldenModel> umsatzdaten;

	public DekaUmsatzdatenAbfragenTransaction(final Benutzer benutzer, final HbciAccount account, final UmsatzdatenAbfragenModel model) {
		super(benutzer, account, null);
		
		this.model = model;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		// The parameter lookup uses the code returned by getGvKennung, not GV_KENNUNG. Without a
		// parameter segment, null is returned and no request is built.
		DIDFUS bpdSegment = (DIDFUS)benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSegment == null) {
			return null;
		}
		
		//TODO Unterstuetzung auch andere Segmentversion
		final DKDFU umsatzdatenabfragen = new DKDFU1();

		// The request is always a DKDFU1, whatever version the parameter segment declares.
		umsatzdatenabfragen.depot = model.getDepot();
		umsatzdatenabfragen.isin = model.getIsin();
		umsatzdatenabfragen.vonDatum = model.getVonDatum();
		umsatzdatenabfragen.bisDatum = model.getBisDatum();
		umsatzdatenabfragen.filterAutomatischeUmschichtung = model.getFilterAutomatischeUmschichtung();
		umsatzdatenabfragen.umsatzarten = model.getUmsatzarten();
		umsatzdatenabfragen.maximaleAnzahlEintraege = model.getMaximaleAnzahlEintraege();
		// When the bank's parameters do not allow a client-chosen number of entries, the model's
		// limit is dropped rather than sent.
		if (!bpdSegment.parameterUmsatzdatenAbfragen.eingabeAnzahlEintraegeErlaubt) {
			umsatzdatenabfragen.maximaleAnzahlEintraege = null;
		}
		// aufsetzpunkt is an inherited field; this class never assigns it.
		umsatzdatenabfragen.aufsetzpunkt = this.aufsetzpunkt;
		
		umsatzdatenabfragen.segmentNummer = segmentNummer;
		return umsatzdatenabfragen.toString();
	}

	@Override
	public void addResponseSegment(final Segment response) {
		if (response instanceof DIDFU) {
			responseSegments.addElement(response);
		}
	}
	
	@Override
	public void processResponse() {
		// The list is created once and never cleared, so each call appends one model per DIDFU
		// segment to whatever earlier calls gathered.
		if (this.umsatzdaten == null) {
			this.umsatzdaten = new Vector<UmsatzdatenRueckmeldenModel>();
		}

		if (responseSegments != null && responseSegments.size() > 0) {
			for (int i = 0; i < responseSegments.size(); i++) {
				final Segment response = responseSegments.elementAt(i);
				if (response instanceof DIDFU) {
					UmsatzdatenRueckmeldenModel model = new UmsatzdatenRueckmeldenModel((DIDFU)response);
					this.umsatzdaten.addElement(model);	
				}
			}
		}
	}
	
	/**
	 * 
	 * @return Vector of {@link UmsatzdatenRueckmeldenModel}
	 */
	public Vector<UmsatzdatenRueckmeldenModel> getUmsaetzdaten() {
		return this.umsatzdaten;
	}

	@Override
	public void writeStatus() {
		// A status message needs a non-null executingConnector, a listener and a string resource
		// provider; if any is missing, nothing happens.
		if (executingConnector != null && executingConnector.getStatusListener() != null &&
				executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
				executingConnector.getStringResourceProvider().getStringResource("key_status_umsatzdaten_abfragen_transaction"), hbciAccount);
		}
	}

	@Override
	public String getGvKennung() {
		// Returns string table entry 1355 rather than the GV_KENNUNG constant;
		// createRequestSegment uses this value for the parameter lookup.
		return StringTable.get(1355);
	}

	@Override
	public String getKennung() {
		return "DKDFU";
	}
}
