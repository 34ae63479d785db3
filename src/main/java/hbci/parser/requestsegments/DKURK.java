/*
 * Writes one request segment to an HBCI output stream. writeSegment emits the header, then each
 * field as its own data element in a fixed order, with element separators between them and a
 * segment separator at the end. The class is abstract: a versioned subclass sets the identifier
 * and version that writeHeader emits. Parsing always throws.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Verwendungszweck;

import app.strings.StringTable;

public abstract class DKURK extends Segment {
	
	public static final String KENNUNG = "DKURK";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	
	public Kontoverbindung3 kontoverbindungAuftraggeber;
	public Kontoverbindung2 kontoverbindungEmpfaenger;
	public String name1;
	public String name2;
	public Betrag1 betrag = new Betrag1();
	/**
	 * The value -1 marks a key as unset. writeSegment writes textschluessel as it is, but skips
	 * textschluesselErgaenzung while it is still -1.
	 */
	public int textschluessel = -1;
	public int textschluesselErgaenzung = -1;
	public Verwendungszweck verwendungszweck = new Verwendungszweck();
	
	
	@Override
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		// Parsing fails with an unchecked exception that names the segment identifier and version.
		throw new RuntimeException(StringTable.get(12550) + this.segmentKennung + this.segmentVersion);
	}
	
	
	@Override
	public void writeSegment(HbciDataOutputStream outputStream) throws HbciParserException {
		writeHeader(outputStream);
		outputStream.addElementSeperator();
		
		this.kontoverbindungAuftraggeber.writeGroup(outputStream);
		outputStream.addElementSeperator();
		
		this.kontoverbindungEmpfaenger.writeGroup(outputStream);
		outputStream.addElementSeperator();
		
		outputStream.writeString(HBCI.hbci2dtaus(this.name1).toUpperCase());
		outputStream.addElementSeperator();
		
		// If name2 is null, its element is left empty, but the separator is still written so that
		// betrag and the later elements keep their positions.
		if (this.name2 != null) outputStream.writeString(HBCI.hbci2dtaus(this.name2).toUpperCase());
		outputStream.addElementSeperator();
		
		this.betrag.writeGroup(outputStream);
		outputStream.addElementSeperator();
		
		outputStream.writeInt(this.textschluessel);
		outputStream.addElementSeperator();
		
		if (this.textschluesselErgaenzung > -1) outputStream.writeInt(this.textschluesselErgaenzung);
		outputStream.addElementSeperator();
		
		// No separator follows the purpose group, because it is the last element before the
		// segment terminator.
		if (this.verwendungszweck != null) this.verwendungszweck.writeGroup(outputStream);
		
		outputStream.addSegmentSeperator();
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
