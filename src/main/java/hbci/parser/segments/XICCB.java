/*
 * Parses a fixed-version segment holding two decimal amounts, an integer number of days, and one
 * or more DarlehensfaehigkeitKonto groups until the segment ends. The values are exposed through
 * getters.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import com.jaldavik.smob.hbci.math.BDecimal;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.DarlehensfaehigkeitKonto;

import java.util.ArrayList;
import java.util.List;

public class XICCB extends Segment {

	public static final String KENNUNG = "XICCB";
	/**
	 * No getMinVersion or getMaxVersion override appears here, and the constructor always sets
	 * this single version.
	 */
	private static final int VERSION = 1;

	private BDecimal minimalerUmsatzbetrag;
	private BDecimal maximalerUmsatzbetrag;
	private int maximalesUmsatzalterTage;

	/**
	 * Created once per object and only appended to, so parsing the same instance twice adds the
	 * new groups after the earlier ones.
	 */
	private final List<DarlehensfaehigkeitKonto> darlehensfaehigkeitKonto = new ArrayList<DarlehensfaehigkeitKonto>();

	public XICCB() {
		this.segmentKennung = StringTable.get(6517);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		// readFloat yields a BDecimal here, so the amounts are kept as BDecimal values.
		this.minimalerUmsatzbetrag = in.readFloat();
		this.maximalerUmsatzbetrag = in.readFloat();
		this.maximalesUmsatzalterTage = in.readInt();

		// A do-while checks for a group once before testing endOfSegment, so a segment that ends
		// right after the integer still gets one nextGroupOmitted check. Omitted slots are skipped
		// and add nothing to the list.
		do {
			if (!in.nextGroupOmitted()) {
				DarlehensfaehigkeitKonto dfk = new DarlehensfaehigkeitKonto();
				dfk.parseGroup(in);
				this.darlehensfaehigkeitKonto.add(dfk);
			}
		} while (!in.endOfSegment());
	}

	public BDecimal getMinimalerUmsatzbetrag() {
		return this.minimalerUmsatzbetrag;
	}

	public BDecimal getMaximalerUmsatzbetrag() {
		return this.maximalerUmsatzbetrag;
	}

	public int getMaximalesUmsatzalterTage() {
		return this.maximalesUmsatzalterTage;
	}

	/**
	 * Returns the list field itself, so changes made by a caller show up in this object.
	 */
	public List<DarlehensfaehigkeitKonto> getDarlehensfaehigkeitKonto() {
		return this.darlehensfaehigkeitKonto;
	}
}
