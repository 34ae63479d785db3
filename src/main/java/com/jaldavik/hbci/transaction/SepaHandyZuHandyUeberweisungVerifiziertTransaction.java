/*
 * Sends a verified phone-to-phone SEPA transfer (segment DKHHV) through
 * SEPATransferTanBusinessTransaction. It supplies a DKHHV1 segment, the user's SEPA descriptor,
 * the TAN challenge class and its parameter string, and a status text. Nothing from the reply is
 * evaluated.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.requestsegments.DKHHV1;

import app.strings.StringTable;

public class SepaHandyZuHandyUeberweisungVerifiziertTransaction extends
		SEPATransferTanBusinessTransaction {

	public static final String GV_KENNUNG = "HHV";

	public SepaHandyZuHandyUeberweisungVerifiziertTransaction(Benutzer benutzer,
			HbciAccount hbciAccount, SepaTransfer sepaTransfer) {
		super(benutzer, hbciAccount, sepaTransfer);
	}

	@Override
	public String getParameterChallengeKlasse(int segmentVersion) {
		String s;
		// Version 3 gets class 04 and so takes the last branch, sending only the receiver IBAN.
		// Versions 5 and 6 send the amount, receiver IBAN, receiver BIC and sender IBAN, each
		// followed by a colon.
		if (segmentVersion >= 5
				&& "09".equals(getChallengeClass(segmentVersion))) {
			s = getAmountForChallenge() + ":" + transfer.receiverIban + ":"
					+ transfer.receiverBic + ":" + transfer.senderIban + ":";
		} else if (segmentVersion == 4) {
			s = "DKHHV:" + transfer.receiverIban;
		} else {
			s = transfer.receiverIban;
		}
		return s;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		return super.createRequestSegment(segmentNummer, new DKHHV1(), SepaDescriptorHelper.getSepaDescriptor(benutzer));
	}

	@Override
	public void processResponse() {
	}

	@Override
	public void writeStatus() {
		// The status text is sent only when a connector, its listener and its string provider are
		// all present.
		if (executingConnector != null
				&& executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null) {
			executingConnector
					.getStatusListener()
					.statusChanged(
							executingConnector
									.getStringResourceProvider()
									.getStringResource(
											"key_status_h2h_transfer_transaction"),
							hbciAccount);
		}
	}

	@Override
	public String getChallengeClass(int segmentVersionNumber) {
		// Version 3 maps to 04, versions 5 and 6 map to 09, and every other version gets a
		// string-table entry.
		switch (segmentVersionNumber) {
		case 3:
			return "04";
		case 5:
		case 6:
			return "09";
		default:
			return StringTable.get(13879);
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKHHV";
	}
}
