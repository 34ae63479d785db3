/*
 * Builds the request that deletes a fund savings plan (HBCI job code DFC) and keeps the bank's
 * confirmation. createRequestSegment needs a BPD entry for the code, always builds a DKDFC1 and
 * copies only the fields that identify the plan: order id, depot, ISIN and running number. Only
 * DIDFC replies are collected, and processResponse turns the last one into the confirmation
 * returned by getBestaetigung.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Fondssparplan;
import com.jaldavik.hbci.model.FondssparplanBestaetigung;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDFC;
import hbci.parser.requestsegments.DKDFC1;
import hbci.parser.segments.DIDFC;
import hbci.parser.segments.DIDFCS;

import app.strings.StringTable;

public class FondssparplanLoeschenTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "DFC";
	private final Fondssparplan model;

	private FondssparplanBestaetigung bestaetigung;

	public FondssparplanLoeschenTransaction(final Benutzer benutzer,
			final HbciAccount hbciAccount, final Fondssparplan model) {
		super(benutzer, hbciAccount, null);
		this.model = model;
	}

	@Override
	public String createRequestSegment(final int segmentNummer) {
		// Only the presence of this entry matters; its version is never read.
		final DIDFCS bpd = (DIDFCS) this.benutzer.getBpdUpdHandler()
				.getBpdSegment(this.getGvKennung());

		// No DFC entry yields null instead of request text.
		if (bpd == null) {
			return null;
		}

		final DKDFC requestSegment = new DKDFC1();
		requestSegment.auftragsidentifikation = this.model
				.getAuftragsidentifikation();
		requestSegment.depot = this.model.getKontoverbindungAuftraggeber();
		requestSegment.isin = this.model.getIsin();
		requestSegment.laufendeNummer = this.model.getLaufendeNummer();

		// No field checks run here; the model values are serialized as they are.
		requestSegment.segmentNummer = segmentNummer;
		return requestSegment.toString();
	}

	@Override
	public void addResponseSegment(final Segment responseSegment) {
		// Null and any segment other than DIDFC are ignored.
		if ((responseSegment == null)
				|| ((responseSegment instanceof DIDFC) == false)) {
			return;
		}
		this.responseSegments.addElement(responseSegment);

	}

	@Override
	public void processResponse() {
		if (this.responseSegments == null) {
			return;
		}
		for (int i = 0; i < this.responseSegments.size(); i++) {
			final Segment loopResponseSegment = this.responseSegments
					.elementAt(i);
			if ((loopResponseSegment instanceof DIDFC) == false) {
				continue;
			}
			// A later DIDFC replaces an earlier confirmation.
			this.bestaetigung = new FondssparplanBestaetigung(
					(DIDFC) loopResponseSegment);
		}
	}

	@Override
	public String getAmountForChallenge() {
		// The challenge amount is a string-table text rather than a value taken from the model.
		return StringTable.getString(18624);
	}

	@Override
	public String getChallengeClass(final int segmentNumFour) {
		return "90";
	}

	@Override
	public String getGvKennung() {
		return FondssparplanLoeschenTransaction.GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKDFC";
	}

	@Override
	public String getParameterChallengeKlasse(final int segmentNumFour) {
		return "";
	}

	public FondssparplanBestaetigung getBestaetigung() {
		return this.bestaetigung;
	}

	@Override
	public void writeStatus() {
		// Status is sent only when connector, listener and resource provider are all present.
		if ((this.executingConnector != null)
				&& (this.executingConnector.getStatusListener() != null)
				&& (this.executingConnector.getStringResourceProvider() != null)) {
			this.executingConnector.getStatusListener().statusChanged(
					this.executingConnector.getStringResourceProvider()
							.getStringResource(
									"key_status_fondssparplan_loeschen_transaction"),
					this.hbciAccount);
		}
	}

}
