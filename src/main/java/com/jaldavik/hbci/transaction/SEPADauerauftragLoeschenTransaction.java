/*
 * Deletes an existing SEPA standing order at the bank. The HKCDL1 segment carries the order's
 * identification when one is known and always carries its details. The superclass is told whether
 * the full order data must be sent, which the bank parameters require or which a missing
 * identification forces. The class also provides the TAN challenge class "40" and its parameter
 * string, and does nothing with the reply.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaTransfer;
import com.jaldavik.hbci.model.SepaTransferDauerauftrag;

import hbci.parser.requestsegments.HKCDL;
import hbci.parser.requestsegments.HKCDL1;
import hbci.parser.segments.HICDLS;

import app.strings.StringTable;

/**
 * lösche Dauerauftrag
 */
public class SEPADauerauftragLoeschenTransaction extends SEPATransferTanBusinessTransaction {

	/**
	 * Typed reference to the order, kept so createRequestSegment can use the descriptor stored on
	 * the order itself.
	 */
	private final SepaTransfer sepaDauerauftrag;
	public static final String GV_KENNUNG = "CDL";

	public SEPADauerauftragLoeschenTransaction(Benutzer benutzer, HbciAccount konto,
			SepaTransferDauerauftrag sepaDauerauftrag) {
		super(benutzer, konto, sepaDauerauftrag);
		this.sepaDauerauftrag = sepaDauerauftrag;
	}

	@Override
	public String createRequestSegment(int segmentnumber) {

		HICDLS bpdSegment = (HICDLS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSegment == null) {
			return null;
		}

		HKCDL hkcdl = new HKCDL1();

		// Starts from the bank's rule on whether the order data must accompany a deletion.
		boolean sendenDerAuftragsdatenErforderlich = bpdSegment.paramterSEPADauerauftragLoeschen.sendenDerAuftragsdatenErforderlich;

		// if we get a valid "auftragsidentifikation" we use it
		if (this.transfer.auftragsidentifikation != null && !this.transfer.auftragsidentifikation.isEmpty()) {
			// A non-empty identification lets the bank locate the order directly.
			hkcdl.auftragsIdentifikation = this.transfer.auftragsidentifikation;
		} else { // without an auftragsidentifikation the order data must be sent
			sendenDerAuftragsdatenErforderlich = true;
		}
		// setup detaildata
		SepaTransferDauerauftrag sepaDauerauftrag = (SepaTransferDauerauftrag) transfer;
		// The details are attached in both branches; the flag passed below decides whether the
		// superclass sends them in full.
		hkcdl.dauerauftragDetails = sepaDauerauftrag.dauerauftragDetails;
		// The execution date is cleared explicitly, so the deletion carries no date.
		hkcdl.ausfuehrungsDatum = null;
		// The descriptor comes from the order rather than the user default, so the deletion uses
		// the pain format recorded on that order.
		return super.createRequestSegment(segmentnumber, hkcdl, this.sepaDauerauftrag.sepaDescriptor,
				sendenDerAuftragsdatenErforderlich);
	}

	@Override
	public void processResponse() {

	}

	@Override
	public void writeStatus() {
		// The status is reported only when both a listener and a string provider exist.
		if (executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null) {
			executingConnector
					.getStatusListener()
					.statusChanged(
							executingConnector.getStringResourceProvider().getStringResource(
									"sepadauerauftrag_loeschen"), hbciAccount);
		}
	}

	@Override
	public String getParameterChallengeKlasse(int signaturVersion) {
		// For class "40", an order with id "X" gives "1:X:amount:kontoNr:receiverIban::::". A null
		// identification is concatenated as the text "null".
		if ((signaturVersion >= 5) && ("40".equals(getChallengeClass(signaturVersion)))) {

			return "1" + ":" + this.transfer.auftragsidentifikation + ":" + getAmountForChallenge() + ":"
					+ this.hbciAccount.kontoNr + ":" + this.transfer.receiverIban + "::::";
		}
		// Version 4 sends the segment name followed by the receiver IBAN.
		if (signaturVersion == 4) {
			return "HKCDL:" + this.transfer.receiverIban;
		}
		return this.transfer.receiverIban;
	}

	@Override
	public String getChallengeClass(int signaturVersion) {
		// Versions 5 and 6 map to "40"; version 4 and all others use the string-table entry.
		switch (signaturVersion) {
			case 5 :
			case 6 :
				return "40";
			case 4 :
			default :
				return StringTable.get(7457);
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKCDL";
	}
}
