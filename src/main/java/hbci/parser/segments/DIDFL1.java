/*
 * Reads and writes version 1 of the DIDFL segment, filling fields inherited from DIDFL.
 * parseSegment takes elements strictly in wire order: the two mandatory ones are read
 * unconditionally, and each optional one only while the segment has not ended and its slot is not
 * empty. writeSegment emits the same order after the header and asks getLastSetPropertyOrder where
 * to stop, so unset trailing slots add no separators. The position numbers in
 * getLastSetPropertyOrder and the counter in writeSegment must stay aligned.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Boersenkurs1;
import hbci.parser.groups.Fondsangaben1;
import hbci.parser.groups.KontoverbindungInternational1;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Each optional field left null is either skipped on write or written as an empty slot, depending
 * on whether a later field is set.
 */
public class  DIDFL1
	extends DIDFL
{
	public static final int VERSION = 1;

	/**
	 * Sets the segment identifier from the string table and the version number used in the header.
	 */
	public DIDFL1()
	{
		super();
		segmentKennung = StringTable.get(17263);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream)
		throws HbciParserException
	{
		// Mandatory first element, read without any end-of-segment or omission check.
		erneutesSendenErforderlich = stream.readBooleanObject();
		// Every optional element uses this guard: nothing is read once the segment is exhausted,
		// and the field stays as it was (null on a fresh instance) when its slot is empty.
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			auftragsidentifikation = stream.readString();
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			ordernummer = stream.readString();
		}
		// Read unconditionally, so the segment must contain this element.
		kennzeichenKaufVerkaufTausch = stream.readString();
		// Created even when no fund data follows, so after parsing fondsangaben is never null and
		// getLastSetPropertyOrder returns at least 6.
		fondsangaben = new Vector();
		// At most two fund-data groups; an empty slot counts toward the two but adds nothing, so
		// an empty first slot and a filled second one give a vector of size 1.
		for(int i=0;stream.endOfSegment()==false&&i<2;i++)
		{
			if(stream.nextElementOmitted()==false)
			{
				Fondsangaben1 fondsangabenNew = new Fondsangaben1();
				fondsangabenNew.parseGroup(stream);
				fondsangaben.addElement(fondsangabenNew);
			}
		}
		// Composite groups use nextGroupOmitted instead of nextElementOmitted.
		if(stream.endOfSegment()==false&&stream.nextGroupOmitted()==false)
		{
			ruecknahmepreis = new Boersenkurs1();
			ruecknahmepreis.parseGroup(stream);
		}
		if(stream.endOfSegment()==false&&stream.nextGroupOmitted()==false)
		{
			ausgabepreis = new Boersenkurs1();
			ausgabepreis.parseGroup(stream);
		}
		if(stream.endOfSegment()==false&&stream.nextGroupOmitted()==false)
		{
			betragDerTransaktion = new Betrag1();
			betragDerTransaktion.parseGroup(stream);
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			fondsanteile = stream.readFloat();
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			preislimitWert = stream.readFloat();
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			// The date text is converted by strToDate; writeSegment turns it back with
			// fromCalendarToDat.
			terminlimit = HbciStringUtils.strToDate(stream.readString());
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			gesamtbestand = stream.readBooleanObject();
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			kennzeichenStammverrechnungskonto = stream.readBooleanObject();
		}
		if(stream.endOfSegment()==false&&stream.nextGroupOmitted()==false)
		{
			abweichendeKontoverbindung = new KontoverbindungInternational1();
			abweichendeKontoverbindung.parseGroup(stream);
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			kontoinhaber = stream.readString();
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			institutsname = stream.readString();
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			ausgabeaufschlagAufRuecknahmepreis = stream.readFloat();
		}
		if(stream.endOfSegment()==false&&stream.nextElementOmitted()==false)
		{
			gegenwertInEuro = stream.readFloat();
		}
	}

	@Override
	public void writeSegment(HbciDataOutputStream stream)
		throws HbciParserException
	{
		writeHeader(stream);
		// A separator comes before each element, so the number of separators fixes each element's
		// position.
		stream.addElementSeperator();
		stream.writeBooleanObject(erneutesSendenErforderlich);
		stream.addElementSeperator();
		// auftragsidentifikation and ordernummer always occupy a slot, written empty when null,
		// which is why getLastSetPropertyOrder does not list them.
		if(auftragsidentifikation!=null)
		{
			stream.writeString(auftragsidentifikation);
		}
		stream.addElementSeperator();
		if(ordernummer!=null)
		{
			stream.writeString(ordernummer);
		}
		stream.addElementSeperator();
		stream.writeString(kennzeichenKaufVerkaufTausch);
		// optional elements are only written up to the last one that is set
		boolean hasNextObject = getLastSetPropertyOrder()>5;
		// Positions 1 to 5 are the header and the four elements already written; each block below
		// raises the counter to its own position and continues only while a later position holds a
		// value. Example: with only fondsangaben and preislimitWert (11) set, blocks 6 to 11 are
		// written and the check at 11 stops output before terminlimit.
		int objectCounter = 5;
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			// The first group needs no separator because the one above already opened its slot.
			if(fondsangaben!=null)
			{
				for(int i=0;fondsangaben!=null&&i<fondsangaben.size();i++)
				{
					Group customer = (Group) fondsangaben.elementAt(i);
					if(customer!=null)
					{
						if(i>0)
						{
							stream.addElementSeperator();
						}
						customer.writeGroup(stream);
					}
				}
			}
			// Pads fund data to two slots: size 0 or 1 leaves max at 1 and adds one separator,
			// size 2 gives 1-(2-1)=0 and adds none.
			int max = 1;
			if(fondsangaben!=null&&fondsangaben.size()>1)
			{
				max-=fondsangaben.size()-1;
			}
			for(;max>0;max--)
			{
				stream.addElementSeperator();
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(ruecknahmepreis!=null)
			{
				ruecknahmepreis.writeGroup(stream);
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(ausgabepreis!=null)
			{
				ausgabepreis.writeGroup(stream);
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(betragDerTransaktion!=null)
			{
				betragDerTransaktion.writeGroup(stream);
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(fondsanteile!=null)
			{
				stream.writeString(fondsanteile.toHBCI());
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(preislimitWert!=null)
			{
				stream.writeString(preislimitWert.toHBCI());
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(terminlimit!=null)
			{
				stream.writeString(HbciStringUtils.fromCalendarToDat(terminlimit));
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(gesamtbestand!=null)
			{
				stream.writeBooleanObject(gesamtbestand);
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(kennzeichenStammverrechnungskonto!=null)
			{
				stream.writeBooleanObject(kennzeichenStammverrechnungskonto);
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(abweichendeKontoverbindung!=null)
			{
				abweichendeKontoverbindung.writeGroup(stream);
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(kontoinhaber!=null)
			{
				stream.writeString(kontoinhaber);
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(institutsname!=null)
			{
				stream.writeString(institutsname);
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(ausgabeaufschlagAufRuecknahmepreis!=null)
			{
				stream.writeString(ausgabeaufschlagAufRuecknahmepreis.toHBCI());
			}
		}
		if(hasNextObject)
		{
			stream.addElementSeperator();
			objectCounter++;
			hasNextObject = getLastSetPropertyOrder()>objectCounter;
			if(gegenwertInEuro!=null)
			{
				stream.writeString(gegenwertInEuro.toHBCI());
			}
		}
		stream.addSegmentSeperator();
	}

	/**
	 * Scans from the end and returns the position of the last non-null optional field, or 5 when
	 * none is set.
	 */
	protected int getLastSetPropertyOrder()
	{
		if(gegenwertInEuro!=null)
		{
			return 19;
		}
		if(ausgabeaufschlagAufRuecknahmepreis!=null)
		{
			return 18;
		}
		if(institutsname!=null)
		{
			return 17;
		}
		if(kontoinhaber!=null)
		{
			return 16;
		}
		if(abweichendeKontoverbindung!=null)
		{
			return 15;
		}
		if(kennzeichenStammverrechnungskonto!=null)
		{
			return 14;
		}
		if(gesamtbestand!=null)
		{
			return 13;
		}
		if(terminlimit!=null)
		{
			return 12;
		}
		if(preislimitWert!=null)
		{
			return 11;
		}
		if(fondsanteile!=null)
		{
			return 10;
		}
		if(betragDerTransaktion!=null)
		{
			return 9;
		}
		if(ausgabepreis!=null)
		{
			return 8;
		}
		if(ruecknahmepreis!=null)
		{
			return 7;
		}
		if(fondsangaben!=null)
		{
			return 6;
		}
		return 5;
	}
}
