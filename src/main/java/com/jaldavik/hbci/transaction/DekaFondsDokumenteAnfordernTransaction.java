/*
 * Requests documents for one fund, identified by ISIN, and keeps the bank's confirmation.
 * createRequestSegment sends a version-1 DKDDI with only the ISIN and segment number. It does so
 * only if the bank parameters contain a segment for the identifier from getGvKennung.
 * processResponse turns the reply segment with identifier "DIDDI" into a
 * DokumenteAnfordernBestaetigung, which getResponse returns.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.DokumenteAnfordern;
import com.jaldavik.hbci.model.DokumenteAnfordernBestaetigung;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDDI;
import hbci.parser.requestsegments.DKDDI1;
import hbci.parser.segments.DIDDI;
import hbci.parser.segments.DIDDIS;

import app.strings.StringTable;

/**
 * Fordert Dokumente zu einem Fonds an.
 *
 */
public class DekaFondsDokumenteAnfordernTransaction extends TanBusinessTransaction 
{
	public static final String GV_KENNUNG = "DDI";
	
	/**
	 * Stays null until processResponse finds a "DIDDI" segment.
	 */
	private DokumenteAnfordernBestaetigung response = null;
	private final DokumenteAnfordern dokumenteAnfordern;
	
	/**
	 * Erstellt einen neuen Business-Transaktions Request.
	 * @param user Der Benutzer
	 * @param hbciAccount Das HBCI Account
	 * @param dokumenteAnfordern Die Angaben zu den angeforderten Dokumenten
	 */
	public DekaFondsDokumenteAnfordernTransaction(Benutzer user, HbciAccount hbciAccount, DokumenteAnfordern dokumenteAnfordern)
	{
		super(user, hbciAccount, null);
		this.dokumenteAnfordern = dokumenteAnfordern;
	}
	
	@Override
	public String createRequestSegment(int segmentNummer) 
	{
		DIDDIS bpdSeg = (DIDDIS) this.benutzer.getBpdUpdHandler().getBpdSegment(this.getGvKennung());
		// If the bank parameters lack this segment, no request is built and null is returned.
		if (bpdSeg == null) 
			return null;
		
		DKDDI dkddi = new DKDDI1();
		dkddi.isin = this.dokumenteAnfordern.getIsin();
		dkddi.segmentNummer = segmentNummer;
		return dkddi.toString();		
	}

	@Override
	public void writeStatus() 
	{
		// Status is reported only when both a listener and a string provider exist.
		if (this.executingConnector.getStatusListener() != null
				&& this.executingConnector.getStringResourceProvider() != null) 
			{
			String message = this.executingConnector.getStringResourceProvider().getStringResource("fonds_dokumente_anfordern");
			this.executingConnector.getStatusListener().statusChanged(message, this.hbciAccount);
		}
	}

	@Override
	public void processResponse() 
	{
		if (this.responseSegments != null)
		{
			for (int i = 0; i < this.responseSegments.size(); ++i)
			{
				Segment segment = this.responseSegments.elementAt(i);
				// If several DIDDI segments arrive, the last one overwrites the earlier ones.
				if ("DIDDI".equals(segment.segmentKennung))
				{
					response = new DokumenteAnfordernBestaetigung((DIDDI) segment);
				}
			}
		}
	}

	public DokumenteAnfordernBestaetigung getResponse() {
		return response;
	}

	@Override
	public String getGvKennung() 
	{
		// The identifier comes from the string table and is also the key for the parameter lookup
		// in createRequestSegment.
		return StringTable.get(12242);
	}

	@Override
	public String getKennung() {
		return "DKDDI";
	}
}
