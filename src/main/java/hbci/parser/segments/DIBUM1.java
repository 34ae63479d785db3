/*
 * Version 1 of DIBUM: after the two base strings it reads mandatory opening and closing Saldo1
 * balances. Then comes an optional list of UmsatzBausparkonto1 entries that fills the rest of the
 * segment.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Saldo1;
import hbci.parser.groups.UmsatzBausparkonto;
import hbci.parser.groups.UmsatzBausparkonto1;

import java.util.Vector;

import app.strings.StringTable;

public class DIBUM1 extends DIBUM {
	
	public static final int VERSION = 1;
	public Saldo1 anfangssaldo;
	public Saldo1 schlusssaldo;
	public Vector<UmsatzBausparkonto> umsaetzeBausparkonto;
	public DIBUM1(){
		segmentKennung = StringTable.get(11365);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		super.parseSegment(dataInputStream);
		this.anfangssaldo = new Saldo1();
		this.anfangssaldo.parseGroup(dataInputStream);
		this.schlusssaldo = new Saldo1();
		this.schlusssaldo.parseGroup(dataInputStream);
		// The list is skipped when its first group is omitted, leaving the field null. Otherwise
		// entries are read until the segment ends, and an empty result is stored as null.
		if (!dataInputStream.nextGroupOmitted()) {
			this.umsaetzeBausparkonto = new Vector<UmsatzBausparkonto>();
			while (!dataInputStream.endOfSegment()) {
				UmsatzBausparkonto1 umsatz = new UmsatzBausparkonto1();
				umsatz.parseGroup(dataInputStream);
				umsaetzeBausparkonto.addElement(umsatz);
			}
			if (umsaetzeBausparkonto.isEmpty()) {
				umsaetzeBausparkonto = null;
			}
		}
	}
}
