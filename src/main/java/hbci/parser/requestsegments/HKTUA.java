/*
 * Abstract base that writes a fixed sequence of elements: two account groups, up to two
 * upper-cased names, an amount, a key and its supplement, a purpose, a date and an order id.
 * Subclasses set only the identifier and version, and segmentVersion decides how the names are
 * converted. Parsing throws.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;

import java.util.Calendar;

import app.strings.O;

public abstract class HKTUA extends Segment
        {
	public static final int		MIN_VERSION		= 2;
	public static final int		MAX_VERSION		= 4;

	public static final String	KENNUNG					= "HKTUA";

	/**
	 * Both account groups, name1 and betrag are dereferenced without null checks, so they must be
	 * set before writing.
	 */
	public Kontoverbindung		kontoverbindungAuftraggeber;
	public Kontoverbindung		kontoverbindungEmpfaenger;
	public String				name1;
	public String				name2;
	public Betrag1				betrag;

	/**
	 * textschluessel is written whatever its value, so it has to be set; the supplement is left
	 * blank while it is -1.
	 */
	public int					textschluessel			= -1;
	public int					textschluesselErgaenzung = -1;

	public Verwendungszweck		verwendungszweck;
	
	public Calendar				ausfuehrungsdatum;
	public String				auftragsidentifikation;

	@Override
	public void parseSegment( HbciDataInputStream input ) throws HbciParserException 
        {
		throw new RuntimeException( O.a( 2896 ) );
	}

        @Override
        public void writeSegment( HbciDataOutputStream output ) throws HbciParserException
           {
		this.writeHeader( output);
		output.addElementSeperator();
		// Each slot is followed by a separator even when it is empty, so every element keeps a
		// fixed position.
		this.kontoverbindungAuftraggeber.writeGroup( output );
		output.addElementSeperator();
		this.kontoverbindungEmpfaenger.writeGroup( output );
		output.addElementSeperator();
		// from version 3 on the names are converted to the DTAUS character set
		output.writeString( this.segmentVersion>2 
                ? HBCI.hbci2dtaus(this.name1.toUpperCase()) 
                : this.name1.toUpperCase() );
		output.addElementSeperator();
		// A null name2 leaves an empty slot, and the separators around it keep later elements in
		// place.
		if (this.name2!=null)
			output.writeString( this.segmentVersion>2 
                            ?  HBCI.hbci2dtaus(this.name2.toUpperCase())
                            : this.name2.toUpperCase() );
		output.addElementSeperator();
		this.betrag.writeGroup( output );
		output.addElementSeperator();
		output.writeInt(this.textschluessel);
		output.addElementSeperator();
		if (this.textschluesselErgaenzung>-1)
			output.writeInt(this.textschluesselErgaenzung);
		output.addElementSeperator();
		// A null purpose leaves its slot empty.
		if( this.verwendungszweck!= null)
			this.verwendungszweck.writeGroup( output);
		output.addElementSeperator();
		
		// The date and the order id are written without escaping, unlike the names.
		output.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat( this.ausfuehrungsdatum));

		output.addElementSeperator();
		output.writeStringWithoutEscaping( this.auftragsidentifikation);
		output.addSegmentSeperator();
	}
        }
