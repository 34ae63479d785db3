/*
 * Abstract base for the DFU parameter segment, holding the order limit, signature count, security
 * class and query parameters shared by its versions. The supported version range is exactly 1.
 * Parsing and writing both throw here, so DIDFUS1 must supply them.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterUmsatzdatenAbfragen;

import app.strings.O;

/**
 * <Segmentkennungen> <Segmentkennung>DFU</Segmentkennung> </Segmentkennungen>
 * 
 * <Parameter> <Segmentreferenz>HISPAS</Segmentreferenz> <DFUAnzahl>?
 * DFUIdent</DFUAnzahl> </Parameter>
 */
public abstract class DIDFUS extends Segment {

	public static final int MIN_VERSION = 1;
	/**
	 * Die letzte noch unterstützte Version dieses Segments.
	 */
	public static final int MAX_VERSION = 1;
	public static final String KENNUNG = "DIDFUS";
	public static final String GV_KENNUNG = "DFU";

	// metadata
	public Integer maximaleAnzahlAuftraege = null;
	public Integer anzahlSignaturenMindestens = null;
	public String sicherheitsklasse = null;
	public ParameterUmsatzdatenAbfragen parameterUmsatzdatenAbfragen = null;

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
		// Reached only when a subclass does not override parsing; the message is completed with
		// the segment identifier and version.
		throw new HbciParserException(
				O.a(16341)
						+ segmentKennung + segmentVersion);
	}

	/**
	 * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
	 */
	@Override
	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {
		// The write path fails the same way, naming the identifier and version.
		throw new HbciParserException(
				"Method writeSegment() not implemented for Segment "
						+ segmentKennung + segmentVersion);
	}

	/**
	 * @see hbci.parser.Segment#getMinVersion()
	 */
	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}

	/**
	 * @see hbci.parser.Segment#getMaxVersion()
	 */
	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}
}
