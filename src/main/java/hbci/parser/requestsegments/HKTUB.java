/*
 * Abstract base that writes an account group, an optional date range, an optional entry limit and
 * an optional aufsetzpunkt. Every slot keeps its separator even when empty, so positions stay
 * fixed. Subclasses set only identifier and version. Parsing throws.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import java.util.Calendar;

import app.strings.O;

public abstract class HKTUB extends Segment
        {
	public static final int	MIN_VERSION	= 1;
	public static final int	MAX_VERSION	= 3;

	public static final String KENNUNG = "HKTUB";

	/**
	 * Required: writeSegment dereferences it without a null check.
	 */
	public Kontoverbindung kontoverbindungAuftraggeber;
	
	/**
	 * Both dates are optional, and a null one leaves its slot empty.
	 */
	public Calendar vonDatum;
	public Calendar bisDatum;

	/** -1 = keine Obergrenze */
	public int maximaleAnzahlEintraege = -1;

	public String aufsetzpunkt=null;

	@Override
	public void parseSegment( HbciDataInputStream input ) throws HbciParserException {
		throw new RuntimeException( O.a( 2902 ) );
	}

	@Override
	public void writeSegment( HbciDataOutputStream output )
            throws HbciParserException
            {
		this.writeHeader( output );
		output.addElementSeperator();

		// Written before any optional element, so a missing account stops writing here with an
		// exception.
		this.kontoverbindungAuftraggeber.writeGroup( output );

		output.addElementSeperator();
		if (this.vonDatum!=null)
			output.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat( this.vonDatum ));
		output.addElementSeperator();
		if (this.bisDatum!=null)
			output.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat( this.bisDatum ));
		output.addElementSeperator();
		// A limit of 0 is still written, because only -1 and below are skipped.
		if (this.maximaleAnzahlEintraege>-1) 
                    output.writeInt( this.maximaleAnzahlEintraege );
		output.addElementSeperator();
		// An empty string is treated like null and leaves the final slot blank, as in HKSAL5.
		if (this.aufsetzpunkt != null && this.aufsetzpunkt.length()>0) 
                    output.writeString( this.aufsetzpunkt );
		
		output.addSegmentSeperator();
	}
        
        }
