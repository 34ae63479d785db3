/*
 * Version 1 of HIEKPS: it reads and writes its four elements in one fixed order.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterkontoauszugPdf1;

import app.strings.StringTable;

public class HIEKPS1 extends HIEKPS {

	public final static int VERSION = 1;

	public HIEKPS1() {
		segmentKennung = StringTable.get(14539);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// The elements are read in stream order. The group is created as the version-1 PDF
		// parameter type and then parses itself from the stream.
		maximaleAnzahlAuftraege = new Integer(stream.readInt());
		anzahlSignaturenMin = new Integer(stream.readInt());
		sicherheitsklasse = stream.readString();
		parameterKontoAuszugPdf = new ParameterkontoauszugPdf1();
		parameterKontoAuszugPdf.parseGroup(stream);
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
		// Writing mirrors the parse order: the header, then each element after an element
		// separator, the group writing itself, and a closing segment separator. Swapping any two
		// calls would misplace fields for a reader that parses in the same order.
		writeHeader(stream);
		stream.addElementSeperator();
		stream.writeInt(maximaleAnzahlAuftraege);
		stream.addElementSeperator();
		stream.writeInt(anzahlSignaturenMin);
		stream.addElementSeperator();
		stream.writeString(sicherheitsklasse);
		stream.addElementSeperator();
		parameterKontoAuszugPdf.writeGroup(stream);
		stream.addSegmentSeperator();
	}
	
	protected int getLastSetPropertyOrder() {
		return 5;
	}
}
