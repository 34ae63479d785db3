/*
 * Base for the HKSUB versions 2 to 6, holding the record that subclasses write as binary data.
 * Parsing throws an exception naming the identifier and version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.O;

public class HKSUB extends Segment
        {
	public static final int	MIN_VERSION	= 2;
	public static final int	MAX_VERSION	= 6;

	public static final String	KENNUNG = "HKSUB";

	/**
	 * Passed to writeBinary by the subclasses that override writeSegment.
	 */
	public String				dtaDatensatz;

	@Override
	public void parseSegment( HbciDataInputStream input ) throws HbciParserException 
        {
		throw new RuntimeException( O.a( 18537 )+this.segmentKennung+this.segmentVersion );
	}
        
        }
