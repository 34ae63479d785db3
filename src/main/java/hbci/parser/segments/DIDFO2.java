/*
 * Version 2 parses everything DIDFO1 handles through the inherited parseSegment, then up to three
 * trailing optional elements: a binary block copied into a byte array, a group of at most ten
 * strings, and at most thirty Zielmarktdaten groups. Each trailing field stays null when the
 * segment ends first or its slot is empty.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Zielmarktdaten;

import java.util.Vector;

import app.strings.StringTable;

public class  DIDFO2
	extends DIDFO1
{
	public static final int VERSION = 2;

	public DIDFO2()
	{
		super();
		segmentKennung = StringTable.get(16797);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream)
		throws HbciParserException
	{
		super.parseSegment(stream);
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			exAntePdf = stream.readBin().copyFullStreamToByteArray();
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			erlaeuterungen = new Vector();
			// Stops at the end of the group, not the segment, so only this element's repeats are
			// taken.
			for(int i=0;stream.endOfGroup()==false&&i<10;i++)
			{
				if(stream.nextElementOmitted()==false)
				{
					erlaeuterungen.addElement(stream.readString());
				}
			}
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			zielMarktDaten = new Vector();
			for(int i=0;stream.endOfSegment()==false&&i<30;i++)
			{
				if(stream.nextGroupOmitted()==false)
				{
					Zielmarktdaten zielmarktdatenNew = new Zielmarktdaten();
					zielmarktdatenNew.parseGroup(stream);
					zielMarktDaten.addElement(zielmarktdatenNew);
				}
			}
		}
	}

	public byte[] exAntePdf;
	public Vector erlaeuterungen;
	public Vector zielMarktDaten;
}
