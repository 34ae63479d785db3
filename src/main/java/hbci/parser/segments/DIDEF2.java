/*
 * Extends the version-1 layout with three trailing elements, all parsed after everything DIDEF1
 * reads. These are a binary element read with readBin and stored as a byte array, up to 10 text
 * entries and up to 30 repeated Zielmarktdaten groups.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Zielmarktdaten;

import java.util.Vector;

import app.strings.O;

// Segmentversion 2
public class DIDEF2 extends DIDEF1 {
	
	public static final int VERSION = 2;
	
	public byte[] exAntePdf;
	public Vector erlaeuterungen;
	public Vector zielMarktDaten;
	
	
	public DIDEF2() {
		super();
		segmentKennung = O.a(3524);
		segmentVersion = VERSION;
	}


	@Override
	public void parseSegment(HbciDataInputStream backend) throws HbciParserException {
		super.parseSegment(backend);
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) exAntePdf = backend.readBin().copyFullStreamToByteArray();
		// Both Vectors are created only when their element is present, so null means absent. Each
		// loop counter includes omitted entries, so at most 10 and 30 positions are examined.
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) {
			erlaeuterungen = new Vector();
			int i=0;
			while(!backend.endOfGroup() && i<10) {
				i++;
				if(!backend.nextElementOmitted()) {
					String text = backend.readString();
					erlaeuterungen.addElement(text);
				}
			}
		}
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) {
			zielMarktDaten = new Vector();
			int i=0;
			while(!backend.endOfSegment() && i<30) {
				i++;
				if(!backend.nextGroupOmitted()) {
					Zielmarktdaten einzelnerZielMarkt = new Zielmarktdaten();
					einzelnerZielMarkt.parseGroup(backend);
					zielMarktDaten.addElement(einzelnerZielMarkt);
				}
			}
		}	
	}
}
