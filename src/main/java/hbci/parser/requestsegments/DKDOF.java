/*
 * Builds an outgoing fund order segment. The public fields hold the order data, and writeSegment
 * turns them into one segment of data elements in a fixed order. Optional elements are left empty
 * but keep their separators, so later positions stay aligned. The trailing optional elements are
 * written only up to the last one that is set. Subclasses fix the identifier and version in their
 * constructors.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Preislimit1;

import java.util.Calendar;

import app.strings.StringTable;

public class DKDOF extends Segment {
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 2;
	public static final String KENNUNG = "DKDOF";

	public String auftragsidentifikation;
	public String kennzeichenKaufVerkaufTausch;
	public Kontoverbindung2 depot;
	public String isin;
	public String tauschInIsin;
	public String unterkonto;
	public Betrag1 betrag;
	public BDecimal fondsanteile;
	public Preislimit1 preislimit;
	public Calendar terminlimit;
	public KontoverbindungInternational1 abweichendeKontoverbindung;
	public boolean kennzeichenStammverrechnungskonto;
	public String kontoinhaber;
	/**
	 * Nullable so that an unset value can be told apart from false; only a non-null value makes
	 * the trailing elements reach this position.
	 */
	public Boolean gesamtbestand;

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		throw new RuntimeException(StringTable.get(15154));
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
		writeHeader(stream);
		stream.addElementSeperator();
		if (auftragsidentifikation != null && auftragsidentifikation.length() > 0)
			stream.writeString(auftragsidentifikation);
		stream.addElementSeperator();
		stream.writeString(kennzeichenKaufVerkaufTausch);
		stream.addElementSeperator();
		// depot is used without a null check, so it must be set before writing.
		depot.writeGroup(stream);
		stream.addElementSeperator();
		stream.writeString(isin);
		stream.addElementSeperator();
		if (tauschInIsin != null && tauschInIsin.length() > 0)
			stream.writeString(tauschInIsin);
		stream.addElementSeperator();
		if (unterkonto != null && unterkonto.length() > 0)
			stream.writeString(unterkonto);
		stream.addElementSeperator();
		if (betrag != null)
			betrag.writeGroup(stream);
		stream.addElementSeperator();
		if (fondsanteile != null) {
			// The share count is converted with toHBCI and written without escaping; a null or
			// empty result leaves the element empty.
			String fondsanteilsString = fondsanteile.toHBCI();
			if (fondsanteilsString != null && fondsanteilsString.length() > 0)
				stream.writeStringWithoutEscaping(fondsanteilsString);
		}
		stream.addElementSeperator();
		if (preislimit != null)
			preislimit.writeGroup(stream);
		stream.addElementSeperator();
		if (terminlimit != null)
			stream.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(terminlimit));
		stream.addElementSeperator();
		stream.writeBoolean(kennzeichenStammverrechnungskonto);
		// optionalCount is the position of the last trailing element that is set: 1 for
		// abweichendeKontoverbindung, 2 for a non-empty kontoinhaber, 3 for gesamtbestand. For
		// example, if only gesamtbestand is set the count is 3, so three separators follow: two
		// empty elements, then the boolean.
		int optionalCount = 0;
		if (gesamtbestand != null)
			optionalCount = 3;
		else if (kontoinhaber != null && kontoinhaber.length() > 0)
			optionalCount = 2;
		else if (abweichendeKontoverbindung != null)
			optionalCount = 1;
		if (optionalCount > 0) {
			stream.addElementSeperator();
			if (abweichendeKontoverbindung != null)
				abweichendeKontoverbindung.writeGroup(stream);
		}
		if (optionalCount > 1) {
			stream.addElementSeperator();
			// The account holder is written in upper case, and the hbci2dtaus conversion is
			// applied only for segment versions above 2.
			if (kontoinhaber != null)
				stream.writeString(
						(segmentVersion > 2) ? HBCI.hbci2dtaus(kontoinhaber.toUpperCase()) : kontoinhaber.toUpperCase());
		}
		if (optionalCount > 2) {
			stream.addElementSeperator();
			if (gesamtbestand != null)
				stream.writeBoolean(gesamtbestand);
		}
		stream.addSegmentSeperator();
	}
}
