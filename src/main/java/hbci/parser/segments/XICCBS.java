/*
 * Parses a fixed-version segment with three elements in order: two integers and a
 * sicherheitsklasse string, each exposed through a getter.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class XICCBS extends Segment {

	public static String KENNUNG = "XICCBS";
	private static final int VERSION = 1;

	private int maximaleAnzahlAuftraege;
	private int anzahlSignaturenMindestens;
	private String sicherheitsklasse;

	/**
	 * segmentKennung takes the value KENNUNG holds when the constructor runs.
	 */
	public XICCBS() {
		this.segmentKennung = KENNUNG;
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.maximaleAnzahlAuftraege = in.readInt();
		this.anzahlSignaturenMindestens = in.readInt();
		this.sicherheitsklasse = in.readString();
	}

	public int getMaximaleAnzahlAuftraege() {
		return this.maximaleAnzahlAuftraege;
	}

	public int getAnzahlSignaturenMindestens() {
		return this.anzahlSignaturenMindestens;
	}

	public String getSicherheitsklasse() {
		return this.sicherheitsklasse;
	}
}
