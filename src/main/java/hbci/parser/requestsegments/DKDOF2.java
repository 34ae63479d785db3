/*
 * Version 2 of the fund order segment. Its own writeSegment repeats DKDOF's element layout and
 * appends two more trailing elements, linkKid and versionLinkKid. The same rule as in DKDOF
 * decides how far the optional tail is written, now over five positions.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DKDOF2 extends DKDOF {
	public static final int SEGMENT_VERSION = 2;

	/**
	 * Optional; when set, the written tail reaches at least position 4, and any unset earlier
	 * trailing elements are written empty.
	 */
	public String linkKid;
	public String versionLinkKid;

	/**
	 * Default Constructor
	 */
	public DKDOF2() {
		segmentKennung = StringTable.get(18866);
		segmentVersion = SEGMENT_VERSION;
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
		// The header and this first separator open the segment; each later element gets its own
		// leading separator, even when it stays empty.
		writeHeader(stream); // Segmentkopf:
		stream.addElementSeperator();
		if (auftragsidentifikation != null && auftragsidentifikation.length() > 0)
			stream.writeString(auftragsidentifikation);
		stream.addElementSeperator();
		stream.writeString(kennzeichenKaufVerkaufTausch); // Kennzeichen Kauf/Verkauf
		// Tausch
		stream.addElementSeperator();
		depot.writeGroup(stream);
		stream.addElementSeperator();
		stream.writeString(isin); // Wertpapierbezeichnung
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
		// optionalCount ranges over five trailing positions: 1 abweichendeKontoverbindung, 2
		// non-empty kontoinhaber, 3 gesamtbestand, 4 linkKid, 5 versionLinkKid, and the highest
		// set one wins. With only linkKid set the count is 4, so four separators are written and
		// the first three elements stay empty.
		int optionalCount = 0;
		if (versionLinkKid != null)
			optionalCount = 5;
		else if (linkKid != null)
			optionalCount = 4;
		else if (gesamtbestand != null)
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
			if (kontoinhaber != null)
				stream.writeString(
						(segmentVersion > 2) ? HBCI.hbci2dtaus(kontoinhaber.toUpperCase()) : kontoinhaber.toUpperCase());
		}
		if (optionalCount > 2) {
			stream.addElementSeperator();
			if (gesamtbestand != null)
				stream.writeBoolean(gesamtbestand);
		}
		// linkKid and versionLinkKid have no null check once their position is reached, so a set
		// versionLinkKid also writes whatever linkKid holds.
		if (optionalCount > 3) {
			stream.addElementSeperator();
			stream.writeString(linkKid);
		}
		if (optionalCount > 4) {
			stream.addElementSeperator();
			stream.writeString(versionLinkKid);
		}
		stream.addSegmentSeperator();
	}
}
