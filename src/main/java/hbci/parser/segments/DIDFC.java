package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag;
import hbci.parser.groups.Fondskontokennung;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

/**
 * Record for the segment "DIDFC".
 * Version 1.
 */
public abstract class DIDFC
		extends Segment
		implements IDKGv
{
	/** Segment-Kennung */
	public static final String KENNUNG = "DIDFC";
	/** GV-Kennung */
	public static final String GV_KENNUNG = "DFC";
	/** Mindest-Versionsnummer */
	public static final int MIN_VERSION = 1;
	/** Maximal-Versionsnummer */
	public static final int MAX_VERSION = 1;

	/**
	 * Auftragsidentifikation
	 */
	public String auftragsidentifikation;
	/**
	 * Fondskontokennung
	 */
	public Fondskontokennung fondskontokennung;
	/**
	 * ISIN
	 */
	public String isin;
	/**
	 * Gattungsbezeichnung
	 */
	public String gattungsbezeichnung;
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
	 * Datum der ersten Ausführung
	 */
	public String datumErsteAusfuehrung;
	/**
	 * Datum der letzten Ausführung
	 */
	public String datumLetzteAusfuehrung;
	/**
	 * Datum (Beginn) der Ruhendstellung
	 */
	public String datumRuhendVon;
	/**
	 * Datum (Ende) der Ruhendstellung
	 */
	public String datumRuhendBis;
	/**
	 * Datum der nächsten Dynamisierung
	 */
	public String datumNaechsteDynamisierung;
	/**
	 * Zeitraum zwischen den Dynamisierungen
	 */
	public Integer zeitraumDynamisierung;
	/**
	 * Dynamisierungsbetrag Sparplanänderung
	 */
	public Integer dynamisierungsbetrag;
	/**
	 * Dynamisierungsprozentsatz Sparplanänderung
	 */
	public Integer dynamisierungsprozentsatz;
	/**
	 * Kennzeichen Stammverrechnungskonto
	 */
	public Boolean kennzeichenStammverrechnungskonto;
	/**
	 * Kontoverbindung international
	 */
	public KontoverbindungInternational1 kontoverbindungInternational;
	/**
	 * Kontoinhaber
	 */
	public String kontoinhaber;
	/**
	 * 2. Kontoinhaber
	 */
	public String auftraggeber1Name;
	public String auftraggeber1Vorname;
	/**
	 * Bankenbezeichnung,
	 * z.B. Name der verwaltenden Bank
	 */
	public String institutsname;
	/**
	 * Erneutes Senden erforderlich
	 */
	public Boolean erneutesSendenErforderlich;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parseSegment(HbciDataInputStream dis) throws HbciParserException
	{
		// This base throws on both parsing and writing, so a concrete version has to override them
		// before segments of this type can be read or written.
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeSegment(HbciDataOutputStream dos) throws HbciParserException
	{
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDKGv()
	{
		// The value comes from the string table, not from GV_KENNUNG, and nothing in this class
		// keeps the two in step.
		return StringTable.get(1917);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMinVersion()
	{
		// MIN_VERSION and MAX_VERSION are both 1, so the accepted range is version 1 alone. Adding
		// a version means raising MAX_VERSION as well.
		return MIN_VERSION;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMaxVersion()
	{
		return MAX_VERSION;
	}
}
