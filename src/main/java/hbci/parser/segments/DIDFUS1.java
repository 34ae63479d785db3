/*
 * Reads and writes version 1 of the DFU parameter segment as four elements in fixed order: two
 * integers, a string and a ParameterUmsatzdatenAbfragen1 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterUmsatzdatenAbfragen1;

import app.strings.O;

/**
 * <Version 1>
 * 
 * <Segmentkennungen> <Segmentkennung>DFU</Segmentkennung> </Segmentkennungen>
 * 
 * <Parameter> <MaxAnzWillenserkl>nu..3</MaxAnzWillenserkl>
 * <Anz_benötigter_Signaturen>nu1</Anz_benötigter_Signaturen>
 * <Sicherheitsklasse>an..3</Sicherheitsklasse>
 * <Parameter_Umsatzdaten_Abfragen>Parameter_Umsatzdaten_Abfragen
 * </Parameter_Umsatzdaten_Abfragen> </Parameter>
 */
public class DIDFUS1 extends DIDFUS {
	public static final int VERSION = 1;

	/**
	 * Default constructor
	 */
	public DIDFUS1() {
		segmentKennung = O.a(8332);
		segmentVersion = VERSION;
	}

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
		// All four elements are read without end-of-segment or omission checks, so each must be
		// present in this order.
		maximaleAnzahlAuftraege = stream.readInteger();
		anzahlSignaturenMindestens = stream.readInteger();
		sicherheitsklasse = stream.readString();
		// A new group object is created on each parse and reads the remaining elements itself.
		parameterUmsatzdatenAbfragen = new ParameterUmsatzdatenAbfragen1();
		parameterUmsatzdatenAbfragen.parseGroup(stream);
	}

	/**
	 * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
	 */
	@Override
	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {
		writeHeader(stream);
		stream.addElementSeperator();
		stream.writeInteger(maximaleAnzahlAuftraege);
		stream.addElementSeperator();
		stream.writeInteger(anzahlSignaturenMindestens);
		stream.addElementSeperator();
		stream.writeString(sicherheitsklasse);
		stream.addElementSeperator();
		// parameterUmsatzdatenAbfragen must be set before writing, since it is dereferenced
		// unconditionally.
		parameterUmsatzdatenAbfragen.writeGroup(stream);
		stream.addSegmentSeperator();
	}

	/**
	 * Returns 5 regardless of which fields are set; the writer above emits every element without
	 * consulting it.
	 */
	protected int getLastSetPropertyOrder() {
		return 5;
	}
}
