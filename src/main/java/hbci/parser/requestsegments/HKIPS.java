/*
 * Abstract base for a segment made of an international account, a SEPA descriptor and an order ID.
 * parseSegment reads the three fields in the same order writeSegment emits them, so the two
 * methods must change together. Subclasses set the segment ID and version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;
import hbci.parser.groups.KontoverbindungInternational1;

public abstract class HKIPS extends SEPABasisSegment
{
	public static final String KENNUNG = "HKIPS";
	public String auftragsidentifikation = null;

	@Override
	public void parseSegment(final HbciDataInputStream parser)
		throws HbciParserException
	{
		// A fresh group is created on each parse, replacing any account that was set earlier.
		kontoverbindungInternational = new KontoverbindungInternational1();
		kontoverbindungInternational.parseGroup(parser);
		sepaDescriptor = parser.readString();
		auftragsidentifikation = parser.readString();
	}

	@Override
	public void writeSegment(final HbciDataOutputStream stream)
		throws HbciParserException
	{
		writeHeader(stream);
		stream.addElementSeperator();
		kontoverbindungInternational.writeGroup(stream);
		stream.addElementSeperator();
		stream.writeString(sepaDescriptor);
		stream.addElementSeperator();
		stream.writeString(auftragsidentifikation);
		stream.addSegmentSeperator();
	}
}
