/*
 * Generic abstract base for HITANS versions 1 to 7, where V is each version's type for the
 * procedure parameter group. parseSegment reads the three common leading fields. Subclasses call
 * it first, then create and parse their own ParameterZweiSchrittVerfahrenEinreichung.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren;

public abstract class HITANS<V extends VerfahrensparameterZweiSchrittVerfahren> extends Segment {

	public final static String KENNUNG = "HITANS";

	public final static int HITANS_MIN_VERSION = 1;
	public final static int HITANS_MAX_VERSION = 7;

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public String sicherheitsklasse;
	/**
	 * Null until a subclass assigns it, after the base fields have been read.
	 */
	public ParameterZweiSchrittVerfahrenEinreichung<V> parameterZweiSchrittVerfahrenEinreichung;

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		this.maximaleAnzahlAuftraege = inputData.readInt();
		this.anzahlZulaessigerSignaturen = inputData.readInt();
		this.sicherheitsklasse = inputData.readString();
	}

	@Override
	public int getMinVersion() {
		return HITANS_MIN_VERSION;
	}

	@Override
	public int getMaxVersion() {
		return HITANS_MAX_VERSION;
	}
}
