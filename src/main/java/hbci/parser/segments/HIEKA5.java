/*
 * Parses version 5 of the HIEKA segment by running the inherited HIEKA3 block parsers around three
 * optional statement fields, which are read in between; the constructor fixes the version and
 * takes the identifier from the string table.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

import app.strings.StringTable;

public class HIEKA5 extends HIEKA3 {

	public static final int VERSION = 5;

	//Kontoauszugsdaten
	public HbciDate erstellungsdatum;
	public int kontoauszugsjahr;
	public String kontoauszugsnummer;

	public HIEKA5() {
		segmentVersion = VERSION;
		segmentKennung = StringTable.get(5572);
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		parseBlock2to3(stream);

		// Each of elements 4 to 6 is read only when the stream reports it present; otherwise the
		// field keeps null or 0. The reads must stay between the inherited blocks, because each
		// call consumes the next element.
		if (!stream.nextElementOmitted())
			erstellungsdatum = stream.readDate();// 4

		if (!stream.nextElementOmitted())
			kontoauszugsjahr = stream.readInt();// 5

		if (!stream.nextElementOmitted())
			kontoauszugsnummer = stream.readString();// 6

		parseBlock8to10(stream);
		parseBlock11to15(stream);
		parseBlock16to16(stream);
	}

}
