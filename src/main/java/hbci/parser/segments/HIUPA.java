/*
 * Abstract base for the HIUPA versions that reads a benutzerkennung string followed by two
 * integers. Subclasses call this first and then append their own string fields.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HIUPA extends Segment {

	public static final String KENNUNG = "HIUPA";

	public String benutzerkennung;
	public int updVersion;
	public int updVerwendung;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.benutzerkennung = in.readString();

		this.updVersion = in.readInt();

		this.updVerwendung = in.readInt();
	}

}
