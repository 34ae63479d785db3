/*
 * Parses savings-account information: dates, three Betrag1 amounts and some scalar terms first,
 * then two variable-length lists of tiered rates. Scalar elements are each guarded by an omission
 * check, and each amount group is created only when the group is not omitted. Bonus-rate tiers
 * fill staffelungBonussatz until the segment ends or the cap is reached. Condition tiers fill
 * staffelungKonditionen while groups keep appearing. Each list becomes null when it ends up empty.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

import java.util.Vector;

public class InformationSparkonten1 extends Group {

	/**
	 * Caps how many bonus-rate tier iterations the first list loop may run.
	 */
	public final static int MAX_STAFFELUNG_BONUSSATZ = 99;
	
	public HbciDate anlagedatum;
	
	public HbciDate ablaufdatum;
	
	public Betrag1 vereinbarteSparrate;

	public Betrag1 imSparjahrGezahlt;

	public Betrag1 imSparjahrZuZahlen;
	
	public HbciDate letzteRateFaelligAm;
	
	public String bemerkungen;
	
	public BDecimal aktuellerBonussatz;
	
	public Integer kuendigungsfrist;
	
	public Integer kuendigungssperrfrist;
	
	public Vector staffelungBonussatz;
	
	public Vector staffelungKonditionen;
	
	@Override
	public void parseGroup(HbciDataInputStream in) throws HbciParserException {
		if (!in.nextElementOmitted()) this.anlagedatum = in.readDate();
		if (!in.nextElementOmitted()) this.ablaufdatum = in.readDate();
		if (!in.nextGroupOmitted()) {
			this.vereinbarteSparrate = new Betrag1();
			this.vereinbarteSparrate.parseGroup(in);
		}
		if (!in.nextGroupOmitted()) {
			this.imSparjahrGezahlt = new Betrag1();
			this.imSparjahrGezahlt.parseGroup(in);
		}
		if (!in.nextGroupOmitted()) {
			this.imSparjahrZuZahlen = new Betrag1();
			this.imSparjahrZuZahlen.parseGroup(in);
		}
		if (!in.nextElementOmitted()) this.letzteRateFaelligAm = in.readDate();
		if (!in.nextElementOmitted()) this.bemerkungen = in.readString();
		if (!in.nextElementOmitted()) this.aktuellerBonussatz = in.readFloat();
		if (!in.nextElementOmitted()) this.kuendigungsfrist = in.readInteger();
		if (!in.nextElementOmitted()) this.kuendigungssperrfrist = in.readInteger();
		
		this.staffelungBonussatz = new Vector();
		int numStaffelungBonussatz = 0;
		while (!in.endOfSegment()) {
			// The counter is incremented before the test, so at most 99 iterations run; on the
			// 100th pass the loop breaks before reading that group.
			if (++numStaffelungBonussatz > MAX_STAFFELUNG_BONUSSATZ) {
				break;
			}
			// An omitted group still counts toward the cap but adds nothing. A parsed tier with a
			// null zinssatz is dropped, so the list can be shorter than the number of groups read.
			if (!in.nextGroupOmitted()) {
				StaffelungBonussatz1 s1 = new StaffelungBonussatz1();
				s1.parseGroup(in);
				
				if (s1.zinssatz != null) {
					this.staffelungBonussatz.addElement(s1);
				}
			}
		}
		// An empty list is turned into null, so callers must test for null rather than for size
		// zero.
		if (this.staffelungBonussatz.size() == 0) this.staffelungBonussatz = null;

		this.staffelungKonditionen = new Vector();
		// This loop has no count cap and stops as soon as nextGroupOmitted reports true; only
		// tiers with a rate are kept.
		while (!in.nextGroupOmitted()) {
			StaffelungKonditionen1 s1 = new StaffelungKonditionen1();
			s1.parseGroup(in);
			
			if (s1.zinssatz != null) {
				this.staffelungKonditionen.addElement(s1);
			}
		}
		if (this.staffelungKonditionen.size() == 0) this.staffelungKonditionen = null;
	}

}
