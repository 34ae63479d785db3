/*
 * Requests a list of SEPA transfers for one account and turns each returned pain message into a
 * Terminueberweisung. Before createRequestSegment runs, the caller may set a date range, a maximum
 * entry count and an aufsetzpunkt. The dates and the count are sent only where the bank's
 * parameter segment permits them, and the aufsetzpunkt only when it is not empty.
 * addResponseSegment filters the reply segments, processResponse parses them, and
 * getAllTerminueberweisungen hands out the resulting list.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.ITerminueberweisungBestand;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.hbci.model.SepaTransfer;
import com.jaldavik.hbci.model.Terminueberweisung;

import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.groups.UnterstuetzteSEPAPainMessages1;
import hbci.parser.pain.ISepaPainParser;
import hbci.parser.pain.KxmlSepaPainParser;
import hbci.parser.pain.PainParserException;
import hbci.parser.pain.PaymentInitiation;
import hbci.parser.requestsegments.HKCSB;
import hbci.parser.requestsegments.HKCSB1;
import hbci.parser.segments.HICSB;
import hbci.parser.segments.HICSBS;
import hbci.parser.segments.HISPAS;

import java.util.Calendar;
import java.util.Vector;

import app.strings.StringTable;

public class SEPATerminueberweisungBestandTransaction extends
		SEPATransferTanBusinessTransaction implements
		ITerminueberweisungBestand
{

	public static final String GV_KENNUNG = "CSB";
	private Calendar bisDatum;
	private Calendar vonDatum;
	/**
	 * Stays -1 until setMaximaleAnzahlEintraege is called, and is copied into the request
	 * unchanged when the bank allows a count.
	 */
	private int maximaleAnzahlEintraege = -1;
	/**
	 * Results accumulate here. processResponse appends and never clears, so a second call over the
	 * same segments appends them again.
	 */
	private Vector<Terminueberweisung> terminueberweisungen = new Vector<Terminueberweisung>();
	private ISepaPainParser sepaPainParser = new KxmlSepaPainParser();

	public SEPATerminueberweisungBestandTransaction(Benutzer benutzer,
			HbciAccount hbciaccount)
	{
		super(benutzer, hbciaccount, null);
	}

	/**
	 * A non-null list becomes the result list itself, so parsed entries are appended to the
	 * caller's vector. Null keeps the fresh empty one.
	 */
	public SEPATerminueberweisungBestandTransaction(Benutzer benutzer,
			HbciAccount hbciaccount, Vector<Terminueberweisung> fakedEntries)
	{
		super(benutzer, hbciaccount, null);

		if (fakedEntries != null)
		{
			this.terminueberweisungen = fakedEntries;
		}
	}

	@Override
	public String createRequestSegment(int segmentNumber)
	{
		String segmentString = null;

		HICSBS bpdSegment = (HICSBS) benutzer.getBpdUpdHandler()
				.getBpdSegment(getGvKennung());

		// Without the "CSB" parameter segment no request is built and null is returned.
		if (bpdSegment == null)
		{
			return null;
		}
		else
		{
			HKCSB hkcsb = new HKCSB1();

			hkcsb.segmentNummer = segmentNumber;

			// Nationale oder internationale Kontoverbindung
			hkcsb.kontoverbindungInternational = new KontoverbindungInternational1();
			// The account comes from hbciAccount, unlike the transfer transactions, which use the
			// sender fields of a SepaTransfer.
			hkcsb.kontoverbindungInternational.bic = hbciAccount.bic;
			hkcsb.kontoverbindungInternational.iban = hbciAccount.iban;

			HISPAS spaBpd = (HISPAS) benutzer.bpdUpdHandler
					.getBpdSegment("SPA");
			// National details are added only when the SPA segment exists, carries its parameter
			// group and sets nationaleKontoverbindungErlaubt. Otherwise only BIC and IBAN are
			// sent.
			if (spaBpd != null
					&& spaBpd.parameterSEPAKontoverbindungAnfordern != null
					&& spaBpd.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt)
			{
				hkcsb.kontoverbindungInternational.kontoDepotnummer = hbciAccount.kontoNr;
				hkcsb.kontoverbindungInternational.unterkontomerkmal = hbciAccount.unterkontomerkmal;
				hkcsb.kontoverbindungInternational.kreditinstitutscode = new Kreditinstitutskennung1();
				hkcsb.kontoverbindungInternational.kreditinstitutscode.kreditinstitutscode = hbciAccount.blz;
				hkcsb.kontoverbindungInternational.kreditinstitutscode.laenderkennzeichen = hbciAccount.laenderKennzeichen;
			}

			// Alle unterstuetzten Deskriptoren angeben
			hkcsb.unterstuetzteSepaPainMessages = new UnterstuetzteSEPAPainMessages1();
			// The request lists every descriptor the helper reports for this user, not a single
			// chosen format.
			hkcsb.unterstuetzteSepaPainMessages.unterstuetzteSEPADatenformate = SepaDescriptorHelper.getSupportedSepaDescriptors(benutzer);

			// Without zeitraumMoeglich the caller's dates are ignored, even if they were set.
			if (bpdSegment.parameterSepaTermUeberweisungBestand.zeitraumMoeglich)
			{
				hkcsb.vonDatum = vonDatum;
				hkcsb.bisDatum = bisDatum;
			}

			if (bpdSegment.parameterSepaTermUeberweisungBestand.eingabeAnzahlEintraegeErlaubt)
			{
				hkcsb.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
			}
			// A null or empty aufsetzpunkt leaves the segment field unset.
			if (aufsetzpunkt != null && aufsetzpunkt.length() > 0)
			{
				hkcsb.aufsetzpunkt = aufsetzpunkt;
			}
			segmentString = hkcsb.toString();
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
							.getStringResource("sepaterminueberweisung_holen"),
					hbciAccount);
		}
	}

	@Override
	public void addResponseSegment(Segment segment)
	{
		if (segment != null)
		{
			// Only segments whose identifier equals this string-table entry are kept.
			// processResponse relies on that when it casts each one to HICSB.
			if (segment.segmentKennung.equals(StringTable.getString(5727)))
			{
				responseSegments.addElement(segment);
			}
		}
	}

	@Override
	public void processResponse()
	{
		// Segments are handled in the order they were added, so parsed entries keep that order in
		// the list.
		for (int segmentIterator = 0; segmentIterator < responseSegments
				.size(); segmentIterator++)
		{
			HICSB hicsb = (HICSB) responseSegments.elementAt(segmentIterator);

			// Parse the pain message; segments that cannot be parsed are
			// skipped.
			try
			{

				// A PainParserException drops only this segment. The loop continues and no error
				// reaches the caller.
				PaymentInitiation paymentInitationXml = sepaPainParser
						.parseSinglePainMessage(hicsb.sepaPainMessage);

				// Build result model class
				SepaTransfer sepaTransfer = new SepaTransfer(paymentInitationXml,
						hicsb);
				terminueberweisungen.addElement(new Terminueberweisung(
						sepaTransfer));

			}
			catch (PainParserException e)
			{
				// ignored
			}

		}
	}

	public Calendar getVonDatum()
	{
		return vonDatum;
	}

	public void setVonDatum(Calendar vonDatum)
	{
		this.vonDatum = vonDatum;
	}

	public Calendar getBisDatum()
	{
		return bisDatum;
	}

	public void setBisDatum(Calendar bisDatum)
	{
		this.bisDatum = bisDatum;
	}

	public int getMaximaleAnzahlEintraege()
	{
		return maximaleAnzahlEintraege;
	}

	public void setMaximaleAnzahlEintraege(int maximaleAnzahlEintraege)
	{
		this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
	}

	/**
	 * Reads the inherited aufsetzpunkt field that createRequestSegment copies into the request.
	 */
	public String getAufsetzpunkt()
	{
		return aufsetzpunkt;
	}

	public void setAufsetzpunkt(String value)
	{
		aufsetzpunkt = value;
	}

	/**
	 * Liefert die Liste der Terminueberweisungen.
	 * 
	 * @return Liste von Terminueberweisung Objekten
	 */
	@Override
	public Vector<Terminueberweisung> getAllTerminueberweisungen()
	{
		// Returns the internal vector itself, so changes made by the caller alter this
		// transaction's results.
		return terminueberweisungen;
	}

	@Override
	public String getGvKennung()
	{
		return GV_KENNUNG;
	}

	@Override
	public String getKennung()
	{
		return "HKCSB";
	}
}
