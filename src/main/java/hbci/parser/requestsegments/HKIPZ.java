/*
 * Abstract base for a segment made of an international account, a SEPA descriptor and a pain
 * message. Parse and write handle the elements in the same order; the message is read through
 * SepaUtils and written as binary data. Subclasses supply the ID and version.
 */
package hbci.parser.requestsegments;

import com.jaldavik.hbci.sepa.SepaUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;
import hbci.parser.groups.KontoverbindungInternational1;

public abstract class HKIPZ extends SEPABasisSegment
{
	public static final String KENNUNG = "HKIPZ";

	@Override
	public void parseSegment(final HbciDataInputStream parser)
		throws HbciParserException
	{
		// Each parse replaces the account group with a new one filled from the stream.
		kontoverbindungInternational = new KontoverbindungInternational1();
		kontoverbindungInternational.parseGroup(parser);
		sepaDescriptor = parser.readString();
		sepaPainMessage = SepaUtils.getSepaPainMessage(parser);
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
		stream.writeBinary(sepaPainMessage);
		stream.addSegmentSeperator();
	}
}
