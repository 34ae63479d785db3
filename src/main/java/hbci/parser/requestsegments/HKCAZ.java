/*
 * Abstract base holding the request fields of this segment. The versioned subclass fills them by
 * parsing and writes them back, while the methods here only throw a checked HbciParserException
 * that names the segment identifier and version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;

import java.util.Calendar;

import app.strings.StringTable;

public abstract class HKCAZ extends Segment {

	public static final String KENNUNG = "HKCAZ";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	
	public KontoverbindungInternational1 kontoverbindungInternational;
	public String unterstuetzteCamtMessages;
	/**
	 * Boxed types let null mean an absent element, and the subclass relies on this to decide which
	 * optional elements to write.
	 */
	public Boolean alleKonten;
	public Calendar vonDatum;
	public Calendar bisDatum;
	public Integer maxAnzahlEintraege;
	public String aufsetzpunkt;
	
	
	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + this.segmentKennung + this.segmentVersion);
	}
	

	@Override
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		throw new HbciParserException(StringTable.get(2809) + 
				this.segmentKennung + this.segmentVersion);
	}

}
