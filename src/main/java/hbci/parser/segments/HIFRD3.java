/*
 * Decodes version 3 of an HIFRD segment. It holds an optional institution code group, two dates,
 * an amount group, a string, two optional amount groups, a date, an order identifier string and a
 * trailing list of account connections. The constructor fixes the segment identifier and version.
 * parseSegment fills the public fields strictly in wire order, so moving a read would shift every
 * later field.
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

public class HIFRD3 extends HIFRD {
	
	public static final int VERSION = 3;

	public Kreditinstitutskennung1 kreditinstitutskennung;
	public HbciDate gueltigAb;
	public HbciDate gueltigBis;
	public Betrag1 freistellungsbetrag;
	public String familienstandFresitellungsauftrag;
	public Betrag1 restfreistellungsbetrag;
	public Betrag1 inanspruchname;
	public HbciDate einreichungsdatum;
	public String auftragsidentifikation;
	public Vector kontoverbindung;

	public HIFRD3() {
		segmentKennung = StringTable.lookup(13515);
		segmentVersion = VERSION;
	}
	
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		// Optional groups are tested before parsing; when the group is omitted the field stays
		// null.
		if(!inputStream.nextGroupOmitted()) {
			kreditinstitutskennung = new Kreditinstitutskennung1();
			kreditinstitutskennung.parseGroup(inputStream);
		}
		gueltigAb = inputStream.readDate();
		gueltigBis = inputStream.readDate();
		
		// This amount and the following string are read without an omission check, so this version
		// treats them as mandatory.
		freistellungsbetrag = new Betrag1();
		freistellungsbetrag.parseGroup(inputStream);
		familienstandFresitellungsauftrag = inputStream.readString();
		
		if(!inputStream.nextGroupOmitted()) {
			restfreistellungsbetrag = new Betrag1();
			restfreistellungsbetrag.parseGroup(inputStream);
		}
		if(!inputStream.nextGroupOmitted()) {
			inanspruchname = new Betrag1();
			inanspruchname.parseGroup(inputStream);
		}
		
		einreichungsdatum = inputStream.readDate();
		auftragsidentifikation = inputStream.readString();
		
		// Every group left before the segment end is parsed as an account connection, in order; a
		// segment with three trailing groups yields a Vector of size 3.
		kontoverbindung = new Vector();
		while(!inputStream.endOfSegment()) {
			Kontoverbindung3 konto = new Kontoverbindung3();
			konto.parseGroup(inputStream);
			kontoverbindung.addElement(konto);
		}
		// An empty list is replaced by null, so callers must test for null rather than for size
		// zero.
		if(kontoverbindung.size() == 0)
			kontoverbindung = null;
	}

}
