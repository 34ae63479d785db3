/*
 * Submits a conditional SEPA instant transfer as DKIPC, supplies the TAN challenge data for it,
 * and reports the bank's status answer to a callback. The request comes from the SEPA transfer
 * base class, filled with a fresh DKIPC1 segment and the user's SEPA descriptor. The challenge
 * class is chosen by HKTAN version, and the challenge parameter string follows from that class.
 * addResponseSegment keeps only version-1 segments matching a string-table identifier.
 * processResponse converts exactly one of them into InstantPaymentTransactionDetails, with order
 * status, cancellation code and order identification.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.InstantPaymentTransactionDetails;
import com.jaldavik.hbci.model.SepaAuftragStatus;
import com.jaldavik.hbci.model.SepaCancellationCode;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKIPC1;
import hbci.parser.segments.DIIPC;

import app.strings.StringTable;

public class SepaInstantPaymentTransactionConditional extends SEPATransferTanBusinessTransaction {

	public static final String GV_KENNUNG = "IPC";
	/**
	 * Receives the result details; it is called only from processResponse.
	 */
	private final SepaInstantPaymentTransactionConditionalCallback transactionCallback;

	public SepaInstantPaymentTransactionConditional(final Benutzer benutzer, final HbciAccount account,
			final SepaTransfer sepaUeberweisung,
			final SepaInstantPaymentTransactionConditionalCallback transactionCallback) {

		super(benutzer, account, sepaUeberweisung);
		this.transactionCallback = transactionCallback;
	}

	@Override
	public String getParameterChallengeKlasse(final int acceptedChallengeClassVersion) {
		// Versions 5 and 6 give class 09, so for example version 5 returns
		// amount:receiverIban:receiverBic:senderIban: including the final colon. Version 7 or
		// above maps to class 22 and ends in the IBAN-only branch.
		if (acceptedChallengeClassVersion >= 5 && "09".equals(this.getChallengeClass(acceptedChallengeClassVersion))) {
			// Zusammensetzung: Betrag, Empfänger-IBAN, Empfänger-BIC und
			// Auftraggeber-IBAN
			return this.getAmountForChallenge() + ":" + this.transfer.receiverIban + ":"
					+ this.transfer.receiverBic + ":"
					+ this.transfer.senderIban + ":";
		}

		// For version 4 the job identifier is put in front, as DKIPC:IBAN; version 3 and any other
		// value use only the receiver IBAN.
		if (acceptedChallengeClassVersion == 4) {
			return "DKIPC" + ":" + this.transfer.receiverIban;
		} else {
			// TAN Klasse = SEPA
			return this.transfer.receiverIban;
		}

	}

	@Override
	public String getChallengeClass(final int acceptedChallengeClassVersion) {
		// Version 3 maps to 04, versions 5 and 6 map to 09, and all others, 4 included, map to 22.
		switch (acceptedChallengeClassVersion) {
			case 3:
				return CLASS_HKTAN3_SEPA_TRANSFER;
			case 5:
			case 6:
				return CLASS_HKTAN5_DKIPC;
			default:
				return CLASS_HKTAN4_SEPA_TRANSFER;
		}

	}

	@Override
	public String createRequestSegment(final int segmentNummer) {
		// The descriptor is resolved per user by SepaDescriptorHelper and handed with a new DKIPC1
		// segment to the base class builder.
		return super.createRequestSegment(segmentNummer, new DKIPC1(), SepaDescriptorHelper.getSepaDescriptor(this.benutzer));
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKIPC";
	}

	@Override
	public void writeStatus() {
		if (this.executingConnector == null || this.executingConnector.getStatusListener() == null
				|| this.executingConnector.getStringResourceProvider() == null) {
			return;
		}
		final String status = this.executingConnector.getStringResourceProvider()
				.getStringResource("sepa_instant_payment_conditional_ueberweisung_einreichen");

		this.executingConnector.getStatusListener().statusChanged(status, this.hbciAccount);
	}

	@Override
	public void addResponseSegment(final Segment receivedSegment) {

		if (receivedSegment == null) {
			return;
		}
		// Segments with another identifier or a version other than 1 are ignored without any
		// error.
		if (!receivedSegment.segmentKennung.equals(StringTable.get(3008))) {
			return;
		}
		if (receivedSegment.segmentVersion != 1) {
			return;
		}
		this.responseSegments.addElement(receivedSegment);
	}

	@Override
	public void processResponse() {
		// Zero or several collected segments end processing here, so the callback is not called
		// for that response.
		if (this.responseSegments.size() != 1) {
			return;
		}

		final DIIPC receivedSegment = (DIIPC) this.responseSegments.firstElement();

		// Numeric status and cancellation code are mapped through byOrdinal; the identification
		// comes from the response segment.
		final InstantPaymentTransactionDetails instantPaymentTransactionDetails = new InstantPaymentTransactionDetails(
				SepaAuftragStatus.byOrdinal(receivedSegment.sepaAuftragStatus),
				SepaCancellationCode.byOrdinal(receivedSegment.sepaCancellationCode),
				receivedSegment.auftragsIdentifikation);

		this.transactionCallback.onTransactionDone(instantPaymentTransactionDetails);
	}

	public interface SepaInstantPaymentTransactionConditionalCallback {
		void onTransactionDone(InstantPaymentTransactionDetails instantPaymentTransactionDetails);
	}
}
