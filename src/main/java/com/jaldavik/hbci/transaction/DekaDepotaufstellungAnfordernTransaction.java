/*
 * Requests a fund depot listing for one account with a DKFAF2 segment and merges the reply into a
 * single Depot. createRequestSegment proceeds only when the bank parameters hold a "FAF" segment.
 * It fills the account from the HbciAccount unless a connection is already stored.
 * addResponseSegment keeps segments that match one string-table identifier. processResponse takes
 * the depot header from the first of these segments and groups positions by ISIN into DepotBestand
 * entries, each listing every position with that ISIN as a sub-item. The result replaces depots
 * and is read through getDepots.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.DekaDepotBestandUnterposten;
import com.jaldavik.hbci.model.Depot;
import com.jaldavik.hbci.model.DepotBestand;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondsdepotposition2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.requestsegments.DKFAF;
import hbci.parser.requestsegments.DKFAF2;
import hbci.parser.segments.DIFAF2;
import hbci.parser.segments.DIFAFS;

import java.util.Vector;

import app.strings.StringTable;

public class DekaDepotaufstellungAnfordernTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "FAF";
	/** Konto, fuer das die Depotaufstellung angefordert wird */
	private Kontoverbindung3 kontoverbindung;
	/** Maximale Anzahl Eintraege */
	private int maximaleAnzahlEintraege;
	/** Vector mit den Depots, die bei der Depotaufstellung zurueckkommen */
	private Vector<Depot> depots = new Vector<Depot>();
	
	public DekaDepotaufstellungAnfordernTransaction(Benutzer user, HbciAccount 
			hbciAccount) 
	{
		super(user, hbciAccount, null);
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		DIFAFS infoDifafs = (DIFAFS) this.benutzer.getBpdUpdHandler().getBpdSegment(this.getGvKennung());
		if (infoDifafs == null) 
			return null;
		
		// The connection is created on the first call only and reused afterwards. The country code
		// is copied as is, even when it is null.
		if (this.kontoverbindung == null)
		{
			this.kontoverbindung = new Kontoverbindung3();
			this.kontoverbindung.kontoNummer = this.hbciAccount.kontoNr;
			this.kontoverbindung.laenderkennzeichen = this.hbciAccount.laenderKennzeichen;
			this.kontoverbindung.kreditinstitutscode = this.hbciAccount.blz;
			this.kontoverbindung.unterkontomerkmal = this.hbciAccount.unterkontomerkmal;
		}
		
		//Es wird immer Version 2 verwendet
		DKFAF dkfaf = new DKFAF2();
		
		dkfaf.segmentNummer = segmentNummer;
		dkfaf.kontoverbindung = this.kontoverbindung;
		// The resume point is set only when it is non-empty.
		if (this.aufsetzpunkt != null && this.aufsetzpunkt.length() > 0)
		{
			dkfaf.aufsetzpunkt = this.aufsetzpunkt;
		}
		
		return dkfaf.toString();
	}

	@Override
	public void addResponseSegment(Segment seg) {
		if (seg != null)
		{
			// Only matching segments are stored, so processResponse can cast each of them to
			// DIFAF2.
			if (seg.segmentKennung.equals(StringTable.get(5985)))
			{
				responseSegments.addElement(seg);
			}
		}
	}

	@Override
	public void processResponse() {
		// Without stored segments, depots keeps its previous content, which is an empty vector at
		// first.
		if (this.responseSegments != null && !this.responseSegments.isEmpty())
		{
			//Alle Positionen werden in einem einzigen Depot zusammengefasst,
			//dessen Kopfdaten aus dem ersten Segment stammen
			this.depots = new Vector<Depot>();
			
			Depot depot = new Depot();
			this.depots.addElement(depot);
			DIFAF2 ersterEintrag = (DIFAF2) this.responseSegments.firstElement();
			// The stock date of the first segment is used for both the listing date and the
			// creation date.
			depot.aufstellungsdatum = ersterEintrag.bestandsdatum;
			depot.bestaendeVorhanden = true;
			depot.blz = ersterEintrag.kontoverbindung.kreditinstitutscode;
			depot.erstellungsdatum = ersterEintrag.bestandsdatum;
			depot.gesamtWert = new Betrag1();
			// The depot total is converted to BDecimal and is always marked EUR, whatever the fund
			// currencies are.
			depot.gesamtWert.wert = new BDecimal(ersterEintrag.gesamtwertDepot);
			depot.gesamtWert.waehrung = "EUR";
			depot.kontonummer = ersterEintrag.kontoverbindung.kontoNummer;
			depot.kundenreferenznummer = null;
			depot.bestaende = new Vector<DepotBestand>();
			
			//Merkliste fuer die bereits angelegten Bestaende (nach der ISIN)
			Vector<String> notierungenIsin = new Vector<String>();
			
			//Durchlaufe alle Segmente
			for (int i = 0; i < this.responseSegments.size(); ++i)
			{
				DIFAF2 segment = (DIFAF2)this.responseSegments.elementAt(i);
				
				// A segment without a fund position is skipped. A position with an ISIN not seen
				// before opens a new DepotBestand, and a repeated ISIN only adds a sub-item to the
				// existing one.
				if (segment.fondsDepotPosition != null && !notierungenIsin.contains(segment.fondsDepotPosition.isin))
				{
					//Diese Notierung ist noch nicht eingetragen
					//Erzeuge ein neuen Notierungseintrag
					DepotBestand bestand = new DepotBestand();
					depot.bestaende.addElement(bestand);
					String bezeichnung = segment.fondsDepotPosition.gattungsbezeichnung;
					String vertragsart = segment.fondsDepotPosition.vertragsartKurzbeschreibung;
					// The name array holds the contract type first and the security name second,
					// leaving out null or empty parts. For example, vertragsart "VL" with
					// bezeichnung "Fonds A" gives {"VL", "Fonds A"}, only "Fonds A" gives {"Fonds
					// A"}, and neither gives an empty array.
					if (bezeichnung != null && bezeichnung.length() > 0)
					{ 
						if (vertragsart != null && vertragsart.length() > 0)
						{
							bestand.bezeichnung = new String[]{vertragsart, bezeichnung};
						}
						else
						{
							bestand.bezeichnung = new String[]{bezeichnung};
						}
					}
					else
					{
						if (vertragsart != null && vertragsart.length() > 0)
						{
							bestand.bezeichnung = new String[]{vertragsart};
						}
						else
						{
							bestand.bezeichnung = new String[]{};
						}
					}
					bestand.depotWert = new Betrag1();
					// Account balance and total per security are marked EUR, while the price below
					// uses the fund currency and falls back to EUR.
					bestand.depotWert.wert = segment.fondsDepotPosition.kontenbestand;
					bestand.depotWert.waehrung = "EUR";
					bestand.gesamtSaldoJeGattungWert = new Betrag1();
					bestand.gesamtSaldoJeGattungWert.wert = new BDecimal(segment.fondsDepotPosition.gesamtbestandJeGattung);
					bestand.gesamtSaldoJeGattungWert.waehrung = "EUR";
					bestand.notierungsDatum = segment.fondsDepotPosition.datumDerPreisermittlung;
					bestand.isIsin = true;
					bestand.kennnummer = segment.fondsDepotPosition.isin;
					bestand.stueckzahlTyp = "UNIT";
					//Wenn Kontenbestand in Stueck nicht geliefert wird, merken wir uns
					//nur die Gesamtbetraege
					if (segment.fondsDepotPosition.kontenbestandInStueck != null)
					{
						bestand.gesamtSaldo = segment.fondsDepotPosition.kontenbestandInStueck.toString();
					}
					bestand.depotWaehrung = segment.fondsDepotPosition.fondsWaehrung != null ? segment.fondsDepotPosition.fondsWaehrung : "EUR";
					bestand.preis = new Betrag1();
					bestand.preis.wert = new BDecimal(segment.fondsDepotPosition.ermittelterRuecknahmepreis);
					bestand.preis.waehrung = segment.fondsDepotPosition.fondsWaehrung != null ? segment.fondsDepotPosition.fondsWaehrung : "EUR";
					bestand.unterposten = new Vector<>();
					
					// The first position of an ISIN also becomes its first sub-item, so the list
					// holds every position of that ISIN in reply order.
					DekaDepotBestandUnterposten unterposten = new DekaDepotBestandUnterposten(segment.fondsDepotPosition);
					bestand.unterposten.addElement(unterposten);
					
					//Trage die ISIN ein
					notierungenIsin.addElement(segment.fondsDepotPosition.isin);
				}
				else if (segment.fondsDepotPosition != null)
				{
					//Notierung existiert bereits, trage als Unterposten ein
					for (int j = 0, size = depot.bestaende.size(); j < size; ++j)
					{
						// Each ISIN opens at most one entry, so the matching search places the
						// sub-item under a single DepotBestand.
						DepotBestand themp = depot.bestaende.elementAt(j);
						Fondsdepotposition2 tfdp = segment.fondsDepotPosition;
						if (themp.kennnummer.equals(tfdp.isin))
						{
							//Es wird nur die ISIN unterstuetzt
							DekaDepotBestandUnterposten unterposten = new DekaDepotBestandUnterposten(tfdp);
							themp.unterposten.addElement(unterposten);
						}
					}
				}
			}
		}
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

	public Vector<Depot> getDepots() {
		return depots;
	}


	@Override
	public void writeStatus() {
		if (this.executingConnector.getStatusListener() != null)
		{
			if (this.executingConnector.getStringResourceProvider() != null)
			{
				this.executingConnector.getStatusListener().statusChanged(
						this.executingConnector.getStringResourceProvider().getStringResource("hkwpd.holen"), 
						this.hbciAccount);
			}
		}
		
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKFAF";
	}
}
