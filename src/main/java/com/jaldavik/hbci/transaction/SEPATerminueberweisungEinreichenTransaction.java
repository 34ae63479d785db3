/*
 * Sends a SEPA transfer as an HKCSE1 segment filled from the inherited transfer. The pain format
 * is chosen by the helper for this user, and the reply is not evaluated. TAN function ids 5 and 6
 * map to challenge class "23" with a six-field parameter string. Other ids fall back to the
 * receiver IBAN.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.requestsegments.HKCSE1;
import hbci.parser.segments.HICSES;

import app.strings.StringTable;

public class SEPATerminueberweisungEinreichenTransaction extends
		SEPATransferTanBusinessTransaction 
{

	public static final String GV_KENNUNG = "CSE";

	public SEPATerminueberweisungEinreichenTransaction(
			Benutzer benutzer,
			HbciAccount hbciaccount,
			SepaTransfer transfer)
	{
		super(benutzer, hbciaccount, transfer);
	}

	@Override
	public String createRequestSegment(int segmentNummer)
	{
		HICSES bpdSegment = (HICSES) benutzer.getBpdUpdHandler()
				.getBpdSegment(getGvKennung());

		if (bpdSegment == null)
		{
			return null;
		}

		// Welches SEPA-Format sollen wir verwenden?
		HKCSE1 hkcse = new HKCSE1();
		// The format comes from the helper, not from transfer.sepaDescriptor as in the change and
		// delete transactions. The pain message is always attached.
		String sepaDescriptor = SepaDescriptorHelper.getSepaDescriptor(benutzer);
		return super.createRequestSegment(segmentNummer, hkcse, sepaDescriptor );
	}

	@Override
	public void processResponse()
	{
		// Nothing is read from the response segments here.
		return;
	}

	@Override
	public void writeStatus()
	{
		if (executingConnector != null
				&& executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null)
		{
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider()
							.getStringResource("sepaterminueberweisung_einreichen"),
					hbciAccount);
		}
	}

	@Override
	public String getParameterChallengeKlasse(int tanfunctionId)
	{
		// For ids 5 and 6 the class is "23". The fields are joined by colons in this order, for
		// example "12,00:IBAN-R:date:BIC-R:IBAN-S:name". A null field appears as the text null.
		if (tanfunctionId >= 5
				&& "23".equals(getChallengeClass(tanfunctionId)))
		{
			String params = getAmountForChallenge() //
					+ ":" + transfer.receiverIban    //
					+ ":" + transfer.ausfuehrungsdatum //
					+ ":" + transfer.receiverBic //
					+ ":" + transfer.senderIban //
					+ ":" + transfer.receiverName;
			return params;
		}
		else
		{
			// Id 4 prefixes the segment name; other ids return the bare receiver IBAN.
			return (tanfunctionId == 4) ? "HKCSE:" + transfer.receiverIban
					: transfer.receiverIban;
		}
	}

	@Override
	public String getChallengeClass(int tanfunctionId)
	{
		return ((tanfunctionId == 5) || (tanfunctionId == 6)) ? "23"
				: StringTable.getString(7712);
	}

	@Override
	public String getGvKennung()
	{
		return GV_KENNUNG;
	}

	@Override
	public String getKennung()
	{
		return "HKCSE";
	}
}
