/*
 * Builds the HKCSA request for an existing SEPA transfer and reads the reply back into that
 * transfer. The request carries the transfer's auftragsidentifikation and the attached pain
 * message. createRequestSegment needs a BPD parameter segment for "CSA". processResponse runs on
 * the segments addResponseSegment collected, and getNeueSEPATerminueberweisung returns null until
 * it has found exactly one. The TAN methods pick a challenge class from the TAN function id and
 * build the matching parameter string.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.Segment;
import hbci.parser.requestsegments.HKCSA;
import hbci.parser.requestsegments.HKCSA1;
import hbci.parser.segments.HICSA;
import hbci.parser.segments.HICSAS;

import app.strings.StringTable;

public class SEPATerminueberweisungAendernTransaction extends
		SEPATransferTanBusinessTransaction
{

	public static final String GV_KENNUNG = "CSA";
	private SepaTransfer neuSepaTransfer;
	/**
	 * Set from the same constructor argument as the inherited transfer field. processResponse
	 * writes the returned id into it, so the caller's instance changes in place.
	 */
	private final SepaTransfer sepaTransfer;

	public SEPATerminueberweisungAendernTransaction(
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
		String segmentString = null;

		HICSAS bpdSegment = (HICSAS) benutzer.getBpdUpdHandler()
				.getBpdSegment(getGvKennung());

		// Without the parameter segment the method returns null instead of a segment string.
		if (bpdSegment == null)
		{
			return null;
		}
		else
		{
			HKCSA hkcsa = new HKCSA1();
			hkcsa.auftragsIdentifikation = transfer.auftragsidentifikation;

			// The three-argument overload always attaches the pain message, built in the format
			// named by the transfer's own descriptor.
			segmentString = super.createRequestSegment(segmentNummer, hkcsa,
					sepaTransfer.sepaDescriptor);
		}

		return segmentString;
	}

	@Override
	public void writeStatus()
	{
		if (executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null)
		{
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider()
							.getStringResource("sepaterminueberweisung_aendern"),
					hbciAccount);
		}
	}

	@Override
	public void addResponseSegment(Segment segment)
	{
		if (segment != null)
		{
			if (segment.segmentKennung.equals(StringTable.getString(2725)))
			{
				responseSegments.addElement(segment);
			}
		}
	}

	@Override
	public void processResponse()
	{
		// Exactly one collected segment is required. With none or several, nothing is written and
		// neuSepaTransfer keeps its previous value.
		if (responseSegments.size() == 1)
		{
			HICSA hicsa = (HICSA) responseSegments.firstElement();
			sepaTransfer.auftragsidentifikation = hicsa.auftragsidentifikation;
			// The copy is taken after the id is written, so it already carries the returned id.
			neuSepaTransfer = new SepaTransfer(sepaTransfer);
		}
		return;
	}

	public SepaTransfer getNeueSEPATerminueberweisung()
	{
		return neuSepaTransfer;
	}

	@Override
	public String getParameterChallengeKlasse(int tanfunctionId)
	{
		// Only ids 5 and 6 give class "43" and take this branch. For example, id 5 with amount
		// "12,00" and IBAN X yields "1:12,00::X:", leaving the third and fifth fields empty.
		if (tanfunctionId >= 5
				&& "43".equals(getChallengeClass(tanfunctionId)))
		{
			String params = "1:" + getAmountForChallenge() + "::"
					+ transfer.receiverIban + ":";

			return params;
		}
		else
		{
			// Id 4 prefixes the segment name, as in "HKCSA:X". Every other id outside 5 and 6
			// returns the bare receiver IBAN.
			return (tanfunctionId == 4) ? "HKCSA:" + transfer.receiverIban
					: transfer.receiverIban;
		}
	}

	@Override
	public String getChallengeClass(int tanfunctionId)
	{
		return ((tanfunctionId == 5) || (tanfunctionId == 6)) ? "43" : "22";
	}

	@Override
	public String getGvKennung()
	{
		return GV_KENNUNG;
	}

	@Override
	public String getKennung()
	{
		return "HKCSA";
	}
}
