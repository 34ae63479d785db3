/*
 * Reads and writes version 1 of the DFS parameter segment as four elements in fixed order: two
 * integers, a string and a ParameterFondssuche1 group. DIDFSS2 inherits both methods unchanged and
 * differs only in its identifier and version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterFondssuche1;

import app.strings.O;

/**
 * <Version 1>
 * 
 * <Segmentkennungen> <Segmentkennung>DFS</Segmentkennung> </Segmentkennungen>
 * 
 * <Parameter> <MaxAnzWillenserkl>nu..3</MaxAnzWillenserkl>
 * <Anz_benötigter_Signaturen>nu1</Anz_benötigter_Signaturen>
 * <Sicherheitsklasse>an..3</Sicherheitsklasse>
 * <Parameter_Fondssuche>Parameter_Fondssuche</Parameter_Fondssuche>
 * </Parameter>
 */
public class DIDFSS1 extends DIDFSS {
	public static final int VERSION = 1;

	/**
	 * Default constructor
	 */
	public DIDFSS1() {
		segmentKennung = O.a(16661);
		segmentVersion = VERSION;
	}

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
		// No omission or end-of-segment checks are made, so all four elements must be present in
		// this order.
		maximaleAnzahlAuftraege = stream.readInteger();
		anzahlZulaessigerSignaturen = stream.readInteger();
		sicherheitsklasse = stream.readString();
		parameter = new ParameterFondssuche1();
		parameter.parseGroup(stream);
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
		stream.writeInteger(anzahlZulaessigerSignaturen);
		stream.addElementSeperator();
		stream.writeString(sicherheitsklasse);
		stream.addElementSeperator();
		// parameter must be non-null here; otherwise this call throws a NullPointerException.
		parameter.writeGroup(stream);
		stream.addSegmentSeperator();
	}

	/**
	 * Returns 5 whatever fields are set; writeSegment above writes all elements unconditionally
	 * and does not consult it.
	 */
	protected int getLastSetPropertyOrder() {
		return 5;
	}
}
