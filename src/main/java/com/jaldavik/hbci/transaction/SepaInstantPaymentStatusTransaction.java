/*
 * Builds an HKIPS status query for one instant payment, identified by its order identification,
 * and hands the bank's answer to a callback. createRequestSegment returns null unless the bank
 * parameter data hold a segment for IPS. Otherwise it fills in the sender account, adds the
 * national account fields when the SPA parameters allow them, and sets a fixed pain descriptor and
 * the order identification. addResponseSegment keeps only version-1 segments whose identifier
 * matches a string-table entry. processResponse turns exactly one such segment into
 * InstantPaymentTransactionDetails for the callback.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.InstantPaymentTransactionDetails;
import com.jaldavik.hbci.model.SepaAuftragStatus;
import com.jaldavik.hbci.model.SepaCancellationCode;
import com.jaldavik.hbci.model.SepaKontoverbindung;

import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.requestsegments.HKIPS1;
import hbci.parser.segments.HIIPS;
import hbci.parser.segments.HIIPSS;
import hbci.parser.segments.HISPAS;

import app.strings.StringTable;

public class SepaInstantPaymentStatusTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "IPS";

	/**
	 * Sender account; its BIC and IBAN always go into the request's international account
	 * connection.
	 */
	private final SepaKontoverbindung sender;
	/**
	 * Order identification of the payment being queried; it is given to the HKIPS1 constructor and
	 * also set on its auftragsidentifikation field.
	 */
	private String auftragsIdentifikation;
	private final SepaInstantPaymentStatusTransactionCallback transactionCallback;

	public SepaInstantPaymentStatusTransaction(final Benutzer benutzer, final HbciAccount account,
			final SepaKontoverbindung senderKonto, String auftragsIdentifikation,
			final SepaInstantPaymentStatusTransactionCallback transactionCallback) {
		// No UUID generator is passed to the base class.
		super(benutzer, account, null);

		this.sender = senderKonto;
		this.auftragsIdentifikation = auftragsIdentifikation;
		this.transactionCallback = transactionCallback;
	}

	@Override
	public String createRequestSegment(final int segmentNummer) {
		final HIIPSS bpdSegment = (HIIPSS) this.benutzer.getBpdUpdHandler().getBpdSegment(this.getGvKennung());
		// When the bank parameter data hold no segment for this job kind, no request is built and
		// null is returned instead of a segment string.
		if (bpdSegment == null) {
			return null;
		}

		final HKIPS1 hkips = new HKIPS1(this.auftragsIdentifikation);

		hkips.segmentNummer = segmentNummer;
		hkips.kontoverbindungInternational = new KontoverbindungInternational1();
		hkips.kontoverbindungInternational.bic = this.sender.bic;
		hkips.kontoverbindungInternational.iban = this.sender.iban;

		// The account number, subaccount feature and bank code are added only when the SPA
		// parameters exist and allow national account connections; otherwise the request names the
		// sender by BIC and IBAN alone.
		final HISPAS bpdSegment2 = (HISPAS) this.benutzer.bpdUpdHandler.getBpdSegment("SPA");
		if (bpdSegment2 != null && bpdSegment2.parameterSEPAKontoverbindungAnfordern != null
				&& bpdSegment2.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt) {
			hkips.kontoverbindungInternational.kontoDepotnummer = this.hbciAccount.kontoNr;
			hkips.kontoverbindungInternational.unterkontomerkmal = this.hbciAccount.unterkontomerkmal;
			hkips.kontoverbindungInternational.kreditinstitutscode = new Kreditinstitutskennung1();
			hkips.kontoverbindungInternational.kreditinstitutscode.kreditinstitutscode = this.hbciAccount.blz;
			// The country code is the fixed value 280 for every account, next to the account's
			// bank code.
			hkips.kontoverbindungInternational.kreditinstitutscode.laenderkennzeichen = "280";
		}

		// The descriptor here is a fixed pain.001.001.03 URN, unlike the transfer transactions,
		// which ask SepaDescriptorHelper for the user's descriptor.
		hkips.sepaDescriptor = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03";

		hkips.auftragsidentifikation = this.auftragsIdentifikation;

		return hkips.toString();
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKIPS";
	}

	@Override
	public void writeStatus() {
		if (this.executingConnector == null || this.executingConnector.getStatusListener() == null
				|| this.executingConnector.getStringResourceProvider() == null) {
			return;
		}
		final String status = this.executingConnector.getStringResourceProvider()
				.getStringResource("sepa_instant_payment_ueberweisung_status_abfrage");

		this.executingConnector.getStatusListener().statusChanged(status, this.hbciAccount);
	}

	@Override
	public void addResponseSegment(final Segment receivedSegment) {

		if (receivedSegment == null) {
			return;
		}
		// Segments with another identifier or another version are dropped silently, so
		// processResponse only ever sees matching version-1 segments.
		if (!receivedSegment.segmentKennung.equals(StringTable.get(10571))) {
			return;
		}
		if (receivedSegment.segmentVersion != 1) {
			return;
		}
		this.responseSegments.addElement(receivedSegment);
	}

	@Override
	public void processResponse() {
		// With no matching segment, or more than one, processing ends and the callback is never
		// called.
		if (this.responseSegments.size() != 1) {
			return;
		}

		final HIIPS receivedSegment = (HIIPS) this.responseSegments.firstElement();

		// Status and cancellation code arrive as numbers and are mapped through byOrdinal; the
		// identification passed on is the one in the response, not the stored field.
		final InstantPaymentTransactionDetails instantPaymentTransactionDetails = new InstantPaymentTransactionDetails(
				SepaAuftragStatus.byOrdinal(receivedSegment.sepaAuftragStatus),
				SepaCancellationCode.byOrdinal(receivedSegment.sepaCancellationCode),
				receivedSegment.auftragsIdentifikation);

		this.transactionCallback.onTransactionDone(instantPaymentTransactionDetails);
	}

	public String getAuftragsIdentifikation() {
		return this.auftragsIdentifikation;
	}

	public interface SepaInstantPaymentStatusTransactionCallback {
		void onTransactionDone(InstantPaymentTransactionDetails instantPaymentTransactionDetails);
	}
}
