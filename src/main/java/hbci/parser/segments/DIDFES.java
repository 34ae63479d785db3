/*
 * Abstract base for the DIDFES segment family, holding the three values its versions read and
 * write and the supported version range of 1 to 2. parseSegment and writeSegment here only throw
 * HbciParserException naming the segment identifier and version, so each concrete version must
 * override both.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class DIDFES
extends Segment
{

	public static final String GV_KENNUNG = "DFE";
    public static final String KENNUNG = "DIDFES";
	public static final int MIN_VERSION = 1; 
	public static final int MAX_VERSION = 2;
	
	public Integer maximaleAnzahlAuftraege;
	public Integer anzahlSignaturenMin;
	public String sicherheitsklasse;



	public DIDFES() {
		super();
	}
	
    @Override
    public void parseSegment( HbciDataInputStream inputStream )
    throws HbciParserException {
        throw new HbciParserException(StringTable.get(18156) + this.segmentKennung
                + this.segmentVersion);
    }
    
    @Override
    public void writeSegment( HbciDataOutputStream outputStream )
	throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment " + this.segmentKennung
                + this.segmentVersion);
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
