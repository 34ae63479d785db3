/*
 * Version 1 of DIDFES: parses three elements in order and writes them back after the header, each
 * preceded by a separator and followed at the end by the segment terminator.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIDFES1
extends DIDFES
{

	public static final int VERSION = 1;
	
	public DIDFES1() {
		super();
		this.segmentKennung = StringTable.get(776);
		this.segmentVersion = VERSION;
	}

    @Override
    public void parseSegment( HbciDataInputStream inputStream )
    throws HbciParserException {

    	// There are no end-of-segment or omission checks, so all three elements must be present.
    	this.maximaleAnzahlAuftraege = inputStream.readInteger();
    	this.anzahlSignaturenMin = inputStream.readInteger();
    	this.sicherheitsklasse = inputStream.readString();

    }
    
    @Override
    public void writeSegment( HbciDataOutputStream outputStream )
    throws HbciParserException {
        
        writeHeader( outputStream );
        
        outputStream.addElementSeperator();

        outputStream.writeInteger(this.maximaleAnzahlAuftraege);
        
        outputStream.addElementSeperator();
        
        outputStream.writeInteger(this.anzahlSignaturenMin);
        
        outputStream.addElementSeperator();
        
        outputStream.writeString( this.sicherheitsklasse );
        
        outputStream.addSegmentSeperator();
        
    }

    /**
     * Fixed at 4: the header plus the three elements, counted as in DIDFE1's position numbering.
     */
    protected int getLastSetPropertyOrder()
    {
        return 4;
    }
    
}
