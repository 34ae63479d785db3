/*
 * Decodes version 4 of an HIFRD segment. Compared with version 3 it adds an integer and two
 * strings, and most single elements become optional. Each optional element or group is checked
 * with the stream's omission tests before it is read, and its field stays null when absent. Only
 * the string after the integer and the first date are read unconditionally. Trailing account
 * groups are collected until the segment ends.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.types.HbciDate;

import java.util.Vector;

import app.strings.StringTable;

public class HIFRD4 extends HIFRD {
	
	public static final int VERSION = 4;

	public Kreditinstitutskennung1 kreditinstitutskennung;
	/**
	 * Boxed Integer so that an omitted element stays null and can be told apart from a read value.
	 */
	public Integer institutskennzeichen;
	public String kennzeichenFsaNv;
	public HbciDate gueltigAb;
	public HbciDate gueltigBis;
	public Betrag1 freistellungsbetrag;
	public String familienstand;
	public Betrag1 restfreistellungsbetrag;
	public Betrag1 inanspruchname;
	public String ordnungsnummerFinanzamt;
	public HbciDate einreichungsdatum;
	public String auftragsidentifikation;
	public Vector kontoverbindung;

	public HIFRD4() {
		segmentKennung = StringTable.lookup(13520);
		segmentVersion = VERSION;
	}
	
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		if(!inputStream.nextGroupOmitted()) {
			kreditinstitutskennung = new Kreditinstitutskennung1();
			kreditinstitutskennung.parseGroup(inputStream);
		}
		// Single data elements are tested with nextElementOmitted, while composite groups use
		// nextGroupOmitted.
		if(!inputStream.nextElementOmitted())
			institutskennzeichen = inputStream.readInteger();
		// Read without an omission check, so the stream must supply these two elements.
		kennzeichenFsaNv = inputStream.readString();
		gueltigAb = inputStream.readDate();
		if(!inputStream.nextElementOmitted())
			gueltigBis = inputStream.readDate();
		if(!inputStream.nextGroupOmitted()) {
			freistellungsbetrag = new Betrag1();
			freistellungsbetrag.parseGroup(inputStream);
		}
		if(!inputStream.nextElementOmitted())
			familienstand = inputStream.readString();
		if(!inputStream.nextGroupOmitted()) {
			restfreistellungsbetrag = new Betrag1();
			restfreistellungsbetrag.parseGroup(inputStream);
		}
		if(!inputStream.nextGroupOmitted()) {
			inanspruchname = new Betrag1();
			inanspruchname.parseGroup(inputStream);
		}
		if(!inputStream.nextElementOmitted())
			ordnungsnummerFinanzamt = inputStream.readString();
		if(!inputStream.nextElementOmitted())
			einreichungsdatum = inputStream.readDate();
		if(!inputStream.nextElementOmitted())
			auftragsidentifikation = inputStream.readString();
		// The Vector is created only for the first account. With no trailing groups the field
		// stays null, which matches version 3's null result for an empty list.
		while(!inputStream.endOfSegment()) {
			Kontoverbindung3 konto = new Kontoverbindung3();
			konto.parseGroup(inputStream);
			if(kontoverbindung == null)
				kontoverbindung = new Vector();
			kontoverbindung.addElement(konto);
		}
	}

}
