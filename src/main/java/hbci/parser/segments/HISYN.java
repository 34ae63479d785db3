/*
 * Abstract base for HISYN versions. parseSegment reads kundensystemId, nachrichtenNummer and
 * sicherheitsreferenzNummer in stream order. Subclasses call it before reading any fields of their
 * own.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HISYN extends Segment {
	public final static String KENNUNG = "HISYN";

	/**
	 * Kundensystem-ID
	 */
	public String kundensystemId;
	/**
	 * Nachrichtennummer
	 */
	public int nachrichtenNummer;
	/**
	 * Sicherheitsreferenznummer
	 */
	public String sicherheitsreferenzNummer;

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		this.kundensystemId = inputData.readString();
		this.nachrichtenNummer = inputData.readInt();
		this.sicherheitsreferenzNummer = inputData.readString();
	}
}
