/*
 * Sends a Klick'spar SEPA transfer through the superclass's request builder using a DKKSP1
 * segment. The pain descriptor is the newest format listed in the bank's DIKSPS parameters. It
 * falls back to the user's default descriptor when the segment, its parameter group or its format
 * list is missing, or when no descriptor can be picked from that list. The reply is not evaluated.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.requestsegments.DKKSP1;
import hbci.parser.segments.DIKSPS;

import app.strings.StringTable;

/**
 * Send data: SEPA Klick'spar Überweisung, DKKSP1
 */
public class SEPAKlicksparUeberweisungTransaction extends SEPATransferTanBusinessTransaction {

	public static final String GV_KENNUNG = "KSP";

	public SEPAKlicksparUeberweisungTransaction(Benutzer benutzer, HbciAccount hbciAccount,
			SepaTransfer sepaUeberweisung) {
		// The superclass gets null as its transfer, and the transfer is assigned to the field
		// directly afterwards.
		super(benutzer, hbciAccount, null);
		this.transfer = sepaUeberweisung;
	}

	@Override
	public String createRequestSegment(int segmentnumber) {
		String sepaDescriptor = null;
		// The parameter segment is looked up under a key read from the string table.
		DIKSPS bpdSegment = (DIKSPS) benutzer.bpdUpdHandler.getBpdSegment(StringTable.get(10314));
		if (bpdSegment != null
				&& bpdSegment.parameterSEPAUeberweisungAufEinEmpfaengerkonto1 != null
				&& bpdSegment.parameterSEPAUeberweisungAufEinEmpfaengerkonto1.unterstuetzteSEPADatenformate1 != null) {
			// Each step of the condition guards the next dereference, so any missing level leaves
			// sepaDescriptor null.
			sepaDescriptor = SepaDescriptorHelper.getLatestSepaDescriptor(bpdSegment.parameterSEPAUeberweisungAufEinEmpfaengerkonto1.unterstuetzteSEPADatenformate1);
		}

		// Covers both a missing format list and a null result from getLatestSepaDescriptor.
		if (sepaDescriptor == null) {
			sepaDescriptor = SepaDescriptorHelper.getSepaDescriptor(benutzer);
		}

		// The superclass builds the rest of the segment with whichever descriptor was chosen.
		return super.createRequestSegment(segmentnumber, new DKKSP1(), sepaDescriptor);
	}

	@Override
	public void processResponse() {
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKKSP";
	}

	@Override
	public void writeStatus() {
		// The connector, string provider and listener must all be present before a status is
		// reported.
		if (executingConnector != null && executingConnector.getStringResourceProvider() != null
				&& executingConnector.getStatusListener() != null) {
			String statusMessage = executingConnector.getStringResourceProvider().getStringResource(
					"klickspar.ueberweisung");
			executingConnector.getStatusListener().statusChanged(statusMessage, hbciAccount);
		}
	}
}
