/*
 * Reads version 2 of this segment by first running the inherited version 1 parse, then up to three
 * optional trailing elements: a binary document copied into a byte array, a list of at most ten
 * strings, and a list of at most thirty Zielmarktdaten groups. Each of these fields stays null
 * when the segment has already ended or its element is omitted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Zielmarktdaten;

import java.util.Vector;

import app.strings.StringTable;

public class DIDPF2 extends DIDPF1 {

	public static final int VERSION = 2;

	{
		segmentKennung = StringTable.get(13182);
		segmentVersion = VERSION;
	}

	public byte[] exAntePdf;
	public Vector erlaeuterungen;
	public Vector zielMarktDaten;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		super.parseSegment(in);

		if (!in.endOfSegment() && !in.nextElementOmitted()) {
			exAntePdf = in.readBin().copyFullStreamToByteArray();
		}

		if (!in.endOfSegment() && !in.nextElementOmitted()) {
			erlaeuterungen = new Vector();

			int tmp = 0;

			// The counter counts loop passes, not stored strings, so omitted entries also use up
			// one of the ten slots.
			while (!in.endOfGroup() && tmp < 10) {
				tmp++;

				if (!in.nextElementOmitted()) {
					erlaeuterungen.addElement(in.readString());
				}
			}
		}

		if (!in.endOfSegment() && !in.nextElementOmitted()) {
			zielMarktDaten = new Vector();

			int tmp = 0;

			while (!in.endOfSegment() && tmp < 30) {
				tmp++;

				if (!in.nextGroupOmitted()) {
					Zielmarktdaten elem = new Zielmarktdaten();
					elem.parseGroup(in);
					zielMarktDaten.addElement(elem);
				}
			}
		}
	}
}
