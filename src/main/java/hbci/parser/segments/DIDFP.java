/*
 * Abstract base for the DIDFP segment versions 1 to 2, carrying the public fields a version fills
 * and the transaction code returned by getDKGv. Parse and write both throw HbciParserException
 * here, so a subclass must override them to support the segment. Fields are plain references with
 * no defaults, so null marks a value that was not present.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag;
import hbci.parser.groups.Fondskontokennung;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public abstract class  DIDFP
	extends Segment
	implements IDKGv
{
	public static final String KENNUNG = "DIDFP";
	public static final String GV_KENNUNG = "DFP";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 2;

	@Override
	public void parseSegment(HbciDataInputStream stream)
		throws HbciParserException
	{
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream)
		throws HbciParserException
	{
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
	}

	/**
	 * The value is looked up in the string table on every call rather than stored.
	 */
	@Override
	public String getDKGv()
	{
		return StringTable.get(1985);
	}

	@Override
	public int getMaxVersion()
	{
		return MAX_VERSION;
	}

	@Override
	public int getMinVersion()
	{
		return MIN_VERSION;
	}

	/**
	 * Dates in this class are held as plain strings, so no date conversion happens here.
	 */
	public String auftraggeber1Name;
	public String auftraggeber1Vorname;
	public Boolean erneutesSendenErforderlich;
	public String auftragsidentifikation;
	public Integer ausfuehrungstag;
	public String zahlungsperiode;
	public String datumErsteAusfuehrung;
	public String datumLetzteAusfuehrung;
	public Boolean kennzeichenStammverrechnungskonto;
	public KontoverbindungInternational1 kontoverbindungInternational;
	public String kontoinhaber;
	public String institutsname;
	public String sonderfreigabegrund;
	public String datumRuhendVon;
	public String datumRuhendBis;
	public Fondskontokennung fondskontokennung;
	public String isin;
	public String gattungsbezeichnung;
	public String bezeichnungProduktgruppe;
	public String bezeichnungRisikostufe;
	public Betrag betragDerTransaktion;
	public Integer dynamisierungsbetrag;
	public Integer dynamisierungsprozentsatz;
	public String datumNaechsteDynamisierung;
	public Integer zeitraumDynamisierung;
	/**
	 * Amount fields use BDecimal rather than a floating-point type.
	 */
	public BDecimal ausgabeaufschlagAufDenRuecknahmepreis;
	public BDecimal gegenwertInEuro;
}
