/*
 * Base for a request segment. writeSegment writes only the header and the account group and no
 * segment separator, so a version subclass must append its optional elements and close the
 * segment.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

public class DKFAF extends Segment {
	public static final int MIN_VERSION = 2;
	public static final int MAX_VERSION = 2;
	public static final String KENNUNG = "DKFAF";
	
	public Kontoverbindung3 kontoverbindung;
	
	public String isin = null;
	public Boolean kontenOhneBestandAnzeigen = null;
	/**
	 * A value of -1 marks the limit as unset; DKFAF2 checks for this value.
	 */
	public int maximaleAnzahlEintraege = -1;
	public String aufsetzpunkt = null;
	
	@Override
	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
		throw new RuntimeException(StringTable.get(4657));
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {
		writeHeader(stream);
		stream.addElementSeperator();
		kontoverbindung.writeGroup(stream);
	}
}
