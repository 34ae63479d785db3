/*
 * Builds a SEPA single transfer order (HKCCS) on top of SEPATransferTanBusinessTransaction. It
 * supplies the segment object, the user's SEPA descriptor, the TAN challenge class and its
 * parameter string, and the status text shown while submitting. Nothing from the bank's reply is
 * evaluated.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.requestsegments.HKCCS1;

import app.strings.StringTable;

public class SEPAUeberweisungTransaction extends
		SEPATransferTanBusinessTransaction {
	public static final String GV_KENNUNG = "CCS";

	public SEPAUeberweisungTransaction(Benutzer benutzer,
			HbciAccount hbciAccount, SepaTransfer sepaTransfer) {
		super(benutzer, hbciAccount, sepaTransfer);
	}

	@Override
	public String getParameterChallengeKlasse(int segmentVersion) {
		String s;
		// Only versions 5 and 6 return class 09, so this branch needs both conditions. Version 4
		// prefixes the order code, and any other version sends the receiver IBAN alone.
		if (segmentVersion >= 5
				&& "09".equals(getChallengeClass(segmentVersion))) {
			s = getAmountForChallenge() + ":" + transfer.receiverIban + ":"
					+ transfer.receiverBic + ":" + transfer.senderIban + ":";
		} else if (segmentVersion == 4) {
			s = "HKCCS:" + transfer.receiverIban;
		} else {
			s = transfer.receiverIban;
		}
		return s;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		return super.createRequestSegment(segmentNummer, new HKCCS1(), SepaDescriptorHelper.getSepaDescriptor(benutzer));
	}

	@Override
	public void processResponse() {
	}

	@Override
	public void writeStatus() {
		// Status is reported only when a connector with both a listener and a string provider is
		// attached; otherwise nothing is reported.
		if (executingConnector != null
				&& executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider()
							.getStringResource("sepaueberweisung_einreichen"),
					hbciAccount);
		}
	}

	@Override
	public String getChallengeClass(int segmentVersion) {
		if (segmentVersion == 5 || segmentVersion == 6) {
			return "09";
		} else {
			return StringTable.get(2447);
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKCCS";
	}
}
