/*
 * Abstract base for the HIWPD versions whose single element is binary data read with readBin and
 * kept as an HbciByteArrayInputStream. Each versioned subclass only sets its identifier and
 * version.
 */
package hbci.parser.segments;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HIWPD extends Segment {

	public static final String KENNUNG = "HIWPD";

	public HbciByteArrayInputStream depotaufstellung;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.depotaufstellung = in.readBin();
	}

}
