/*
 * Abstract base for the DFS parameter segment, holding the shared fields and the supported version
 * range 1 to 2. Its own parse and write both throw, so only a version subclass such as DIDFSS1 or
 * DIDFSS2 can actually be read or written.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterFondssuche;

import app.strings.O;

/**
 * <Segmentkennungen> <Segmentkennung>DFS</Segmentkennung>
 * </Segmentkennungen>
 * 
 * <Parameter> <Segmentreferenz>HISPAS</Segmentreferenz> <DFSAnzahl>?
 * DFSIdent</DFSAnzahl> </Parameter>
 */
public abstract class DIDFSS extends Segment {

	public static final int MIN_VERSION = 1;
	/**
	 * Die letzte noch unterstützte Version dieses Segments.
	 */
	public static final int MAX_VERSION = 2;
	public static final String KENNUNG = "DIDFSS";
	public static final String GV_KENNUNG = "DFS";

	// metadata
	public Integer maximaleAnzahlAuftraege = null;
	public Integer anzahlZulaessigerSignaturen = null;
	public String sicherheitsklasse = null;
	public ParameterFondssuche parameter = null;

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
		// Reached only when a version subclass does not override parsing; the message ends with
		// the segment identifier and version.
		throw new HbciParserException(
				O.a(16058)
						+ segmentKennung + segmentVersion);
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {
		throw new HbciParserException(
				"Method writeSegment() not implemented for Segment "
						+ segmentKennung + segmentVersion);
	}

	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}

	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}
}
