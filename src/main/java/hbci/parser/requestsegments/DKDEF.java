/*
 * Abstract base declaring, in element order, the fields of a request segment for versions 1 and 2.
 * It holds a depot account group, an ISIN, laufendeNummer, an amount group, zahlungsperiode,
 * several date and Dynamisierung fields, a boolean, an optional deviating account group and
 * kontoinhaber. Optional values are boxed types so that an element left out while parsing can stay
 * null. Both parseSegment and writeSegment throw HbciParserException here, so only DKDEF1 and
 * DKDEF2, which override them, can actually be read or written.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

/**
 * Request Segment Abstract Class.
 */
public abstract class DKDEF extends Segment {
  public static final String KENNUNG = "DKDEF";
	public static final String GV_KENNUNG = "DEF";

  public static final int MIN_VERSION = 1;
  public static final int MAX_VERSION = 2;

 	/**
	* Auftragsidentifikation
 	*/
 	public String auftragsidentifikation;
 	
 	/**
	* Depot:
 	*/
 	public Kontoverbindung depot;
 	
 	/**
	* ISIN
 	*/
 	public String isin;
 	
 	/**
	* Laufende Nummer
 	*/
 	public Integer laufendeNummer;
 	
 	/**
	* Betrag der Transaktion
 	*/
 	public Betrag betragDerTransaktion;
 	
 	/**
	* Zahlungsperiode
 	*/
 	public String zahlungsperiode;
 	
 	/**
	* Ausführungstag
 	*/
 	public Integer ausfuehrungstag;
 	
 	/**
	* Datum letzte Ausführung
 	*/
 	public String datumLetzteAusfuehrung;
 	
 	/**
	* Datum von: Ruhend
 	*/
 	public String datumRuhendVon;
 	
 	/**
	* Datum bis: Ruhend
 	*/
 	public String datumRuhendBis;
 	
 	/**
	* Datum nächste Dynamisierung
 	*/
 	public String datumNaechsteDynamisierung;
 	
 	/**
	* Dynamisierungsbetrag
 	*/
 	public Integer dynamisierungsbetrag;
 	
 	/**
	* Dynamisierungsprozentsatz
 	*/
 	public Integer dynamisierungsprozentsatz;
 	
 	/**
	* Kennzeichen Stammverrechnungskonto
 	*/
 	public Boolean kennzeichenStammverrechnungskonto;
 	
 	/**
	* Abw. Kontoverb.
 	*/
 	public KontoverbindungInternational1 abweichendeKontoverbindung;
 	
 	/**
	* Kontoinhaber
 	*/
 	public String kontoinhaber;


  public DKDEF() {
    super();
  }


  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException {
    // Base parsing fails with the checked HbciParserException rather than an unchecked exception.
    // The identifier and version are appended to the string-table text.
    throw new HbciParserException(StringTable.get(16200) + segmentKennung + segmentVersion);
  }


  public void writeSegment(HbciDataOutputStream stream)
    throws HbciParserException {

    // Writing likewise throws unless a subclass overrides this method.
    throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
  }
}
