/*
 * Serializes an outgoing SEPA-based segment that adds an order identification to the inherited
 * international account, SEPA descriptor and pain message fields. Parsing is not supported, so the
 * class is used only for writing.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.SEPABasisSegment;

import app.strings.StringTable;

public class HKCSL extends SEPABasisSegment {
    public static final String KENNUNG = "HKCSL";
    public String auftragsIdentifikation;

    /**
     * Parsing always throws a RuntimeException that carries a string-table message.
     */
    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(5294));
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();
        kontoverbindungInternational.writeGroup(stream);
        stream.addElementSeperator();
        // A null descriptor or pain message leaves its element empty. The separators are still
        // written, so the elements after it keep their positions.
        if (sepaDescriptor != null)
            stream.writeString(sepaDescriptor);
        stream.addElementSeperator();
        if (sepaPainMessage != null)
            stream.writeBinary(sepaPainMessage);
        stream.addElementSeperator();
        stream.writeString(auftragsIdentifikation);
        stream.addSegmentSeperator();
    }

}
