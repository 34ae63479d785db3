/*
 * Builds and validates the request that changes an existing fund savings plan (HBCI job code DFE),
 * then keeps the bank's reply. createRequestSegment reads the BPD segment registered for the code
 * to pick the request version, copies the plan fields from the Fondssparplan model, numbers the
 * segment and runs chekForConditionals before serializing. addResponseSegment collects only DIDFE
 * replies, and processResponse turns the last of them into the confirmation returned by
 * getBestaetigung.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Fondssparplan;
import com.jaldavik.hbci.model.FondssparplanBestaetigung;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDFE;
import hbci.parser.requestsegments.DKDFE1;
import hbci.parser.requestsegments.DKDFE2;
import hbci.parser.segments.DIDFE;
import hbci.parser.segments.DIDFES;

import app.strings.StringTable;

public class FondssparplanAendernTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "DFE";
	/**
	 * Caller-supplied plan data; this class only reads it, inside createRequestSegment.
	 */
	private final Fondssparplan model;

	/**
	 * Null until processResponse meets a DIDFE reply, then replaced by each later one.
	 */
	private FondssparplanBestaetigung bestaetigung;

	public FondssparplanAendernTransaction(final Benutzer benutzer,
			final HbciAccount hbciAccount, final Fondssparplan model) {
		super(benutzer, hbciAccount, null);
		this.model = model;
	}

	@Override
	public String createRequestSegment(final int segmentNummer) {
		// The cast throws ClassCastException if the handler holds a segment of another type under
		// DFE.
		final DIDFES bpdSegment = (DIDFES) this.benutzer.getBpdUpdHandler()
				.getBpdSegment(this.getGvKennung());

		// Without a DFE entry the caller gets null instead of request text, and no checks run.
		if (bpdSegment == null) {
			return null;
		}

		DKDFE requestSegment;
		// BPD version 1 selects DKDFE1; every other value, for example 2 or 0, selects DKDFE2.
		if (bpdSegment.segmentVersion == 1) {
			requestSegment = new DKDFE1();
		} else {
			requestSegment = new DKDFE2();
		}
		requestSegment.auftragsidentifikation = this.model
				.getAuftragsidentifikation();
		// The ordering account goes into the depot field, and chekForConditionals later
		// dereferences it, so the model must supply it.
		requestSegment.depot = this.model.getKontoverbindungAuftraggeber();
		requestSegment.isin = this.model.getIsin();
		requestSegment.laufendeNummer = this.model.getLaufendeNummer();
		requestSegment.betragDerTransaktion = this.model
				.getBetragDerTransaktion();
		requestSegment.zahlungsperiode = this.model.getZahlungsperiode();
		requestSegment.ausfuehrungstag = this.model.getAusfuehrungstag();
		// Dates arrive as HBCI-formatted strings, so the checks below only test whether each one
		// is null.
		requestSegment.datumLetzteAusfuehrung = this.model
				.getDatumLetzteAusfuehrungAsHbciString();
		requestSegment.datumRuhendVon = this.model
				.getDatumRuhendVonAsHbciString();
		requestSegment.datumRuhendBis = this.model
				.getDatumRuhendBisAsHbciString();
		requestSegment.datumNaechsteDynamisierung = this.model
				.getDatumNaechsteDynamisierungAsHbciString();
		requestSegment.dynamisierungsbetrag = this.model
				.getDynamisierungsbetrag();
		requestSegment.dynamisierungsprozentsatz = this.model
				.getDynamisierungsprozentsatz();
		requestSegment.kennzeichenStammverrechnungskonto = this.model
				.getKennzeichenStammverrechnungskonto();
		requestSegment.abweichendeKontoverbindung = this.model
				.getAbweichendeKontoverbindung();
		requestSegment.kontoinhaber = this.model.getKontoinhaber();

		// Numbering and validation come after every field is copied, so the checks see final
		// values; a broken rule throws IllegalArgumentException and no string is returned.
		requestSegment.segmentNummer = segmentNummer;
		this.chekForConditionals(requestSegment);
		return requestSegment.toString();
	}

	/**
	 * Applies one default, then tests the rules in the order shown and throws
	 * IllegalArgumentException at the first one broken.
	 */
	private void chekForConditionals(final DKDFE requestSegment) {
		// Has to run before the flag is compared with false below: that comparison unboxes the
		// Boolean, and a null would throw NullPointerException.
		if (requestSegment.kennzeichenStammverrechnungskonto == null) {
			requestSegment.kennzeichenStammverrechnungskonto = Boolean.TRUE;
		}

		// The two rest dates form a pair, so one without the other is rejected in either
		// direction.
		if ((requestSegment.datumRuhendVon != null)
				&& (requestSegment.datumRuhendBis == null)) {
			throw new IllegalArgumentException(StringTable.getString(13313)
					+ requestSegment.datumRuhendVon);

		}

		if ((requestSegment.datumRuhendBis != null)
				&& (requestSegment.datumRuhendVon == null)) {
			throw new IllegalArgumentException(
					"datumRuhendVon  muss auch belegt werden wenn datumRuhendBis belegt ist. requestSegment.datumRuhendBis ="
							+ requestSegment.datumRuhendBis);
		}

		// Amount and percentage exclude each other; leaving both null passes.
		if ((requestSegment.dynamisierungsprozentsatz != null)
				&& (requestSegment.dynamisierungsbetrag != null)) {
			throw new IllegalArgumentException(
					"Entweder dynamisierungsprozentsatz oder dynamisierungsbetrag kann gesetzt werden. Ist nich erlaubt beide gleichzeitig zu belegen ");

		}
		// A false flag requires abweichendeKontoverbindung; TRUE, including the defaulted value,
		// passes without it.
		if ((requestSegment.kennzeichenStammverrechnungskonto == false)
				&& (requestSegment.abweichendeKontoverbindung == null)) {
			throw new IllegalArgumentException(
					"AbweichendeKontoverbindung muss gesetzt werden wenn kennzeichenStammverrechnungskonto auf TRUE gestezt ist  ");

		}
		// Any alternative account also needs a holder.
		if ((requestSegment.abweichendeKontoverbindung != null)
				&& (requestSegment.kontoinhaber == null)) {
			throw new IllegalArgumentException(
					"kontoinhaber  muss auch belegt werden wenn abweichendeKontoverbindung belegt ist.");

		}
		// Checked last; a null depot would throw NullPointerException here instead.
		if (requestSegment.depot.unterkontomerkmal == null) {
			throw new IllegalArgumentException(
					"Depot.unterkontomerkmal  muss  belegt werden m\u00f6gliche Werte zwischen 00-99");

		}

	}

	@Override
	public void addResponseSegment(final Segment responseSegment) {
		// Null also fails instanceof, so null and foreign segments are dropped silently.
		if ((responseSegment instanceof DIDFE) == false) {
			return;
		}
		this.responseSegments.addElement(responseSegment);
	}

	@Override
	public void processResponse() {
		// A null list leaves bestaetigung as it was.
		if (this.responseSegments == null) {
			return;
		}
		for (int i = 0; i < this.responseSegments.size(); i++) {
			final Segment loopResponseSegment = this.responseSegments
					.elementAt(i);
			if ((loopResponseSegment instanceof DIDFE) == false) {
				continue;
			}
			// Each DIDFE overwrites the previous confirmation; with two replies only the second
			// remains.
			this.bestaetigung = new FondssparplanBestaetigung(
					(DIDFE) loopResponseSegment);
		}
	}

	@Override
	public String getAmountForChallenge() {
		// Empty: this job supplies no amount for the challenge.
		return "";
	}

	@Override
	public String getChallengeClass(final int segmentNumFour) {
		// The same fixed class for every segment number.
		return "90";
	}

	@Override
	public String getGvKennung() {
		return FondssparplanAendernTransaction.GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKDFE";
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
		// Reports status only when connector, listener and resource provider all exist; otherwise
		// the call does nothing.
		if ((this.executingConnector != null)
				&& (this.executingConnector.getStatusListener() != null)
				&& (this.executingConnector.getStringResourceProvider() != null)) {
			this.executingConnector.getStatusListener().statusChanged(
					this.executingConnector.getStringResourceProvider()
							.getStringResource(
									"key_status_fondssparplan_aendern_transaction"),
					this.hbciAccount);
		}
	}

}
