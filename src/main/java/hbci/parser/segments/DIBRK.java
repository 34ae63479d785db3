/*
 * Abstract base for the single supported DIBRK version. It reads a Kontoverbindung3 group into
 * kontoverbindungAuftraggeber. After that comes an optional list of AngabenZumReferenzkonto1
 * groups that fills the rest of the segment.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.AngabenZumReferenzkonto1;
import hbci.parser.groups.Kontoverbindung3;

import java.util.Vector;

public abstract class DIBRK extends Segment {
	public static final String KENNUNG = "DIBRK";
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;
	public Kontoverbindung3 kontoverbindungAuftraggeber;
	/**
	 * Untyped Vector of AngabenZumReferenzkonto1 elements. It is null when the list was omitted or
	 * turned out empty.
	 */
	public Vector angabenZumReferenzkonto;
	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}
	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		this.kontoverbindungAuftraggeber = new Kontoverbindung3();
		this.kontoverbindungAuftraggeber.parseGroup(dataInputStream);
		// If the first list group is marked omitted, nothing more is read and the vector stays
		// null. Otherwise groups are read until the segment ends, and an empty result is set back
		// to null.
		if (!dataInputStream.nextGroupOmitted()) {
			this.angabenZumReferenzkonto = new Vector();
			while(!dataInputStream.endOfSegment()){
				AngabenZumReferenzkonto1 angabenZumReferenzkonto1 = new AngabenZumReferenzkonto1();
				angabenZumReferenzkonto1.parseGroup(dataInputStream);
				angabenZumReferenzkonto.addElement(angabenZumReferenzkonto1);
			}
			if(angabenZumReferenzkonto.size() == 0){
				angabenZumReferenzkonto = null;
			}
		}
	}
}
