/*
 * Writes a version-3 segment: header, optional account group, the flag, then up to three optional
 * trailing elements. Trailing elements are written only up to the last one that holds a value, so
 * unused slots at the end add no separators.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung1;

import app.strings.O;

public class HKSAL3 extends HKSAL 
        {
	private static final int	VERSION	= 3;
	public Kontoverbindung1		kontoverbindungAuftraggeber;
	public String				kontowaehrung;

	public HKSAL3() 
        {
		this.segmentKennung = O.a( 11418 );
		this.segmentVersion = VERSION;
	}

	@Override
	public void writeSegment( HbciDataOutputStream output ) throws HbciParserException 
        {
		this.writeHeader( output );
		output.addElementSeperator();
		// A null account still keeps its slot, because the separators on both sides are written
		// either way.
		if ( this.kontoverbindungAuftraggeber != null )
			this.kontoverbindungAuftraggeber.writeGroup( output );
		output.addElementSeperator();
		output.writeBoolean( this.alleKonten );

		// number of optional trailing data elements that have to be written
		int maxDe = ( this.aufsetzpunkt != null ? 3 : this.maximaleAnzahlEintraege > 0 ? 2 : this.kontowaehrung != null ? 1 : 0 );
		// For example, with aufsetzpunkt null, maximaleAnzahlEintraege 10 and kontowaehrung null,
		// maxDe is 2: the currency slot is written empty, 10 follows, and the third block is
		// skipped.
		int filledDe   = 0;

		if (maxDe>0) 
                    {
			output.addElementSeperator();
			if (this.kontowaehrung != null) 
                            {
				output.writeStringWithoutEscaping( this.kontowaehrung );
			} 
			// The slot counts as filled even when the currency is null, so later slots stay in
			// position.
			filledDe = 1;
                        }
		if (maxDe>filledDe) 
                    {
			output.addElementSeperator();
			// If a set aufsetzpunkt forces this slot while the count is 0, the 0 is written,
			// because this test is -1 rather than the 0 used for maxDe.
			if (this.maximaleAnzahlEintraege>-1) 
                            {
				output.writeInt( this.maximaleAnzahlEintraege );
			}
			filledDe++;
		}
		if (maxDe>filledDe) 
                    {
			output.addElementSeperator();
			if (this.aufsetzpunkt != null) 
                        output.writeString( this.aufsetzpunkt );
		}
		output.addSegmentSeperator();
	}
        

        }
