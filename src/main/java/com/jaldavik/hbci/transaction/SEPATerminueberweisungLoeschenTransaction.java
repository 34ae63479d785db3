/*
 * Sends an HKCSL request for an existing SEPA transfer, identified by its auftragsidentifikation,
 * and does not evaluate the reply. The bank's auftragsdatenErforderlich flag decides whether the
 * pain message is attached. TAN function ids 5 and 6 map to class "40" with a nine-field parameter
 * string; other ids fall back to the receiver IBAN.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.requestsegments.HKCSL;
import hbci.parser.requestsegments.HKCSL1;
import hbci.parser.segments.HICSLS;

import app.strings.StringTable;

public class SEPATerminueberweisungLoeschenTransaction extends
		SEPATransferTanBusinessTransaction
{
	public static final String GV_KENNUNG = "CSL";
	private final SepaTransfer sepaTransfer;

	public SEPATerminueberweisungLoeschenTransaction(
			Benutzer benutzer,
			HbciAccount hbciaccount,
			SepaTransfer transfer)
	{
		super(benutzer, hbciaccount, transfer);
		sepaTransfer = transfer;
	}

	@Override
	public String createRequestSegment(int segmentNummer)
	{
		HKCSL hkcsl = null;

		HICSLS bpdSegment = (HICSLS) benutzer.getBpdUpdHandler()
				.getBpdSegment(getGvKennung());

		if (bpdSegment == null)
		{
			return null;
		}

		hkcsl = new HKCSL1();
		hkcsl.auftragsIdentifikation = sepaTransfer.auftragsidentifikation;

		// When the flag is false, the base method still fills the account connection and the
		// message id. It leaves sepaDescriptor and sepaPainMessage unset.
		if (bpdSegment.paramterLoeschungTerminierterSepaUeberweisung.auftragsdatenErforderlich)
		{
			return super.createRequestSegment(segmentNummer, hkcsl,
					sepaTransfer.sepaDescriptor, true);
		}
		else
		{
			return super.createRequestSegment(segmentNummer, hkcsl,
					sepaTransfer.sepaDescriptor, false);
		}
	}

	/**
	 * Left empty, so nothing from the reply is stored.
	 */
	@Override
	public void processResponse()
	{
	}

	@Override
	public void writeStatus()
	{
		if (executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null)
		{
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider()
							.getStringResource("sepaterminueberweisung_loeschen"),
					hbciAccount);
		}
	}

	@Override
	public String getParameterChallengeKlasse(int tanfunctionId)
	{
		if (tanfunctionId >= 5
				&& "40".equals(getChallengeClass(tanfunctionId)))
		{
			// Produces nine colon-separated fields, such as "1:ID:12,00:KTO:IBAN::::BIC", with
			// three empty fields before the receiver BIC. The account number comes from
			// hbciAccount, not from the transfer.
			String params = "1:" + sepaTransfer.auftragsidentifikation + ":" //
					+ getAmountForChallenge() + ":" //
					+ hbciAccount.kontoNr + ":" //
					+ transfer.receiverIban + "::" //
					+ ":" + ":" + transfer.receiverBic;
			return params;
		}
		else
		{
			// Id 4 gives "HKCSL:" plus the IBAN; other ids give the IBAN alone.
			return (tanfunctionId == 4) ? "HKCSL:" + transfer.receiverIban
					: transfer.receiverIban;
		}
	}

	@Override
	public String getChallengeClass(int tanfunctionId)
	{
		return ((tanfunctionId == 5) || (tanfunctionId == 6)) ? "40"
				: StringTable.getString(8180);
	}

	@Override
	public String getGvKennung()
	{
		return GV_KENNUNG;
	}

	@Override
	public String getKennung()
	{
		return "HKCSL";
	}
}
