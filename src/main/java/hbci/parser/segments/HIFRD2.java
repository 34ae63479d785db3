/*
 * Version 2 of HIFRD: it reads an optional institution identifier, dates and amounts, then
 * collects all remaining groups in the segment as a list of accounts. Optional groups stay null
 * when omitted. An empty account list is stored as null.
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

public class HIFRD2 extends HIFRD {

	public final static int VERSION = 2;

	public Kreditinstitutskennung1 kreditinstitutskennung;// 1
	public HbciDate gueltigAb;// *2
	public HbciDate gueltigBis;// *3
	public Betrag1 freistellungsbetrag;// *4
	public Betrag1 restfreistellungsbetrag;// *5
	public HbciDate einreichungsdatum;// *6
	/**
	 * A raw Vector holding Kontoverbindung3 entries, or null when the segment held none.
	 */
	public Vector kontoverbindung;// 7

	public HIFRD2() {

		super();
		this.segmentKennung = StringTable.get(13556);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// An omitted institution group leaves kreditinstitutskennung null and reading continues
		// with the dates.
		if (!stream.nextGroupOmitted()) {
			this.kreditinstitutskennung = new Kreditinstitutskennung1();// 1
			this.kreditinstitutskennung.parseGroup(stream);// 1
		}
		this.gueltigAb = stream.readDate();// *2
		this.gueltigBis = stream.readDate();// *3
		// Both amount groups are checked separately, so either one may be present without the
		// other.
		if (!stream.nextGroupOmitted()) {
			this.freistellungsbetrag = new Betrag1();// *4
			this.freistellungsbetrag.parseGroup(stream);// *4
		}
		if (!stream.nextGroupOmitted()) {
			this.restfreistellungsbetrag = new Betrag1();// *5		
			this.restfreistellungsbetrag.parseGroup(stream);// *5	
		}
		this.einreichungsdatum = stream.readDate();// *6
		// Account groups repeat until the segment ends. For example, three trailing groups produce
		// three entries in stream order.
		this.kontoverbindung = new Vector();// 7
		while (!stream.endOfSegment()) {
			Kontoverbindung3 k = new Kontoverbindung3();
			k.parseGroup(stream);

			this.kontoverbindung.addElement(k);
		}
		// Replacing the empty list with null means callers must test for null rather than for size
		// zero.
		if (this.kontoverbindung.size() == 0)// liste leer
			this.kontoverbindung = null;
	}
}
