/*
 * Reads and writes a SEPA segment whose body is an international account group, a descriptor
 * string and a binary pain message, using fields inherited from SEPABasisSegment. Parsing and
 * writing handle these three elements in the same order.
 */
package hbci.parser.requestsegments;

import com.jaldavik.hbci.sepa.SepaUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;
import hbci.parser.groups.KontoverbindungInternational1;

public abstract class DKIPC extends SEPABasisSegment {

    public static final String KENNUNG = "DKIPC";

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        kontoverbindungInternational = new KontoverbindungInternational1();
        kontoverbindungInternational.parseGroup(in);
        sepaDescriptor = in.readString();
        sepaPainMessage = SepaUtils.getSepaPainMessage(in);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        out.addElementSeperator();
        // The account must be set before writing, since it is dereferenced without a null check.
        kontoverbindungInternational.writeGroup(out);
        out.addElementSeperator();
        out.writeString(sepaDescriptor);
        out.addElementSeperator();
        out.writeBinary(sepaPainMessage);
        out.addSegmentSeperator();
    }
}
