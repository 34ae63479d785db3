/*
 * Builds a standing-order listing request (HKDAB) for one account and turns the bank's reply
 * segments into Dauerauftrag objects. createRequestSegment reads the bank parameter segment for
 * "DAB" to pick the request version. It fills the ordering account from the HbciAccount unless a
 * Kontoverbindung was set beforehand, and copies the entry limit and resume point.
 * addResponseSegment keeps only segments whose identifier matches one string-table entry.
 * processResponse casts each kept segment to HIDAB and appends it to the dauerauftraege vector,
 * which both getDauerauftraege and getAllDauerauftraege return.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.IDauerauftraegeBestand;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Dauerauftrag;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.requestsegments.HKDAB;
import hbci.parser.requestsegments.HKDAB1;
import hbci.parser.requestsegments.HKDAB2;
import hbci.parser.requestsegments.HKDAB3;
import hbci.parser.requestsegments.HKDAB4;
import hbci.parser.segments.HIDAB;
import hbci.parser.segments.HIDABS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Dieser Geschäftsvorfall erlaubt das Anfordern aller Daueraufträge eines eigenen Kontos.
 */
public class DauerauftragsbestandTransaction extends TanBusinessTransaction implements IDauerauftraegeBestand
{
	public static final String GV_KENNUNG = "DAB";
	private String auftragsidentifikation;
	private Kontoverbindung kontoverbindungAuftraggeber;
	/**
	 * -1 is the default entry limit and is passed unchanged into the request unless the setter
	 * changes it.
	 */
	private int maximaleAnzahlEintraege = -1;
	/**
	 * Results are appended here. A vector passed to the second constructor is used directly, so
	 * the caller sees the new entries in its own vector.
	 */
	private Vector<Dauerauftrag> dauerauftraege = new Vector<Dauerauftrag>();
	
	public DauerauftragsbestandTransaction(Benutzer benutzer, HbciAccount account) 
	{
		super(benutzer, account, null);
	}
	
	public DauerauftragsbestandTransaction(Benutzer benutzer, HbciAccount account, Vector<Dauerauftrag> dauerauftraege)
	{
		super(benutzer, account, null);
		// A null vector keeps the empty default vector.
		if (dauerauftraege != null)
		{
			this.dauerauftraege = dauerauftraege;
		}
	}

