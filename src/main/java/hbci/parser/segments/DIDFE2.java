/*
 * Extends the version 1 segment with three further trailing elements, read after everything DIDFE1
 * parses: an ex-ante document kept as raw bytes, a list of up to ten strings and a list of up to
 * thirty Zielmarktdaten groups.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Zielmarktdaten;

import java.util.Vector;

import app.strings.StringTable;

public class DIDFE2
extends DIDFE1
{

	public static final int VERSION = 2;
	
    public byte[] exAntePdf;
	
    public Vector erlaeuterungen;
    public Vector zielMarktDaten;
	
	public DIDFE2() {
		super();
		// Overwrites the identifier and version that DIDFE1's constructor set.
		this.segmentKennung = StringTable.get(19020);
		this.segmentVersion = VERSION;
	}

    
    @Override
    public void parseSegment( HbciDataInputStream inputStream )
    throws HbciParserException {
		
        super.parseSegment( inputStream );

        // ---- struct name = ex ante information
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted()) {
        	// The whole binary element is copied into a byte array.
        	this.exAntePdf = inputStream.readBin().copyFullStreamToByteArray();
        }
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted()) {
        	this.erlaeuterungen = new Vector();
        	// finde erst alle Einträge
        	
        	int i = 0;
        	// Reads at most 10 entries, stopping earlier at the end of the group; omitted entries
        	// count toward the limit but add nothing.
        	while(inputStream.endOfGroup() == false && i < 10) {
        		i++;
        		if(!inputStream.nextElementOmitted())
        			this.erlaeuterungen.addElement( inputStream.readString() );		        
        	}
        }
                
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted()) {
        	this.zielMarktDaten = new Vector();
        	// Same pattern for the Zielmarktdaten groups, capped at 30 and stopping at the end of
        	// the segment rather than the group.
        	int i = 0;
        	// finde erst alle Einträge
        	while(inputStream.endOfSegment() == false && i < 30) {
        		i++;
        		if(!inputStream.nextGroupOmitted()) {
        			Zielmarktdaten zielmarktdaten = new Zielmarktdaten();
        			zielmarktdaten.parseGroup(inputStream);
        			this.zielMarktDaten.addElement( zielmarktdaten );
        		}
        	}
        }
	}
}
