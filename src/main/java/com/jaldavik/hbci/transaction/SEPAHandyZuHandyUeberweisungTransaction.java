/*
 * Sends a SEPA mobile-to-mobile transfer by passing a fresh DKHHU1 segment and the user's SEPA
 * descriptor to the superclass's request builder, and ignores the reply. getGvKennung reads its
 * code from the string table rather than returning GV_KENNUNG.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.requestsegments.DKHHU1;

import app.strings.StringTable;

/**
 * Send data: SEPA Handy-zu-Handy Überweisung, DKHHU1
 */
public class SEPAHandyZuHandyUeberweisungTransaction extends SEPATransferTanBusinessTransaction {

	public static final String GV_KENNUNG = "HHU";

	public SEPAHandyZuHandyUeberweisungTransaction(Benutzer currentUser, HbciAccount hbciAccount,
			SepaTransfer sepaUeberweisung) {
		super(currentUser, hbciAccount, sepaUeberweisung);
	}

	@Override
	public String createRequestSegment(int segmentnumber) {
		// No bank-parameter lookup precedes this call, and a new segment object is created on
		// every call.
		return super.createRequestSegment(segmentnumber, new DKHHU1(), SepaDescriptorHelper.getSepaDescriptor(benutzer));
	}

	@Override
	public void processResponse() {
	}

	@Override
	public String getGvKennung() {
		// This value, not the GV_KENNUNG constant, is what getGvKennung reports.
		return StringTable.get(14283);
	}

	@Override
	public String getKennung() {
		return "DKHHU";
	}

	@Override
	public void writeStatus() {
		// Status is reported only when a connector, a string provider and a status listener exist.
		if (executingConnector != null && executingConnector.getStringResourceProvider() != null
				&& executingConnector.getStatusListener() != null) {
			// The status text comes from the resource key for this transfer type and is shown
			// against hbciAccount.
			String statusMessage = executingConnector.getStringResourceProvider().getStringResource(
					"key_status_h2h_transfer_transaction");
			executingConnector.getStatusListener().statusChanged(statusMessage, hbciAccount);
		}
	}
}
