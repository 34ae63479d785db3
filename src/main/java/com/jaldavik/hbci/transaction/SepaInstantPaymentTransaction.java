/*
 * Submits a SEPA instant transfer as HKIPZ, supplies the TAN challenge data for it, and passes the
 * order identification the bank returns to a callback. The request is built by the SEPA transfer
 * base class from a fresh HKIPZ1 segment and the descriptor chosen for the user. The challenge
 * class depends on the accepted HKTAN version, and getParameterChallengeKlasse derives its string
 * from that class. Response handling keeps matching version-1 segments and acts only when exactly
 * one arrived.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.Segment;
import hbci.parser.requestsegments.HKIPZ1;
import hbci.parser.segments.HIIPZ;

import app.strings.StringTable;

public class SepaInstantPaymentTransaction extends SEPATransferTanBusinessTransaction {

	public static final String GV_KENNUNG = "IPZ";
	/**
	 * Stays null until processResponse has read it from the bank's answer.
	 */
	private String auftragsIdentifikation;
	private final SepaInstantPaymentTransactionCallback transactionCallback;

	public SepaInstantPaymentTransaction(final Benutzer benutzer, final HbciAccount account,
			final SepaTransfer sepaUeberweisung,
			final SepaInstantPaymentTransactionCallback transactionCallback) {

		super(benutzer, account, sepaUeberweisung);
		this.transactionCallback = transactionCallback;
	}

	@Override
	public String getParameterChallengeKlasse(final int acceptedChallengeClassVersion) {
		// Versions 5 and 6 map to class 09, so version 6 yields for example
		// amount:receiverIban:receiverBic:senderIban: with a trailing colon. Version 7 or higher
		// maps to 22, skips this branch and gets the bare IBAN.
		if (acceptedChallengeClassVersion >= 5 && "09".equals(this.getChallengeClass(acceptedChallengeClassVersion))) {
			// Zusammensetzung: Betrag, Empfänger-IBAN, Empfänger-BIC und
			// Auftraggeber-IBAN
			return this.getAmountForChallenge() + ":" + this.transfer.receiverIban + ":"
					+ this.transfer.receiverBic + ":"
					+ this.transfer.senderIban + ":";
		}

		// Version 4 prefixes the receiver IBAN with the job identifier, giving HKIPZ:IBAN; version
		// 3 and every other value fall to the bare receiver IBAN.
		if (acceptedChallengeClassVersion == 4) {
			return "HKIPZ" + ":" + this.transfer.receiverIban;
		} else {
			// TAN Klasse = SEPA
			return this.transfer.receiverIban;
		}

	}

	@Override
	public String getChallengeClass(final int acceptedChallengeClassVersion) {
		// Version 3 gives 04, versions 5 and 6 give 09, and every other value, including 4 and 7,
		// gives 22.
		switch (acceptedChallengeClassVersion) {
			case 3:
				return CLASS_HKTAN3_SEPA_TRANSFER;
			case 5:
			case 6:
				return CLASS_HKTAN5_HKIPZ;
			default:
				return CLASS_HKTAN4_SEPA_TRANSFER;
		}

	}

	@Override
	public String createRequestSegment(final int segmentNummer) {
		// The user's descriptor and a new HKIPZ1 segment go to the base class, which fills the
		// segment from the transfer.
		return super.createRequestSegment(segmentNummer, new HKIPZ1(), SepaDescriptorHelper.getSepaDescriptor(this.benutzer));
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKIPZ";
	}

	@Override
	public void writeStatus() {
		if (this.executingConnector == null || this.executingConnector.getStatusListener() == null
				|| this.executingConnector.getStringResourceProvider() == null) {
			return;
		}
		final String status = this.executingConnector.getStringResourceProvider()
				.getStringResource("sepa_instant_payment_ueberweisung_einreichen");

		this.executingConnector.getStatusListener().statusChanged(status, this.hbciAccount);
	}

	@Override
	public void addResponseSegment(final Segment receivedSegment) {

		if (receivedSegment == null) {
			return;
		}
		if (!receivedSegment.segmentKennung.equals(StringTable.get(17387))) {
			return;
		}
		if (receivedSegment.segmentVersion != 1) {
			return;
		}
		this.responseSegments.addElement(receivedSegment);
	}

	@Override
	public void processResponse() {
		// The identification is stored, and the callback informed, only when exactly one matching
		// segment was collected; otherwise the field stays null.
		if (this.responseSegments.size() != 1) {
			return;
		}

		final HIIPZ receivedSegment = (HIIPZ) this.responseSegments.firstElement();

		this.auftragsIdentifikation = receivedSegment.auftragsIdentifikation;

		this.transactionCallback.setAuftragsIdentifikation(this.auftragsIdentifikation);
	}

	public String getAuftragsIdentifikation() {
		return this.auftragsIdentifikation;
	}

	public interface SepaInstantPaymentTransactionCallback {
		void setAuftragsIdentifikation(String auftragsIdentifikation);
	}
}
