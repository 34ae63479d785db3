/*
 * Builds a SEPA transfer order to a single recipient account (segment HKCUM) on top of
 * SEPAUeberweisungTransaction. It overrides the challenge parameter, the SEPA format choice, the
 * status text and the order codes. createRequestSegment looks up the bank's parameter segment and
 * picks the newest SEPA descriptor from its list of supported formats. It then hands that
 * descriptor and a fresh HKCUM1 to the inherited three-argument builder. The TAN challenge class
 * and its parameter string both depend on the segment version.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.requestsegments.HKCUM1;
import hbci.parser.segments.HICUMS;

import app.strings.StringTable;

public class SEPAUeberweisungAufEinEmpfaengerkontoTransaction extends
		SEPAUeberweisungTransaction {

	public static final String GV_KENNUNG = "CUM";

	public SEPAUeberweisungAufEinEmpfaengerkontoTransaction(Benutzer benutzer,
			HbciAccount hbciAccount, SepaTransfer sepaTransfer) {
		// The parent constructor receives null for the transfer, and the inherited transfer field
		// is assigned right after, before any method below reads it.
		super(benutzer, hbciAccount, null);
		transfer = sepaTransfer;
	}

	@Override
	public String getParameterChallengeKlasse(int segmentVersion) {
		String s;
		if (segmentVersion >= 5
				&& "09".equals(getChallengeClass(segmentVersion))) {
			// Class 09 parameter: for example, amount "12,50", receiver IBAN R, receiver BIC B and
			// sender IBAN S give "12,50:R:B:S:".
			s = getAmountForChallenge() + ":" + transfer.receiverIban + ":"
					+ transfer.receiverBic + ":" + transfer.senderIban + ":";
		} else if (segmentVersion == 4) {
			s = "HKCUM:" + transfer.receiverIban;
		} else {
			s = transfer.receiverIban;
		}
		return s;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		HICUMS hicums = (HICUMS) benutzer.bpdUpdHandler.getBpdSegment(
				StringTable.get(5593));

		String sepaDescriptor = null;
		// Each link of the chain is checked, so a bank without format parameters falls through to
		// the user-based descriptor instead of failing.
		if (hicums != null && hicums.parameterSEPAUeberweisungAufEinEmpfaengerkonto1 != null
				&& hicums.parameterSEPAUeberweisungAufEinEmpfaengerkonto1.unterstuetzteSEPADatenformate1 != null) {
			sepaDescriptor = SepaDescriptorHelper.getLatestSepaDescriptor(hicums.parameterSEPAUeberweisungAufEinEmpfaengerkonto1.unterstuetzteSEPADatenformate1);
		}
		if (sepaDescriptor == null) {
			sepaDescriptor = SepaDescriptorHelper.getSepaDescriptor(benutzer);
		}
		return super.createRequestSegment(segmentNummer, new HKCUM1(), sepaDescriptor);
	}
	
	@Override
	public void writeStatus() {
		if (executingConnector != null && executingConnector.getStringResourceProvider() != null
				&& executingConnector.getStatusListener() != null) {
			String statusText = executingConnector.getStringResourceProvider().getStringResource("sepauebertrag_einreichen");
			executingConnector.getStatusListener().statusChanged(statusText, hbciAccount);			
		}
	}

	@Override
	public String getChallengeClass(int segmentVersion) {
		// Any version other than 5 or 6 gets class 22, which also keeps
		// getParameterChallengeKlasse off its 09 branch.
		if (segmentVersion == 5 || segmentVersion == 6) {
			return "09";
		} else {
			return "22";
		}
	}
	
	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKCUM";
	}
	
}
