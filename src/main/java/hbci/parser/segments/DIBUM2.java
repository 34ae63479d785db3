/*
 * Version 2 of DIBUM; DIBUM3 inherits this layout. Unlike DIBUM1, both Saldo2 balances are
 * optional, each read only if the stream does not report it omitted. An optional list of
 * UmsatzBausparkonto2 entries follows.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Saldo2;
import hbci.parser.groups.UmsatzBausparkonto;
import hbci.parser.groups.UmsatzBausparkonto2;

import java.util.Vector;

import app.strings.StringTable;

public class DIBUM2 extends DIBUM {
	
	public static final int VERSION = 2;
	public Saldo2 anfangssaldo;
	public Saldo2 schlusssaldo;
	public Vector<UmsatzBausparkonto> umsaetzeBausparkonto;
	public DIBUM2(){
		segmentKennung = StringTable.get(11379);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		super.parseSegment(dataInputStream);
		// An omitted balance leaves anfangssaldo or schlusssaldo null, so callers must check each
		// one before using it.
		if (!dataInputStream.nextGroupOmitted()) {
			this.anfangssaldo = new Saldo2();
			this.anfangssaldo.parseGroup(dataInputStream);
		}
		if (!dataInputStream.nextGroupOmitted()) {
			this.schlusssaldo = new Saldo2();
			this.schlusssaldo.parseGroup(dataInputStream);
		}
		if (!dataInputStream.nextGroupOmitted()) {
			umsaetzeBausparkonto = new Vector<UmsatzBausparkonto>();
			while (!dataInputStream.endOfSegment()) {
				UmsatzBausparkonto2 umsatz = new UmsatzBausparkonto2();
				umsatz.parseGroup(dataInputStream);
				umsaetzeBausparkonto.addElement(umsatz);
			}
			// An empty transaction list becomes null, the same as in DIBUM1.
			if(umsaetzeBausparkonto.size() == 0){
				umsaetzeBausparkonto = null;
			}
		}
	}
}
