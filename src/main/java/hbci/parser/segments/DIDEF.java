/*
 * Abstract base shared by DIDEF1 and DIDEF2. It declares every field those versions read and
 * write, accepts versions 1 to 2 and implements IDKGv through getDKGv. Its own parseSegment and
 * writeSegment only throw HbciParserException, so a concrete version must supply working ones.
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

import app.strings.O;

public abstract class DIDEF extends Segment implements IDKGv {

	public static final String KENNUNG = "DIDEF";

	public static final String GV_KENNUNG = "DEF";

	/**
	 * The range 1 to 2 covers DIDEF1 and DIDEF2.
	 */
	public static final int MAX_VERSION = 2;
	public static final int MIN_VERSION = 1;

	// Import ======================================================================================================================================================================================

	public Boolean erneutesSendenErforderlich;
	public String auftragsidentifikation;
	public String sonderfreigabegrund;
	/**
	 * Typed with the base group classes; DIDEF1 stores Fondskontokennung3 and Betrag1 instances in
	 * these fields.
	 */
	public Fondskontokennung fondskontokennung;
	public String isin;
	public String gattungsbezeichnung;
	public Betrag betragDerTransaktion;
	public String zahlungsperiode;
	/**
	 * Wrapper types instead of primitives let null mark an absent element, which DIDEF1's
	 * writeSegment and getLastSetPropertyOrder depend on.
	 */
	public Integer ausfuehrungstag;
	public String datumErsteAusfuehrung;
	public String datumLetzteAusfuehrung;
	public String datumRuhendVon;
	public String datumRuhendBis;
	public String datumNaechsteDynamisierung;
	public Integer zeitraumDynamisierung;
	public Integer dynamisierungsbetrag;
	public Integer dynamisierungsprozentsatz;
	public Boolean kennzeichenStammverrechnungskonto;
	public KontoverbindungInternational1 kontoverbindungInternational;
	public String kontoinhaber;
	public String institutsname;
	public String auftraggeber1Name;
	public String auftraggeber1Vorname;
	public BDecimal gegenwertInEuro;
	public String bezeichnungProduktgruppe;
	public String bezeichnungRisikostufe;

	@Override
	public void parseSegment(HbciDataInputStream backend) throws HbciParserException {
		// DIDEF1 replaces both methods, and DIDEF2 builds on DIDEF1's versions.
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
	}

	@Override
	public void writeSegment(HbciDataOutputStream backend) throws HbciParserException {
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
	}
	
	// Metadaten ===================================================================================================================================================================================

	@Override
	public String getDKGv() { return O.a(2380); }

	public int getMinVersion() { return MIN_VERSION; }
	public int getMaxVersion() { return MAX_VERSION; }

}
