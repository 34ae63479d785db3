/*
 * Abstract base that collects account groups and writes each one after the header as its own
 * element. writeSegment adds no segment terminator, so subclasses call it and then close the
 * segment or append their own elements first. Parsing is unsupported and throws.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import java.util.Vector;

import app.strings.O;

public abstract class HKSPA extends Segment
        {
	public static final int			MIN_VERSION	= 1;
	public static final int			MAX_VERSION	= 2;
	public static final String		KENNUNG			= "HKSPA";
	/**
	 * A raw Vector that addKontoverbindung creates on first use; while it is null, only the header
	 * is written.
	 */
	public Vector kontoverbindungen;


	@Override
	public void parseSegment( HbciDataInputStream input) throws HbciParserException 
        {
		throw new RuntimeException( O.a( 19377 ) );
	}

	
        public void addKontoverbindung ( Kontoverbindung ko )
        {
		if (this.kontoverbindungen == null )
			this.kontoverbindungen = new Vector();
		this.kontoverbindungen.addElement( ko );
	}

        @Override
        public void writeSegment( HbciDataOutputStream output ) throws HbciParserException
        {
		this.writeHeader( output );
		
		// The null test in the loop condition lets writing go ahead when no account was ever
		// added.
		for ( int i = 0; this.kontoverbindungen != null && i < this.kontoverbindungen.size(); i++ ) 
                {
			Kontoverbindung ko = (Kontoverbindung) this.kontoverbindungen.elementAt( i );
			// A null entry is skipped together with its separator, so it leaves no empty element.
			if (ko != null) 
                        {
				output.addElementSeperator();
				ko.writeGroup( output );
			}
		}
	}

        }
