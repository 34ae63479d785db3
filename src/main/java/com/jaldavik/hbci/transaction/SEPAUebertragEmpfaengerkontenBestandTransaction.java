/*
 * Requests an Empfaengerkonten list for one HbciAccount with an HKCUB segment and wraps the first
 * reply segment in an Empfaengerkonten object. createRequestSegment returns null when the BPD data
 * lacks the "CUB" parameter segment. Otherwise it sends the account's BIC and IBAN, plus the
 * national account details when the SPA parameters allow them. addResponseSegment keeps only
 * matching segments and processResponse reads them. getEmpfaengerkonten returns null until a
 * matching segment has been processed.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Empfaengerkonten;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.requestsegments.HKCUB;
import hbci.parser.requestsegments.HKCUB1;
import hbci.parser.segments.HICUB;
import hbci.parser.segments.HICUBS;
import hbci.parser.segments.HISPAS;

import app.strings.StringTable;

/**
 * Diese Klasse dient dem Abrufen des Bestandes an Empfaengerkonten fuer
 * SEPA-Uebertraege
 */
public class SEPAUebertragEmpfaengerkontenBestandTransaction extends
		TanBusinessTransaction
{

	public static final String GV_KENNUNG = "CUB";
	/**
	 * Stays null when no matching segment was collected.
	 */
	private Empfaengerkonten empfaengerkonten = null;

	/**
	 * Holen eines Bestandes von Empfaengerkonten
	 */
	public SEPAUebertragEmpfaengerkontenBestandTransaction(
			Benutzer benutzer,
			HbciAccount hbciaccount)
	{
		// Passes null as the third argument; this class keeps no transfer of its own.
		super(benutzer, hbciaccount, null);
	}

	@Override
	public String createRequestSegment(int segmentNummer)
	{
		HKCUB hkcub = null;

		HICUBS bpdSegment = (HICUBS) benutzer.getBpdUpdHandler()
				.getBpdSegment(getGvKennung());

		// With no parameter segment hkcub stays null, and the method returns null.
		if (bpdSegment != null)
		{
			hkcub = new HKCUB1();
			hkcub.segmentNummer = segmentNummer;

			hkcub.kontoverbindungInternational1 = new KontoverbindungInternational1();
			hkcub.kontoverbindungInternational1.bic = hbciAccount.bic;
			hkcub.kontoverbindungInternational1.iban = hbciAccount.iban;

			HISPAS spaBpd = (HISPAS) benutzer.bpdUpdHandler
					.getBpdSegment("SPA");
			if (spaBpd != null
					&& spaBpd.parameterSEPAKontoverbindungAnfordern != null
					&& spaBpd.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt)
			{
				hkcub.kontoverbindungInternational1.kontoDepotnummer = hbciAccount.kontoNr;
				hkcub.kontoverbindungInternational1.unterkontomerkmal = hbciAccount.unterkontomerkmal;
				hkcub.kontoverbindungInternational1.kreditinstitutscode = new Kreditinstitutskennung1();
				// The bank code comes from hbciAccount while the country code is fixed, unlike the
				// list request, which uses hbciAccount.laenderKennzeichen.
				hkcub.kontoverbindungInternational1.kreditinstitutscode.kreditinstitutscode = hbciAccount.blz;
				// Laendercode parametrisieren
				hkcub.kontoverbindungInternational1.kreditinstitutscode.laenderkennzeichen = "280";
			}
		}

		return (hkcub != null) ? hkcub.toString() : null;
	}

	@Override
	public void addResponseSegment(Segment segment)
	{
		// The string-table entry is the receiver of equals, so a segment with a null
		// segmentKennung is skipped rather than failing.
		if (segment != null
				&& StringTable.getString(12185).equals(
						segment.segmentKennung))
		{
			responseSegments.addElement(segment);
		}
		return;
	}

	@Override
	public void writeStatus()
	{
		// The status text is sent only when a connector, its listener and its resource provider
		// are all present.
		if (executingConnector != null
				&& executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null)
		{
			String status = executingConnector.getStringResourceProvider()
					.getStringResource("sepauebertrag_abholen");
			executingConnector.getStatusListener().statusChanged(status,
					hbciAccount);
		}
		return;
	}

	@Override
	public void processResponse()
	{
		// Only the first collected segment is used; any further ones are ignored.
		if (!responseSegments.isEmpty())
		{
			HICUB hicub = (HICUB) responseSegments.firstElement();
			this.empfaengerkonten = new Empfaengerkonten(hicub);
		}
		return;
	}

	public Empfaengerkonten getEmpfaengerkonten()
	{
		return empfaengerkonten;
	}

	@Override
	public String getGvKennung()
	{
		return GV_KENNUNG;
	}

	@Override
	public String getKennung()
	{
		return "HKCUB";
	}
}
