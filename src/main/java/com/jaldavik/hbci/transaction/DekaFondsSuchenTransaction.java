/*
 * Sends a fund search built from a DekaFondsSucheParameter and collects each hit as a
 * DekaDepotBestand. createRequestSegment picks DKDFS1 when the bank parameter segment has version
 * 1 and DKDFS2 otherwise, then copies the search criteria into it. processResponse converts each
 * DIDFS segment among the responses into the results vector, passing the search parameters along.
 * The results are read through getResults.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.DekaDepotBestand;
import com.jaldavik.hbci.model.DekaFondsSucheParameter;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKDFS;
import hbci.parser.requestsegments.DKDFS1;
import hbci.parser.requestsegments.DKDFS2;
import hbci.parser.segments.DIDFS;
import hbci.parser.segments.DIDFSS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Ueber diesen Geschäftsvorfall kann nach Fondspapieren gesucht werden.
 **/
public class DekaFondsSuchenTransaction extends TanBusinessTransaction
{
	public static final String GV_KENNUNG = "DFS";
	private DekaFondsSucheParameter suchParameter;
	/**
	 * Null until the first processResponse call; after that it is reused, so repeated calls append
	 * to it.
	 */
	private Vector<DekaDepotBestand> results;
	
	/**
	 * Erzeugt einen neuen Geschäftsvorfall
	 * @param user Der Benutzer
	 * @param hbciAccount Das Konto
	 * @param suchParameter Der Such-Parameter
	 */
	public DekaFondsSuchenTransaction(Benutzer user, HbciAccount hbciAccount, DekaFondsSucheParameter suchParameter)
	{
		super(user, hbciAccount, null);
		this.suchParameter = suchParameter;
	}
	
	@Override
	public String createRequestSegment(int segmentNummer) 
	{
		DIDFSS infoDidfss = (DIDFSS) this.benutzer.getBpdUpdHandler().getBpdSegment(this.getGvKennung());
		if (infoDidfss == null) 
			return null;
		
		DKDFS dkdfs;
		// Any version other than 1 uses DKDFS2.
		if (infoDidfss.segmentVersion == 1)
		{
			dkdfs = new DKDFS1();
		}
		else
		{
			dkdfs = new DKDFS2();
		}
		
		dkdfs.isin = this.suchParameter.getIsin();
		dkdfs.fondsproduktnummer = this.suchParameter.getFondsproduktNummer();
		dkdfs.nameFondsAnsparmodell = this.suchParameter.getNameFondsAnsparmodell();
		dkdfs.freitextsuche = this.suchParameter.getFreitextSuche();
		dkdfs.fondsgesellschaftCodiert = this.suchParameter.getFondsGesellschaftCode();
		dkdfs.fondstypCodiert = this.suchParameter.getFondsTypeCode();
		dkdfs.ausgabeaufschlagJN = this.suchParameter.getAusgabeaufschlag();
		dkdfs.filterFonds = this.suchParameter.getFilterFondsCode();
		// Unlike the other criteria, the savings-plan filter code is converted to its string form
		// with String.valueOf before assignment.
		dkdfs.filterAnsparmodelle = String.valueOf(this.suchParameter.getFilterAnsparmodellCode());
		dkdfs.fondswaehrung = this.suchParameter.getFondsWaehrung();
		dkdfs.anlageschwerpunktCodiert = this.suchParameter.getAnlageschwerpunktCode();
		dkdfs.segmentNummer = segmentNummer;
		
		return dkdfs.toString();
	}

	@Override
	public void writeStatus() 
	{
		if (this.executingConnector.getStatusListener() != null
				&& this.executingConnector.getStringResourceProvider() != null) 
			{
			String message = this.executingConnector.getStringResourceProvider().getStringResource("fondssuche_neu_einreichen");
			this.executingConnector.getStatusListener().statusChanged(message, this.hbciAccount);
		}
	}

	@Override
	public void processResponse() 
	{
		// The results vector is created lazily, so getResults returns null before processResponse
		// runs.
		if (this.results == null)
		{
			this.results = new Vector<DekaDepotBestand>();
		}
		
		if (this.responseSegments != null)
		{
			for (int i = 0; i < this.responseSegments.size(); ++i)
			{
				Segment segment = this.responseSegments.elementAt(i);
				// Segments are selected by their Java type here, not by comparing the segment
				// identifier.
				if (segment instanceof DIDFS)
				{
					this.results.addElement(new DekaDepotBestand().createFromSearchResult((DIDFS)segment, this.suchParameter));
				}
			}
		}
	}

	public Vector<DekaDepotBestand> getResults() {
		return results;
	}

	@Override
	public String getGvKennung() 
	{
		// The identifier comes from the string table and serves as the key for the parameter
		// lookup in createRequestSegment.
		return StringTable.get(10629);
	}

	@Override
	public String getKennung() {
		return "DKDFS";
	}
}
