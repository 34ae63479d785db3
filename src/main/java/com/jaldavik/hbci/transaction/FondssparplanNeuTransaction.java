/*
 * Builds and validates the request that places a new fund savings plan (HBCI job code DFP), then
 * keeps the bank's reply. createRequestSegment reads the BPD entry for the code to choose DKDFP1
 * or DKDFP2, copies the Fondssparplan fields, and adds the linkKid pair for version 2 or higher.
 * checkForConditionals defaults the settlement flag and enforces the field rules before the
 * segment is serialized. addResponseSegment keeps only DIDFP replies, and processResponse turns
 * the last of them into the confirmation from getBestaetigung.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Fondssparplan;
import com.jaldavik.hbci.model.FondssparplanBestaetigung;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDFP;
import hbci.parser.requestsegments.DKDFP1;
import hbci.parser.requestsegments.DKDFP2;
import hbci.parser.segments.DIDFP;
import hbci.parser.segments.DIDFPS;

import app.strings.StringTable;

public class FondssparplanNeuTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "DFP";
	/**
	 * Read-only input for createRequestSegment.
	 */
	private final Fondssparplan model;

	/**
	 * Filled by processResponse from a DIDFP reply; otherwise it stays null.
	 */
	private FondssparplanBestaetigung bestaetigung;

	public FondssparplanNeuTransaction(final Benutzer benutzer,
			final HbciAccount hbciAccount, final Fondssparplan model) {
		super(benutzer, hbciAccount, null);
		this.model = model;
	}

	@Override
	public String createRequestSegment(final int segmentNummer) {
		// A segment of another type under DFP makes the cast throw ClassCastException.
		final DIDFPS bpd = (DIDFPS) this.benutzer.getBpdUpdHandler()
				.getBpdSegment(this.getGvKennung());

		// Returns null without validation when the bank parameters hold no DFP entry.
		if (bpd == null) {
			return null;
		}

		DKDFP requestSegment;
		// Only version 1 builds DKDFP1; other values such as 2 or 4 build DKDFP2.
		if (bpd.segmentVersion == 1) {
			requestSegment = new DKDFP1();
		} else {
			requestSegment = new DKDFP2();
		}
		requestSegment.auftragsidentifikation = this.model
				.getAuftragsidentifikation();
		requestSegment.kontoverbindungAuftraggeber = this.model
				.getKontoverbindungAuftraggeber();
		requestSegment.isin = this.model.getIsin();
		requestSegment.betragDerTransaktion = this.model
				.getBetragDerTransaktion();
		requestSegment.zahlungsperiode = this.model.getZahlungsperiode();
		// Dates are HBCI strings from the model; the checks below only look at whether they are
		// null.
		requestSegment.datumErsteAusfuehrung = this.model
				.getDatumErsteAusfuehrungAsHbciString();
		requestSegment.datumLetzteAusfuehrung = this.model
				.getDatumLetzteAusfuehrungAsHbciString();

		requestSegment.ausfuehrungstag = this.model.getAusfuehrungstag();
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

		// Uses the built segment's own version; the cast holds as long as only DKDFP2 reports 2 or
		// more.
		if (requestSegment.segmentVersion >= 2) {
			final DKDFP2 reqsegment2 = (DKDFP2) requestSegment;
			reqsegment2.linkKid = this.model.getLinkKid();
			reqsegment2.versionLinkKid = this.model.getVersionLinkKid();
		}
		// Validation follows numbering and all copying, so a rule violation throws before any
		// string is produced.
		requestSegment.segmentNummer = segmentNummer;
		this.checkForConditionals(requestSegment);
		return requestSegment.toString();
	}

	@Override
	public void addResponseSegment(final Segment responseSegment) {
		// A null reply fails both tests and is skipped, as is any reply that is not DIDFP.
		if ((responseSegment == null)
				|| ((responseSegment instanceof DIDFP) == false)) {
			return;
		}
		this.responseSegments.addElement(responseSegment);

	}

	/**
	 * Sets one default and then applies the rules in this order, throwing IllegalArgumentException
	 * at the first one broken.
	 */
	private void checkForConditionals(final DKDFP requestSegment) {
		// Precedes the comparison with false below, which would throw NullPointerException when
		// unboxing a null.
		if (requestSegment.kennzeichenStammverrechnungskonto == null) {
			requestSegment.kennzeichenStammverrechnungskonto = Boolean.TRUE;
		}

		// The rest dates go together: one set and the other null is rejected either way round.
		if ((requestSegment.datumRuhendVon != null)
				&& (requestSegment.datumRuhendBis == null)) {
			throw new IllegalArgumentException(StringTable.getString(12187)
					+ requestSegment.datumRuhendVon);

		}

		if ((requestSegment.datumRuhendBis != null)
				&& (requestSegment.datumRuhendVon == null)) {
			throw new IllegalArgumentException(
					"datumRuhendVon  muss auch belegt werden wenn datumRuhendBis belegt ist. requestSegment.datumRuhendBis ="
							+ requestSegment.datumRuhendBis);
		}

		// Dynamisation is given either as an amount or as a percentage, never both; neither
		// passes.
		if ((requestSegment.dynamisierungsprozentsatz != null)
				&& (requestSegment.dynamisierungsbetrag != null)) {
			throw new IllegalArgumentException(
					"Entweder dynamisierungsprozentsatz oder dynamisierungsbetrag kann gesetzt werden. Ist nich erlaubt beide gleichzeitig zu belegen ");

		}
		// A false flag without an alternative account is rejected.
		if ((requestSegment.kennzeichenStammverrechnungskonto == false)
				&& (requestSegment.abweichendeKontoverbindung == null)) {
			throw new IllegalArgumentException(
					"AbweichendeKontoverbindung muss gesetzt werden wenn kennzeichenStammverrechnungskonto auf TRUE gestezt ist  ");

		}
		// Setting an alternative account makes the holder mandatory.
		if ((requestSegment.abweichendeKontoverbindung != null)
				&& (requestSegment.kontoinhaber == null)) {
			throw new IllegalArgumentException(
					"kontoinhaber  muss auch belegt werden wenn abweichendeKontoverbindung belegt ist.");

		}

	}

	@Override
	public void processResponse() {
		if (this.responseSegments == null) {
			return;
		}
		// Later DIDFP replies overwrite earlier ones, so the last one decides the confirmation.
		for (int i = 0; i < this.responseSegments.size(); i++) {
			final Segment loopResponseSegment = this.responseSegments
					.elementAt(i);
			if ((loopResponseSegment instanceof DIDFP) == false) {
				continue;
			}
			this.bestaetigung = new FondssparplanBestaetigung(
					(DIDFP) loopResponseSegment);
		}
	}

	@Override
	public String getAmountForChallenge() {
		// No amount is supplied for the challenge.
		return "";
	}

	@Override
	public String getChallengeClass(final int segmentNumFour) {
		// Fixed class, independent of the segment number passed in.
		return "90";
	}

	@Override
	public String getGvKennung() {
		return FondssparplanNeuTransaction.GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKDFP";
	}

	@Override
	public String getParameterChallengeKlasse(final int segmentNumFour) {
		// Empty for every segment number.
		return "";
	}

	public FondssparplanBestaetigung getBestaetigung() {
		return this.bestaetigung;
	}

	@Override
	public void writeStatus() {
		// Status is reported only when connector, listener and resource provider are all set.
		if ((this.executingConnector != null)
				&& (this.executingConnector.getStatusListener() != null)
				&& (this.executingConnector.getStringResourceProvider() != null)) {
			this.executingConnector.getStatusListener().statusChanged(
					this.executingConnector.getStringResourceProvider()
							.getStringResource(
									"key_status_fondssparplan_neu_transaction"),
					this.hbciAccount);
		}
	}

}
