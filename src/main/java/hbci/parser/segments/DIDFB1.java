/*
 * Reads and writes version 1 of the DIDFB segment. parseSegment fills the inherited fields from
 * the input stream in wire order, and writeSegment emits them in that same order. Three elements
 * after the order identifier are read and written unconditionally, and the rest are optional. When
 * writing, getLastSetPropertyOrder finds the highest position holding a non-null optional element.
 * writeSegment stops there, so no trailing empty elements are written, while null elements before
 * that position become empty slots between separators.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondskontokennung3;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Vertragsart1;

import app.strings.StringTable;

/**
 * Record for the segment "DIDFB".
 * Version 1
 */
public class DIDFB1
	extends DIDFB
{
	/** Segment-Version */
	public static final int VERSION 	= 1;
	
	/** Erzeugt ein neues DIDFB1-Objekt */
	public DIDFB1()
	{
		// The identifier is looked up in the string table, and the version is fixed at 1, which
		// selects the element layout parsed and written below.
		segmentKennung 	= StringTable.get(18925);
		segmentVersion 	= VERSION;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parseSegment(HbciDataInputStream dis) throws HbciParserException
	{
		// Each optional element is read only if the segment has not ended and the element is not
		// marked as omitted; otherwise the field keeps its current value, which is null on a
		// freshly built object. These checks have to run in wire order, because each read moves
		// the stream on to the next element.
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			auftragsidentifikation = dis.readString();
		}
		// The fund account identifier, ISIN and security name are read without any presence check,
		// in this fixed order. A new group object is created on every parse.
		fondskontokennung = new Fondskontokennung3();
		fondskontokennung.parseGroup(dis);
		isin = dis.readString();
		gattungsbezeichnung = dis.readString();
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			fondswaehrung = dis.readString();
		}
		// Composite groups are tested with nextGroupOmitted rather than nextElementOmitted. The
		// group object is only created when the group is present, so an absent amount leaves
		// betragDerTransaktion untouched.
		if (! dis.endOfSegment() 
			&& ! dis.nextGroupOmitted())			
		{
			betragDerTransaktion = new Betrag1();			
			betragDerTransaktion.parseGroup(dis);
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			laufendeNummer = dis.readInteger();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			zahlungsperiode = dis.readString();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			ausfuehrungstag = dis.readInteger();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			datumErsteAusfuehrung = dis.readString();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			datumLetzteAusfuehrung = dis.readString();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			datumRuhendVon = dis.readString();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			datumRuhendBis = dis.readString();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			datumNaechsteDynamisierung = dis.readString();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			zeitraumDynamisierung = dis.readInteger();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			dynamisierungsbetrag = dis.readInteger();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			dynamisierungsprozentsatz = dis.readInteger();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			kennzeichenStammverrechnungskonto = dis.readBooleanObject();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextGroupOmitted())			
		{
			kontoverbindungInternational = new KontoverbindungInternational1();			
			kontoverbindungInternational.parseGroup(dis);
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			kontoinhaber = dis.readString();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			institutsname = dis.readString();
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextGroupOmitted())			
		{
			vertragsart = new Vertragsart1();			
			vertragsart.parseGroup(dis);
		}
		if (! dis.endOfSegment() 
			&& ! dis.nextElementOmitted())			
		{
			vertragsunterart = dis.readString();
		}
		// If the segment ends before these last three flags, none of them is read and they keep
		// their previous values.
		if (! dis.endOfSegment()
				&& ! dis.nextElementOmitted())
		{
			kennzeichenAnteiligeRate = dis.readBooleanObject();
		}
		if (! dis.endOfSegment()
				&& ! dis.nextElementOmitted())
		{
			kennzeichenFoerderstufenAnpassung = dis.readBooleanObject();
		}
		if (! dis.endOfSegment()
				&& ! dis.nextElementOmitted())
		{
			kennzeichenZahlungsperiodeBetrag = dis.readBooleanObject();
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeSegment(HbciDataOutputStream dos) throws HbciParserException
	{
		writeHeader(dos);
		// The separator before the order identifier is always written, so a null identifier still
		// leaves an empty slot and keeps every later position aligned.
		dos.addElementSeperator();
		if (auftragsidentifikation != null)	
		{
			dos.writeString(auftragsidentifikation);
		}
		dos.addElementSeperator();
		// fondskontokennung is dereferenced with no null check, so it must be set before writing;
		// isin and gattungsbezeichnung are passed on as they are.
		fondskontokennung.writeGroup(dos);
		dos.addElementSeperator();
		dos.writeString(isin);
		dos.addElementSeperator();
		dos.writeString(gattungsbezeichnung);
		// The element at position p, together with its separator, is written only when lastSet is
		// at least p, and once the flag turns false every later block is skipped. For example, if
		// only laufendeNummer is set, lastSet is 8: positions 6 and 7 become empty slots,
		// laufendeNummer is written at position 8, and the flag then becomes false (8 > 8 fails).
		int lastSet = getLastSetPropertyOrder();	
		boolean makePreviousPartsMandatory = lastSet > 5;
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			// The flag is updated before the null check, so a null element still opens the next
			// position whenever a later element is set.
			makePreviousPartsMandatory = lastSet > 6;
			if (fondswaehrung != null)	
			{
				dos.writeString(fondswaehrung);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 7;
			if (betragDerTransaktion != null)	
			{
				betragDerTransaktion.writeGroup(dos);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 8;
			if (laufendeNummer != null)	
			{
				dos.writeInteger(laufendeNummer);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 9;
			if (zahlungsperiode != null)	
			{
				dos.writeString(zahlungsperiode);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 10;
			if (ausfuehrungstag != null)	
			{
				dos.writeInteger(ausfuehrungstag);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 11;
			if (datumErsteAusfuehrung != null)	
			{
				dos.writeString(datumErsteAusfuehrung);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 12;
			if (datumLetzteAusfuehrung != null)	
			{
				dos.writeString(datumLetzteAusfuehrung);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 13;
			if (datumRuhendVon != null)	
			{
				dos.writeString(datumRuhendVon);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 14;
			if (datumRuhendBis != null)	
			{
				dos.writeString(datumRuhendBis);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 15;
			if (datumNaechsteDynamisierung != null)	
			{
				dos.writeString(datumNaechsteDynamisierung);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 16;
			if (zeitraumDynamisierung != null)	
			{
				dos.writeInteger(zeitraumDynamisierung);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 17;
			if (dynamisierungsbetrag != null)	
			{
				dos.writeInteger(dynamisierungsbetrag);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 18;
			if (dynamisierungsprozentsatz != null)	
			{
				dos.writeInteger(dynamisierungsprozentsatz);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 19;
			if (kennzeichenStammverrechnungskonto != null)	
			{
				dos.writeBooleanObject(kennzeichenStammverrechnungskonto);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 20;
			if (kontoverbindungInternational != null)	
			{
				kontoverbindungInternational.writeGroup(dos);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 21;
			if (kontoinhaber != null)	
			{
				dos.writeString(kontoinhaber);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 22;
			if (institutsname != null)	
			{
				dos.writeString(institutsname);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 23;
			if (vertragsart != null)	
			{
				vertragsart.writeGroup(dos);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 24;
			if (vertragsunterart != null)	
			{
				dos.writeString(vertragsunterart);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 25;
			if (kennzeichenAnteiligeRate != null)	
			{
				dos.writeBooleanObject(kennzeichenAnteiligeRate);
			}
		}
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			makePreviousPartsMandatory = lastSet > 26;
			if (kennzeichenFoerderstufenAnpassung != null)	
			{
				dos.writeBooleanObject(kennzeichenFoerderstufenAnpassung);
			}
		}
		// This is the last position, so the flag is not updated here.
		if (makePreviousPartsMandatory)
		{
			dos.addElementSeperator();
			if (kennzeichenZahlungsperiodeBetrag != null)	
			{
				dos.writeBooleanObject(kennzeichenZahlungsperiodeBetrag);
			}
		}
		// The segment separator is always written, even when only the mandatory elements were
		// emitted.
		dos.addSegmentSeperator();
	}
	
	/**
	 * Returns the position of the last optional element that is set.
	 */
	protected int getLastSetPropertyOrder()
	{
		// Fields are checked from the last position backwards, so the first non-null field found
		// gives the highest set position. These numbers must match the lastSet thresholds used in
		// writeSegment.
		if (kennzeichenZahlungsperiodeBetrag != null)
		{
			return 27;
		}
		if (kennzeichenFoerderstufenAnpassung != null)
		{
			return 26;
		}
		if (kennzeichenAnteiligeRate != null)
		{
			return 25;
		}
		if (vertragsunterart != null)
		{
			return 24;
		}
		if (vertragsart != null)
		{
			return 23;		
		}
		if (institutsname != null)
		{
			return 22;
		}
		if (kontoinhaber != null)
		{
			return 21;
		}
		if (kontoverbindungInternational != null)
		{
			return 20;
		}
		if (kennzeichenStammverrechnungskonto != null)
		{
			return 19;
		}
		if (dynamisierungsprozentsatz != null)
		{
			return 18;
		}
		if (dynamisierungsbetrag != null)
		{
			return 17;
		}
		if (zeitraumDynamisierung != null)
		{
			return 16;
		}
		if (datumNaechsteDynamisierung != null)
		{
			return 15;
		}
		if (datumRuhendBis != null)
		{
			return 14;
		}
		if (datumRuhendVon != null)
		{
			return 13;
		}
		if (datumLetzteAusfuehrung != null)
		{
			return 12;
		}
		if (datumErsteAusfuehrung != null)
		{
			return 11;
		}
		if (ausfuehrungstag != null)
		{
			return 10;
		}
		if (zahlungsperiode != null)
		{
			return 9;
		}
		if (laufendeNummer != null)
		{
			return 8;
		}
		if (betragDerTransaktion != null)
		{
			return 7;
		}
		if (fondswaehrung != null)
		{
			return 6;
		}
		// A result of 5 means no optional element after gattungsbezeichnung is set, and
		// writeSegment then writes none of them.
		return 5;
	}
	
}