	@Override
	public String createRequestSegment(int segmentNummer) 
	{
		HIDABS hidabs = (HIDABS)this.benutzer.getBpdUpdHandler().getBpdSegment(this.getGvKennung());
		// Without a parameter segment for this business transaction, no request is built and null
		// is returned.
		if (hidabs == null) 
			return null;
		
		HKDAB hkdab;
		// Versions 1 to 3 map to their own request class. Any other version, including those above
		// 4, falls back to HKDAB4.
		switch (hidabs.segmentVersion)
		{
			case 1:
				hkdab = new HKDAB1();
				break;
			case 2:
				hkdab = new HKDAB2();
				break;
			case 3:
				hkdab = new HKDAB3();
				break;
			default:
				hkdab = new HKDAB4();
				break;
		}
		
		// The account connection is built only once and stored in the field, so later calls reuse
		// it.
		if (this.kontoverbindungAuftraggeber == null)
		{
			// Versions 1 and 2 use Kontoverbindung1, which carries no sub-account feature. Later
			// versions use Kontoverbindung2 and also copy unterkontomerkmal.
			if (hkdab instanceof HKDAB1 || hkdab instanceof HKDAB2)
			{
				this.kontoverbindungAuftraggeber = new Kontoverbindung1();
			}
			else
			{
				this.kontoverbindungAuftraggeber = new Kontoverbindung2();
				((Kontoverbindung2)this.kontoverbindungAuftraggeber).unterkontomerkmal = this.hbciAccount.unterkontomerkmal;
			}
			this.kontoverbindungAuftraggeber.kontoNummer = this.hbciAccount.kontoNr;
			this.kontoverbindungAuftraggeber.kreditinstitutscode = this.hbciAccount.blz;
			// A null country code on the account is replaced by "280".
			this.kontoverbindungAuftraggeber.laenderkennzeichen = this.hbciAccount.laenderKennzeichen == null ? "280" : this.hbciAccount.laenderKennzeichen;
		}
		
		// A connection set from outside may have a type that versions 1 and 2 do not take. It is
		// then copied into a new Kontoverbindung1 with only account number, bank code and country
		// code, and the stored field stays unchanged.
		if ((hkdab instanceof HKDAB1 || hkdab instanceof HKDAB2)  && !(this.kontoverbindungAuftraggeber instanceof Kontoverbindung1))
		{
			Kontoverbindung1 ko1 = new Kontoverbindung1();
			ko1.kontoNummer = this.kontoverbindungAuftraggeber.kontoNummer;
			ko1.kreditinstitutscode = this.kontoverbindungAuftraggeber.kreditinstitutscode;
			ko1.laenderkennzeichen = this.kontoverbindungAuftraggeber.laenderkennzeichen;
			hkdab.kontoverbindungAuftraggeber = ko1;
		}
		else
		{
			hkdab.kontoverbindungAuftraggeber = this.kontoverbindungAuftraggeber;
		}	
		hkdab.segmentNummer = segmentNummer;
		hkdab.auftragsidentifikation = this.auftragsidentifikation;
		hkdab.maximaleAnzahlEintraege = this.maximaleAnzahlEintraege;
		// The resume point is sent only when it is non-empty; otherwise the request field keeps
		// its own default.
		if (this.aufsetzpunkt != null && !this.aufsetzpunkt.isEmpty())
		{
			hkdab.aufsetzpunkt = this.aufsetzpunkt;
		}
		
		return hkdab.toString();
	}

	@Override
	public void addResponseSegment(Segment seg) {
		if (seg != null)
		{
			// All other segment types in the reply are dropped here, so processResponse can cast
			// every stored segment to HIDAB.
			if (seg.segmentKennung.equals(StringTable.get(14165)))
			{
				responseSegments.addElement(seg);
			}
		}
	}

	@Override
	public void processResponse() 
	{
		// Each call appends, so entries from earlier calls on the same transaction stay in the
		// vector.
		for (int i = 0, size = this.responseSegments.size(); i < size; ++i)
		{
			HIDAB hidab = (HIDAB)this.responseSegments.elementAt(i);
			this.dauerauftraege.addElement(new Dauerauftrag(hidab));
		}
	}
	
	public Kontoverbindung getKontoverbindungAuftraggeber() {
		return kontoverbindungAuftraggeber;
	}

	public void setKontoverbindungAuftraggeber(Kontoverbindung kontoverbindungAuftraggeber) {
		this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
	}

	public int getMaximaleAnzahlEintraege() {
		return maximaleAnzahlEintraege;
	}

	public void setMaximaleAnzahlEintraege(int maximaleAnzahlEintraege) {
		this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
	}

	public String getAufsetzpunkt() {
		return aufsetzpunkt;
	}

	public void setAufsetzpunkt(String aufsetzpunkt) {
		this.aufsetzpunkt = aufsetzpunkt;
	}

	public Vector<Dauerauftrag> getDauerauftraege() {
		return dauerauftraege;
	}

	@Override
	public void writeStatus() {
		if (this.executingConnector.getStatusListener() != null)
		{
			if (this.executingConnector.getStringResourceProvider() != null)
			{
				this.executingConnector.getStatusListener().statusChanged(
						this.executingConnector.getStringResourceProvider().getStringResource("dauerauftrag.bestand"), 
						this.hbciAccount);
			}
		}
	}

	@Override
	public Vector<Dauerauftrag> getAllDauerauftraege() 
	{
		return this.dauerauftraege;
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKDAB";
	}

}
