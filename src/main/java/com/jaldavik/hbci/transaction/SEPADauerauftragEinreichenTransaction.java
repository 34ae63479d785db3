/*
 * Submits a new SEPA standing order built from the SepaTransferDauerauftrag given to the
 * constructor. The shared request building in the superclass is fed an HKCDE1 segment that carries
 * the order details, together with the user's SEPA descriptor. The class also supplies the TAN
 * challenge class and its parameter string by signature version. The reply is not evaluated.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransferDauerauftrag;

import hbci.parser.requestsegments.HKCDE;
import hbci.parser.requestsegments.HKCDE1;
import hbci.parser.segments.HICDES;

import app.strings.StringTable;

/**
 * Send data: SEPA dauerauftrag einreichen, HKCDE1
 */
public class SEPADauerauftragEinreichenTransaction extends SEPATransferTanBusinessTransaction {

	public static final String GV_KENNUNG = "CDE";
	
	public SEPADauerauftragEinreichenTransaction(Benutzer benutzer, HbciAccount konto, SepaTransferDauerauftrag sepaDauerauftrag)  {
		super(benutzer, konto, sepaDauerauftrag);
	}

	@Override
    public String createRequestSegment(int segmentnumber) {
		// Without the bank's "CDE" parameters no segment is built, and null is returned.
		HICDES bpdSegment = (HICDES) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if(bpdSegment == null) {
			return null;
		}
		
		HKCDE hkcde = new HKCDE1();

		// The cast requires transfer to hold a SepaTransferDauerauftrag, whose dauerauftragDetails
		// are copied into the segment.
		SepaTransferDauerauftrag sepaDauerauftrag = (SepaTransferDauerauftrag) transfer;
		// setup detaildata
		hkcde.dauerauftragdetails = sepaDauerauftrag.dauerauftragDetails;

		// The superclass completes the segment with the given segment number and pain descriptor.
		return super.createRequestSegment(segmentnumber, hkcde, SepaDescriptorHelper.getSepaDescriptor(benutzer));
    }

	@Override
	public void writeStatus() {
		// The method returns silently when the connector, its listener or its string provider is
		// missing.
		if (executingConnector == null || executingConnector.getStatusListener() == null
				|| executingConnector.getStringResourceProvider() == null) {
			return;
		}
		executingConnector.getStatusListener().statusChanged(
				executingConnector.getStringResourceProvider()
						.getStringResource("sepadauerauftrag_einreichen"), hbciAccount);
	}

	@Override
	public String getParameterChallengeKlasse(int signaturVersion) {
		// Only versions 5 and 6 map to class "35". There, for example, an order yields
		// "amount:receiverIban:receiverBic:senderIban:receiverName:" with a trailing colon.
		if (signaturVersion >= 5) {
			String kat = getChallengeClass(signaturVersion);
			if ("35".equals(kat)) {
				// amount:receiverIban:receiverBic:senderIban:receiverName:
				return getAmountForChallenge() + ":" + this.transfer.receiverIban + ":" + this.transfer.receiverBic
						+ ":" + this.transfer.senderIban + ":" + this.transfer.receiverName + ":";
			}
		}
		// Version 4 prefixes the segment name, for example "HKCDE:" followed by the receiver IBAN.
		if (signaturVersion == 4) {
			return "HKCDE:" + this.transfer.receiverIban;
		}
		// Every other case sends just the receiver IBAN.
		return this.transfer.receiverIban;
	}

	@Override
	public String getChallengeClass(int signaturVersion) {
		// Versions 5 and 6 share class "35", while version 4 and every other version take the
		// string-table entry.
		switch (signaturVersion) {
			case 5 :
			case 6 :
				return "35";
			case 4 :
			default :
				return StringTable.get(10750);
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKCDE";
	}

	@Override
	public void processResponse() {
		
	}
}
